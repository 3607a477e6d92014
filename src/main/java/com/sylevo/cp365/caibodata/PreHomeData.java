/*
 * A two-level holder for the bundled home data: getHomeData, then getHotService or getServiceLise,
 * reaches the two lists, reusing the item types of HotServiceData and HomePageListData.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/** The bundled home data (res/raw/predata): {"homeData":{"hotService":[...],"serviceLise":[...]}}. */
public class PreHomeData {
    private HomeData homeData;

    public HomeData getHomeData() {
        return homeData;
    }

    public static class HomeData {
        private List<HotServiceData.DataEntity> hotService;
        private List<HomePageListData.PageItem> serviceLise;

        public List<HotServiceData.DataEntity> getHotService() {
            return hotService;
        }

        public List<HomePageListData.PageItem> getServiceLise() {
            return serviceLise;
        }
    }
}
