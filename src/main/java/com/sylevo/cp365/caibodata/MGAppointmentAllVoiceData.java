/*
 * Answer whose data object carries one voiceText string.
 */
package com.sylevo.cp365.caibodata;

public class MGAppointmentAllVoiceData extends BaseData {
    public DataEntity data;

    public static class DataEntity {
        public String voiceText;
    }
}
