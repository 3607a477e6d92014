// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.offline.MKOLSearchRecord (the SDK is not served).
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
}
