// Stand-in for the customised kankan wheel widget's listener pickaddress.wheel.widget.views.OnWheelScrollListener
// (no registry serves the widget).
package pickaddress.wheel.widget.views;

public interface OnWheelScrollListener {
    /** A drag or a scroll of the wheel has ended. */
    void onScrollingFinished(WheelView wheel);
}
