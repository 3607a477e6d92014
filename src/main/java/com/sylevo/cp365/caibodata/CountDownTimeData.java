/*
 * The remaining time is reached through data.remainTime, because the annotation binds the Java
 * field data to the JSON key "remainData".
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

/** getPayRemainTime answer: "data" carries the remaining seconds as a string, "remainData" the same as {"remainTime":...}. */
public class CountDownTimeData extends RequestDefaultData {
    @SerializedName("remainData")
    public DataEntity data;

    public static class DataEntity {
        public String remainTime;
    }
}
