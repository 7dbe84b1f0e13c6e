/*
 * Binds a plain list of City objects to an AdapterView, one name-only row per city. Each row is
 * inflated once, and its name view is cached in a CityListViewHolder stored as the view's tag, so
 * recycled rows skip findViewById. setCities swaps in new data and triggers a rebind.
 */
package com.privibex.app.widget.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privibex.app.R;
import com.privibex.app.widget.citypicker.model.City;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private List<City> cities;
    private Context context;

    public CityListAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.context = context;
    }

    /**
     * Copies newData into the held list, which is the same list given to the constructor, so the
     * caller's list changes too. newData must not be that same list, because clear() would empty
     * it before addAll copies anything.
     */
    public void setCities(List<City> newData){
        if(cities == null){
            cities = newData;
        }else{
            cities.clear();
            cities.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_city_list_view, parent, false);
            holder = new CityListViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.city_name_text_view);
            convertView.setTag(holder);
        } else {
            holder = (CityListViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getName());
        return convertView;
    }
}
