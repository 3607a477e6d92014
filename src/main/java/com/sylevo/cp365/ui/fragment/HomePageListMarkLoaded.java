/*
 * Posted by HomePageListLoaded to the fragment's handler. It only forwards that handler's fragment
 * to markDataLoaded.
 */
package com.sylevo.cp365.ui.fragment;

/**
 * Marks the page list as loaded, so later reloads skip the loading dialog.
 */
class HomePageListMarkLoaded implements Runnable {
    final HomePageListLoaded parent;

    HomePageListMarkLoaded(HomePageListLoaded parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        HomeFirstPageFragmentNew.markDataLoaded(parent.fragment);
    }
}
