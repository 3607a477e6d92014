package com.sylevo.cp365.ui.activity;

/** Posted after sign-in so the home page reloads its lists. */
public class FreshHomeListEvent {
}
