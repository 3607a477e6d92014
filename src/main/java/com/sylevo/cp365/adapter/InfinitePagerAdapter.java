/*
 * Makes a pager appear endless: it reports Integer.MAX_VALUE pages and maps each page onto the
 * wrapped adapter with a modulo.
 */
package com.sylevo.cp365.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Endless pager over a wrapped adapter: page p shows the wrapped page p % its count.
 */
public class InfinitePagerAdapter extends PagerAdapter {
    private final PagerAdapter wrapped;

    public InfinitePagerAdapter(PagerAdapter wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getCount() {
        // An empty wrapped adapter reports zero pages, so the pager has nothing to instantiate and
        // the modulo below never divides by zero.
        return wrapped.getCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 wrapped pages, page 7 shows wrapped page 7 % 3 = 1.
        return wrapped.instantiateItem(container, position % wrapped.getCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrapped.destroyItem(container, position % wrapped.getCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrapped.isViewFromObject(view, object);
    }
}
