// Stand-in for the customised kankan wheel widget's pickaddress.wheel.widget.adapters.AbstractWheelTextAdapter
// (no registry serves the widget). Items are TextViews with the id itemTextResourceId.
package pickaddress.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();
    /** The id of the TextView inside an item view. */
    protected int itemTextResourceId = android.R.id.text1;
    /** The highlighted item. */
    protected int currentIndex;

    protected AbstractWheelTextAdapter(Context context, int currentIndex) {
        this.context = context;
        this.currentIndex = currentIndex;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : newItemView();
        view.setText(getItemText(index));
        return view;
    }

    /** A blank item for the slots above the first and below the last item. */
    public View getEmptyItem(ViewGroup parent) {
        return newItemView();
    }

    private TextView newItemView() {
        TextView view = new TextView(context);
        view.setId(itemTextResourceId);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(0xFF333333);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    public void setChangingIndex(int index) {
        currentIndex = index;
        notifyDataChanged();
    }

    public void setSelectedIndex(int index) {
        currentIndex = index;
        notifyDataChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    public void notifyDataChanged() {
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }
}
