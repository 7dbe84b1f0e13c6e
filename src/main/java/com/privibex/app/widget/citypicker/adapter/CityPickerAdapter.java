/*
 * Backs an alphabetical city chooser in which row 0 shows the location state, row 1 a hot-city
 * grid, and each later row one city with a letter header where a new first letter begins. The
 * constructor inserts two placeholder cities at the front so that list positions equal row
 * positions. It then records where each first-letter run starts, so getLetterPosition can serve an
 * index jump. setLocation changes the first row and rebinds. Clicks from all three row types go to
 * the one OnCityClickListener, and while it is null they do nothing.
 */
package com.privibex.app.widget.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privibex.app.R;
import com.privibex.app.widget.citypicker.model.City;
import com.privibex.app.widget.citypicker.utils.PinyinHelper;
import com.privibex.app.widget.citypicker.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPickerAdapter extends BaseAdapter {
    private Context context;
    private List<City> cities;
    private HashMap<String, Integer> indexMap;
    private String[] indexLetters;
    /**
     * Location row state: 111 shows the locating text, 666 shows the retry text and a tap asks to
     * relocate, and 888 shows the located city and a tap picks it.
     */
    int mode = 111;
    /**
     * Must be non-null whenever mode is 888, because that row reads its name.
     */
    City locatedCity;
    private LayoutInflater inflater;
    OnCityClickListener listener;

    public CityPickerAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes a new empty one so the inserts below work. A non-null list is
        // changed in place, so the caller sees the placeholders too.
        if (cities == null) {
            this.cities = cities = new ArrayList<City>();
        }
        // 添加历史、热门item
        cities.add(0, new City("历史", "-1", "0"));
        cities.add(1, new City("热门", "-1", "1"));

        // 初始化HashMap和索引数组
        int size = cities.size();
        indexMap = new HashMap<>();
        indexLetters = new String[size];

        // Records the position wherever an entry's first letter differs from the previous entry's.
        // With letters X, A, A, B at positions 1 to 4, the map gets A at 2 and B at 4. The list
        // should be sorted by pinyin, because a letter that recurs after another run is
        // overwritten with the later start.
        for (int index = 0; index < size; index++) {
            String letter = PinyinHelper
                    .getFirstLetter(cities.get(index).getPinyin());
            String prevLetter = index >= 1 ? PinyinHelper
                    .getFirstLetter(cities
                            .get(index - 1).getPinyin()) : "";
            if (!TextUtils.equals(letter, prevLetter)) {
                indexMap.put(letter, index);
                indexLetters[index] = letter;
            }
        }
    }

    public void setLocation(int mode, City city) {
        this.mode = mode;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    public int getLetterPosition(String letter) {
        Integer position = indexMap.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get their own types and all others get type 2, giving the three types
        // counted above.
        if (position < 2) {
            return position;
        } else {
            return 2;
        }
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
        CityItemViewHolder cityHolder;
        switch (getItemViewType(position)) {
            case 0:
                // The row is inflated anew on each bind, so its text and click handler always
                // follow the current mode.
                convertView = inflater.inflate(
                        R.layout.item_city_located, parent, false);
                ViewGroup layLocated = (ViewGroup) convertView.findViewById(R.id.lay_located);
                TextView tvLocated = (TextView) convertView.findViewById(R.id.tv_located);

                switch (mode) {
                    case 111:
                        // 定位中
                        tvLocated.setText(context.getString(R.string.locating));
                        break;

                    case 666:
                        // 定位失败，点击重试
                        tvLocated.setText(R.string.locating_retry);
                        break;

                    case 888:
                        // 定位成功
                        tvLocated.setText("定位城市：" + locatedCity.getName());
                        break;

                }
                layLocated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads mode when tapped, not when bound, and in mode 111 a tap does
                        // nothing.
                        if (mode == 666) {
                            // 重新定位
                            if (null != listener)
                                listener.onRelocateClick();
                        } else if (mode == 888) {
                            // 城市定位成功后点击城市返回选定的城市
                            if (null != listener)
                                listener.onCityClick(locatedCity);
                        }
                    }
                });
                break;

            case 1:
                convertView = inflater.inflate(
                        R.layout.item_city_hotcity, parent, false);
                WrapHeightGridView mGridView = (WrapHeightGridView) convertView
                        .findViewById(R.id.gv_hot_city);
                // Each bind creates a new HotCityAdapter, and the tapped hot city goes to the
                // listener.
                final HotCityAdapter hotCityAdapter = new HotCityAdapter(context);
                mGridView.setAdapter(hotCityAdapter);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (null != listener)
                            listener.onCityClick(hotCityAdapter.getItem(i));
                    }
                });
                break;

            case 2:
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.item_listview_city, parent, false);
                    cityHolder = new CityItemViewHolder();
                    cityHolder.letterView = (TextView) convertView
                            .findViewById(R.id.tv_letter);
                    cityHolder.nameView = (TextView) convertView
                            .findViewById(R.id.tv_name);
                    convertView.setTag(cityHolder);
                } else {
                    cityHolder = (CityItemViewHolder) convertView.getTag();
                }

                // 根据position获取数据对象City
                if (position >= 1) { // 最前两项已经处理了
                    // Type 2 rows start at position 2, so the enclosing check and the
                    // previousLetter check below always hold and position - 1 is valid.
                    final City city = cities.get(position);
                    cityHolder.nameView.setText(city.getName());
                    String currentLetter = PinyinHelper.getFirstLetter(cities
                            .get(position).getPinyin());
                    String previousLetter = position >= 1 ? PinyinHelper
                            .getFirstLetter(cities.get(position - 1).getPinyin()) : "";
                    // Shows the header only at the first city of a letter run. The GONE branch
                    // matters because a recycled row may still carry a header from its old
                    // position. At position 2 the comparison is with the second placeholder at
                    // position 1.
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        cityHolder.letterView.setVisibility(View.VISIBLE);
                        cityHolder.letterView.setText(currentLetter);
                    } else {
                        cityHolder.letterView.setVisibility(View.GONE);
                    }
                    // The listener is set on each bind so the captured city matches the row's
                    // current position.
                    cityHolder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != listener)
                                listener.onCityClick(city);
                        }
                    });
                }
                break;

        }
        return convertView;
    }
    /**
     * Replaces any earlier listener, and null silences all clicks.
     */
    public void setOnCityClickListener(OnCityClickListener listener){
        this.listener = listener;
    }
}
