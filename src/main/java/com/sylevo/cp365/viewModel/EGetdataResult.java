/*
 * The two outcomes that the model callbacks here report through IGetDataCallback.
 */
package com.sylevo.cp365.viewModel;

/**
 * How a model's request ended.
 */
public enum EGetdataResult {
    RS_NOERROR,
    RS_SERVER_APPLICATON_ERROR
}
