/*
 * Does not extend BaseData, so any code or message in the answer is not read. data holds a number
 * string and succ_list, whose SuccessData rows feed NurseHomeOrderSuccessAdapter. Field names
 * follow the JSON's snake_case keys exactly.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class DoctorHomeOrderSuccessData {
    private DoctorOrderSuccess data;

    public DoctorOrderSuccess getData() {
        return data;
    }

    public static class DoctorOrderSuccess {
        private String number;
        private List<SuccessData> succ_list;

        public String getNumber() {
            return number;
        }

        public List<SuccessData> getSucc_list() {
            return succ_list;
        }
    }

    public static class SuccessData {
        private String user_id;
        private String role_code;
        private String distance;

        public String getUser_id() {
            return user_id;
        }

        public String getRole_code() {
            return role_code;
        }

        public String getDistance() {
            return distance;
        }
    }
}
