/*
 * Adds a setter that forwards to setText; wrapping and layout are the platform TextView's.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for mixed Chinese and Latin text, which wraps as the platform wraps it.
 */
public class MTextView extends TextView {
    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Equivalent to setText(text); a null text shows as empty.
     */
    public void setMText(String text) {
        setText(text);
    }
}
