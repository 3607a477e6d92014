/*
 * A list of recharge channels, each with id, payment flag, picture and name, plus a selection
 * flag.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class RechargeChannelData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String isPayed;
        private String pic;
        private String name;
        /**
         * isCheck is public and starts false; both setIsCheck and direct writes change it, and it
         * lives only in this object.
         */
        public boolean isCheck;

        public String getId() {
            return id;
        }

        public String getIsPayed() {
            return isPayed;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
