/*
 * Coupon answer: data holds a count and the coupon list, and each coupon has an id, a name and
 * money. The count arrives as a string separate from the list, and nothing here ties it to
 * list.size().
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class CouponsData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String count;
        private List<ListEntity> list;

        public String getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String id;
            private String name;
            private String money;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
