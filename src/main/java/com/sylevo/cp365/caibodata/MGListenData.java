/*
 * Answer listing items with picture, title, play size, video URL, listen id, isBuy and price, all
 * as strings.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MGListenData {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        public String picUrl;
        public String title;
        public String playSize;
        public String videoUrl;
        public String listenId;
        public String isBuy;
        public String price;
    }
}
