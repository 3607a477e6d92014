/*
 * A search result page: a list of entries plus an int size. Each entry describes a person by name,
 * profession, role, sex, age, hospital, department, origin, experience, skills, subscribe and
 * answer counts, avatar, ids and flags.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class SearchData extends BaseData {
    private List<RetListEntity> retList;
    /**
     * size is a separate int that defaults to 0, and nothing here ties it to retList's length, so
     * count the list itself when the real number matters.
     */
    private int size;

    public List<RetListEntity> getRetList() {
        return retList;
    }

    public int getSize() {
        return size;
    }

    public static class RetListEntity {
        private String nurserName;
        private String professionName;
        /**
         * distance is an int, so it cannot hold a fraction, and its default of 0 cannot be told
         * apart from a real zero distance.
         */
        private int distance;
        private String roleId;
        /**
         * sex is an int while userGender is a string; the two are stored separately and never
         * reconciled here.
         */
        private int sex;
        private String age;
        private String hospital;
        private String department;
        private String nativeplace;
        private String experience;
        private String skilledSymptom;
        /**
         * subscribeSize and answerSize are counts kept as strings, so callers must parse them and
         * handle null.
         */
        private String subscribeSize;
        private String answerSize;
        private String userhead_img;
        private String userId;
        private String userGender;
        private String roleName;
        private String realName;
        /**
         * nurserFirstAnswer and userFlag are strings passed through unchanged, with no values
         * checked here.
         */
        private String nurserFirstAnswer;
        private String userFlag;
        private String cardId;

        public String getNurserName() {
            return nurserName;
        }

        public String getProfessionName() {
            return professionName;
        }

        public int getDistance() {
            return distance;
        }

        public String getRoleId() {
            return roleId;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public String getAnswerSize() {
            return answerSize;
        }

        public String getUserhead_img() {
            return userhead_img;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserGender() {
            return userGender;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRealName() {
            return realName;
        }

        public String getNurserFirstAnswer() {
            return nurserFirstAnswer;
        }

        public String getUserFlag() {
            return userFlag;
        }

        public String getCardId() {
            return cardId;
        }
    }
}
