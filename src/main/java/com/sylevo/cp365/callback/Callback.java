/*
 * Splits success handling into a public entry point and a protected hook that subclasses must
 * supply.
 */
package com.sylevo.cp365.callback;

/**
 * A one-shot result callback: the helper calls onSuccess, subclasses handle onRealSuccess.
 */
public abstract class Callback<T> {

    /**
     * A subclass that overrides this must call super, or onRealSuccess is never reached.
     */
    public void onSuccess(T result) {
        onRealSuccess(result);
    }

    protected abstract void onRealSuccess(T result);
}
