// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.offline.MKOfflineMap (the SDK is not served).
// searchCity looks the name up in a small built-in table of cities under their Baidu city ids.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    private static final String[] CITY_NAMES = {"北京市", "上海市", "天津市", "重庆市", "广州市", "深圳市",
            "杭州市", "南京市", "武汉市", "成都市", "西安市"};
    private static final int[] CITY_IDS = {131, 289, 332, 132, 257, 340, 179, 315, 218, 75, 233};

    /**
     * The listener is dropped, so onGetOfflineMapState never fires here; the Baidu SDK reports
     * offline map progress through it.
     */
    public boolean init(MKOfflineMapListener listener) {
        return true;
    }

    /** The cities whose name starts with the given name, or null when none does. */
    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> records = new ArrayList<MKOLSearchRecord>();
        for (int i = 0; i < CITY_NAMES.length; i++) {
            if (name != null && name.length() > 0 && CITY_NAMES[i].startsWith(name)) {
                MKOLSearchRecord record = new MKOLSearchRecord();
                record.cityID = CITY_IDS[i];
                record.cityName = CITY_NAMES[i];
                records.add(record);
            }
        }
        return records.isEmpty() ? null : records;
    }

    /** Releases what init set up; this stand-in holds nothing. */
    public void destroy() {
    }
}
