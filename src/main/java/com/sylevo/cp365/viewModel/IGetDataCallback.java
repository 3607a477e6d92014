/*
 * Receives a request's outcome; the callbacks shown pass a null throwable only with RS_NOERROR.
 */
package com.sylevo.cp365.viewModel;

/**
 * Told once a model's request has ended: RS_NOERROR, or RS_SERVER_APPLICATON_ERROR with the error
 * (the network failure, or the server's refusal carrying its message).
 */
public interface IGetDataCallback {
    void onResult(EGetdataResult result, Throwable throwable);
}
