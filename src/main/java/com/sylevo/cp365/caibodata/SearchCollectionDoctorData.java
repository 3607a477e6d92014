/*
 * Holds only a nested DataEntity type that has no fields.
 */
package com.sylevo.cp365.caibodata;

public class SearchCollectionDoctorData {
    public static class DataEntity {
    }
}
