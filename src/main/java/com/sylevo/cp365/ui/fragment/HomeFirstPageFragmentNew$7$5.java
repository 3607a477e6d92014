package com.sylevo.cp365.ui.fragment;

/**
 * Marks the page list as loaded, so later reloads skip the loading dialog.
 */
class HomeFirstPageFragmentNew$7$5 implements Runnable {
    final HomeFirstPageFragmentNew$7 parent;

    HomeFirstPageFragmentNew$7$5(HomeFirstPageFragmentNew$7 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        HomeFirstPageFragmentNew.markDataLoaded(parent.fragment);
    }
}
