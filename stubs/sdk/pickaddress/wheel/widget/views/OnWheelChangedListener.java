// Stand-in for the customised kankan wheel widget's listener pickaddress.wheel.widget.views.OnWheelChangedListener
// (no registry serves the widget).
package pickaddress.wheel.widget.views;

public interface OnWheelChangedListener {
    /** The wheel's current item has changed to newValue. */
    void onChanged(WheelView wheel, int newValue);
}
