package com.sylevo.cp365.caibodata;

/** Base of the RxJava 2 sign-in answers. */
public class ResultInfo {
}
