/*
 * Supplies a fixed set of twelve hot cities, built in the constructor with empty second and third
 * City fields, to the grid in the picker's second row. getItem returns these City objects, which
 * CityPickerAdapter passes to its listener on a tap. Each cell reuses its inflated view through a
 * HotCityViewHolder kept in the view tag.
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

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter {
    private Context context;
    private List<City> cities;

    public HotCityAdapter(Context context) {
        this.context = context;
        // The list is filled here and never replaced, so the null checks in getCount and getItem
        // never trigger and getCount is always 12.
        cities = new ArrayList<>();
        // 这里的热门城市直接添加，可以考虑数据库或xml配置
        cities.add(new City("上海", "", ""));
        cities.add(new City("北京", "", ""));
        cities.add(new City("广州", "", ""));
        cities.add(new City("深圳", "", ""));
        cities.add(new City("成都", "", ""));
        cities.add(new City("重庆", "", ""));
        cities.add(new City("天津", "", ""));
        cities.add(new City("南京", "", ""));
        cities.add(new City("杭州", "", ""));
        cities.add(new City("武汉", "", ""));
        cities.add(new City("沈阳", "", ""));
        cities.add(new City("西安", "", ""));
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
        HotCityViewHolder holder;
        // Only new cells inflate; recycled ones just get the name for their new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getName());
        return convertView;
    }
}
