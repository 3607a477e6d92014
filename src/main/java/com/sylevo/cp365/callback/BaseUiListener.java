/*
 * Implements IUiListener with empty bodies, so every share outcome is ignored unless a subclass
 * overrides a callback.
 */
package com.sylevo.cp365.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Listener handed to the QQ share calls. The result of a share needs no handling here.
 */
public class BaseUiListener implements IUiListener {

    /**
     * The class is not final, so a subclass can override only the callbacks it cares about.
     */
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
