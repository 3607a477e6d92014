// Stand-in for the customised kankan wheel widget's listener pickaddress.wheel.widget.views.OnWheelScrollListener
// (the widget's source is not in the repo).
package pickaddress.wheel.widget.views;

public interface OnWheelScrollListener {
    /** A drag or a scroll of the wheel has ended. */
    void onScrollingFinished(WheelView wheel);
}
