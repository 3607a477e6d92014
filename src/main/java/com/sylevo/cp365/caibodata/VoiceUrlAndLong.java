/*
 * Public mutable fields with no getters: url is null and longTime is 0 until assigned.
 */
package com.sylevo.cp365.caibodata;

public class VoiceUrlAndLong {
    public String url;
    public int longTime;
}
