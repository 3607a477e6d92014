/*
 * Draws the ruler and handles drags, sharing value, max and modType between them. onDraw paints
 * ticks around the current value. onTouchEvent turns horizontal movement into whole-unit steps,
 * clamps the value and redraws. initViewParam must be called before use to set the range and label
 * step. The listener fires only for drag changes.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ruler wheel. One tick per unit, a long tick with its label (value / modType) every modType
 * units, and the value under the red centre line. Dragging sideways moves the ruler one unit per
 * tick gap, between 0 and the maximum, and reports each new value.
 */
public class TuneWheel extends View {
    public interface ValueChangeListener {
        void onValueChange(int value);
    }

    /**
     * Tick spacing of 8dp, in pixels; one gap of drag equals one unit.
     */
    private final float gap = 8 * getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;
    /**
     * No upper bound until initViewParam sets one.
     */
    private int max = Integer.MAX_VALUE;
    private int modType = 10;
    /**
     * X of the last point counted as a whole step; leftover sub-gap movement stays pending here.
     */
    private float lastX;
    private ValueChangeListener listener;

    public TuneWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // 12sp labels, so they follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void initViewParam(int initial, int max, int modType) {
        // Not clamped to 0..max and not reported to the listener; only drags report changes.
        this.value = initial;
        this.max = max;
        this.modType = modType;
        invalidate();
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        int height = getHeight();
        // Covers half the width plus one tick. Example: width 400px at density 2 gives gap 16,
        // centre 200 and half 13, so ticks -13..13 span 200±208 and fill both edges.
        int half = (int) (center / gap) + 1;
        paint.setColor(Color.DKGRAY);
        for (int i = -half; i <= half; i++) {
            // Computed in long, so value plus i cannot overflow when max is Integer.MAX_VALUE.
            long tickValue = (long) value + i;
            // Ticks outside 0..max are left blank, so the ruler ends visibly at each bound.
            if (tickValue < 0 || tickValue > max) continue;
            float x = center + i * gap;
            boolean major = tickValue % modType == 0;
            canvas.drawLine(x, 0, x, major ? height / 2f : height / 4f, paint);
            // Example: with modType 10, the long tick at 30 is labelled 3.
            if (major) canvas.drawText(String.valueOf(tickValue / modType), x, height * 3 / 4f, paint);
        }
        paint.setColor(Color.RED);
        // Drawn last so it sits over the ticks.
        canvas.drawLine(center, 0, center, height * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left raises the value. Example: with gap 16 a 20px left drag gives 1 step;
            // lastX then moves 16px, so the spare 4px carry into the next move.
            int steps = (int) ((lastX - event.getX()) / gap);
            if (steps != 0) {
                lastX -= steps * gap;
                // Clamped in long to 0..max before casting back, so it cannot wrap around.
                value = (int) Math.max(0, Math.min(max, (long) value + steps));
                if (listener != null) listener.onValueChange(value);
                invalidate();
            }
        }
        // Returns true for every event, including down, so this view receives the move events that
        // follow.
        return true;
    }
}
