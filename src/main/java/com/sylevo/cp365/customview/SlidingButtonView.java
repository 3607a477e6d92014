/*
 * The touch handler reads the layout built in onMeasure. Measuring widens the content child to the
 * row's width, so the menu child sits off screen to the right. Releasing a drag snaps the scroll
 * to either 0 or the menu's width. The listener hears about every down and move, and about each
 * snap to open. closeMenu snaps shut without notifying anyone.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Swipe-to-delete row. Its single child is a horizontal layout whose first child (the content)
 * is made as wide as the row and whose last child is the menu (the delete button), revealed by
 * swiping left. On release the row snaps open when more than half the menu shows, else shut.
 */
public class SlidingButtonView extends HorizontalScrollView {
    /**
     * onMenuIsOpen fires only when a release snaps the row open, and onDownOrMove fires on every
     * down and move event.
     */
    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }

    private IonSlidingButtonListener listener;

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No scroll bar or overscroll glow, so the row looks like a plain list item while sliding.
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Precondition: the single child is a ViewGroup and its first child is the content; any
        // other layout throws here.
        View content = ((ViewGroup) getChildAt(0)).getChildAt(0);
        // Set before super.onMeasure so this pass already uses it; the row then spans the row
        // width plus the menu.
        content.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int menuWidth() {
        ViewGroup row = (ViewGroup) getChildAt(0);
        // The menu is the last child; before the first layout its width is 0.
        return row.getChildAt(row.getChildCount() - 1).getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Runs for every move, so the listener may be called many times in one gesture.
                if (listener != null) listener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with a 160px menu, a release at scrollX 80 opens to 160 and one at 79
                // closes to 0.
                if (getScrollX() >= menuWidth() / 2) {
                    smoothScrollTo(menuWidth(), 0);
                    if (listener != null) listener.onMenuIsOpen(this);
                } else {
                    smoothScrollTo(0, 0);
                }
                // Consumes the release so HorizontalScrollView does not fling past the snap
                // target.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void closeMenu() {
        // Animates closed without calling the listener.
        smoothScrollTo(0, 0);
    }
}
