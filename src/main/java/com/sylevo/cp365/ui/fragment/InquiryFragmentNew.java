/*
 * Inflates fragment_inquiry_new without attaching it to the container; the fragment manager adds
 * the returned view itself.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.cp365.R;

/**
 * Inquiry tab: a plain page with its title.
 */
public class InquiryFragmentNew extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inquiry_new, container, false);
    }
}
