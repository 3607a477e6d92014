/*
 * Both sides must agree on the meaning of each actionId and the order of params.
 */
package com.sylevo.cp365.callback;

/**
 * A dialog or list reports an action back to its owner: actionId tells which, params carry the
 * data. The return value is the owner's answer (dialogs read true as "dismiss").
 */
public interface IRespCallBack {
    /**
     * params is varargs, so a call with no extra arguments passes an empty array.
     */
    boolean onResult(int actionId, Object... params);
}
