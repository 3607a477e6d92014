/*
 * Plain AutoCompleteTextView with only the XML inflation constructor.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Input field of the registration form.
 */
public class MyOtherAutoCompleteTextView extends AutoCompleteTextView {
    public MyOtherAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
