/*
 * Lists city names from a string array. A tap returns that city's name and its code, taken from a
 * second array at the same position, to the caller as RESULT_OK, then finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylevo.cp365.R;

/**
 * City picker. Tapping a city returns RESULT_OK with extras cityCode and cityName.
 */
public class SearchHospitalCityNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hospital_city_new);
        setTitle(R.string.screen_title_search_hospital_city_new);
        final String[] names = getResources().getStringArray(R.array.screen_city_names);
        // codes[p] is read for tapped row p, so this array must have at least as many entries as
        // names, in the same order.
        final String[] codes = getResources().getStringArray(R.array.screen_city_codes);
        ListView cityList = (ListView) findViewById(R.id.lv_city_list);
        cityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("cityCode", codes[position]);
                data.putExtra("cityName", names[position]);
                // setResult comes before finish so the caller receives this data. Leaving by back
                // press instead returns RESULT_CANCELED with no extras.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
