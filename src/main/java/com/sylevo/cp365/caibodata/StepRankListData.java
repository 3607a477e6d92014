/*
 * Holds one page of a step ranking. totalSize counts the whole ranking, while data holds the rows
 * of this page plus newRankNo, a rank kept as text. Every row field is a string, so any arithmetic
 * on steps or amounts needs parsing first.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class StepRankListData extends BaseData {
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int totalSize;
    private DataEntity data;

    public int getTotalSize() {
        return totalSize;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<RanklistEntity> ranklist;
        /**
         * Kept as a string, unlike totalSize, and null when absent.
         */
        private String newRankNo;

        public List<RanklistEntity> getRanklist() {
            return ranklist;
        }

        public String getNewRankNo() {
            return newRankNo;
        }

        /**
         * One ranking row. Numbers such as rankNo, stepNum and amount stay text here, so sorting
         * by them as strings would put "10" before "9".
         */
        public static class RanklistEntity {
            private String headImage;
            private String rankNo;
            private String nickName;
            private String stepNum;
            private String amount;
            private String getMoneyFlag;

            public String getHeadImage() {
                return headImage;
            }

            public String getRankNo() {
                return rankNo;
            }

            public String getNickName() {
                return nickName;
            }

            public String getStepNum() {
                return stepNum;
            }

            public String getAmount() {
                return amount;
            }

            public String getGetMoneyFlag() {
                return getMoneyFlag;
            }
        }
    }
}
