/*
 * Models a shopping cart of medicines whose totals, selection and prescription flag are kept in
 * step with per-item changes and with cart requests made through AppClient. setData builds the
 * items from a server cart and starts each one selected, so the totals first match a fully
 * selected cart. After that, setSelected and selectAll adjust the totals through addTotals and
 * subtractTotals. Count changes, deletions, loading and order submission each send a request whose
 * result goes to a dedicated callback object. The list and its items are Parcelable, and
 * MedicineItemCreator supplies the outer list that each inner item needs when it is restored.
 */
package com.sylevo.cp365.viewModel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.MGMedicineFeeData;
import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

public class MGShoppingCartMedicineList implements Parcelable
{
    private static class ShoppingCartCreator implements Creator<MGShoppingCartMedicineList> {
        public MGShoppingCartMedicineList createFromParcel(Parcel source) {
            return new MGShoppingCartMedicineList(source);
        }

        public MGShoppingCartMedicineList[] newArray(int size) {
            return new MGShoppingCartMedicineList[size];
        }
    }

    @SuppressLint("ParcelCreator")
    public class MedicineItem implements Parcelable {
        public boolean selected;
        public boolean prescriptionRequired;
        public String name;
        public String standard;
        public String priceText;
        public String originalPriceText;
        public String icon;
        public String id;
        public int count;
        double price;

        public MedicineItem(MGNetShoppingCartMedicineList.MedicineItem medicineItem) {
            selected = true;
            prescriptionRequired = false;

            this.name = medicineItem.name;
            count = Integer.parseInt(medicineItem.num);
            this.standard = "规格：" + medicineItem.standard;
            // A promotion price is used only when it is present and not "0"; with price "20" and
            // promotionPrice "15", priceText is "￥15", originalPriceText is "￥20" and price is
            // 15.0.
            if (medicineItem.promotionPrice==null||medicineItem.promotionPrice.length()<=0||medicineItem.promotionPrice.equals("0")) {
                this.priceText = "￥" + medicineItem.price;
                this.originalPriceText = null;
                this.price = Double.parseDouble(medicineItem.price);
            } else {
                this.priceText = "￥" + medicineItem.promotionPrice;
                this.originalPriceText = "￥" + medicineItem.price;
                this.price = Double.parseDouble(medicineItem.promotionPrice);
            }
            this.icon = medicineItem.icon;
            id = medicineItem.id;
            selected = true;
            prescriptionRequired = medicineItem.prescriptionFlag != 0;
            // Marks the owning list, so after setData the flag is true if any loaded item needs a
            // prescription, selected or not.
            if (prescriptionRequired) hasPrescription = true;
        }

        /**
         * Reads fields in the same order as writeToParcel below, including originalPriceText last.
         */
        protected MedicineItem(Parcel in) {
            selected = true;
            prescriptionRequired = false;

            name = in.readString();
            standard = in.readString();
            priceText = in.readString();
            icon = in.readString();
            id = in.readString();
            count = in.readInt();
            selected = in.readByte() != 0;
            price = in.readDouble();
            prescriptionRequired = in.readByte() != 0;
            originalPriceText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(standard);
            dest.writeString(priceText);
            dest.writeString(icon);
            dest.writeString(id);
            dest.writeInt(count);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeDouble(price);
            dest.writeByte((byte) (prescriptionRequired ? 1 : 0));
            dest.writeString(originalPriceText);
        }


        public final void setSelected(final boolean select) {
            // Totals change only when the state actually flips, so repeated calls with the same
            // value do not count twice; deselecting an item with count 2 at 15.0 subtracts 30.0
            // and 2.
            if (selected != select) {
                selected = select;
                if (selected)
                    addTotals(count * price, count);
                else
                    subtractTotals(count * price, count);
            }
        }

        public final synchronized void decreaseCount(final int delta, final Activity activity, IGetDataCallback callback) {
            // Only the requested count is sent to the server; count itself is not changed here,
            // and the result goes to UpdateCountCallback wrapping DecreaseCountCallback with the
            // same delta.
            int newCount = this.count - delta;
            final MedicineItem item = this;
            AppClient client = AppClient.getInstance();
            // With no current account an empty user id is sent.
            client.subscribe(client.updateCart(CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().userId : "", "update",
                    this.id, String.valueOf(newCount)),
                    activity, new UpdateCountCallback(MGShoppingCartMedicineList.this,
                            new DecreaseCountCallback(item, delta, callback)), new ErrorAction(activity));
        }

        public final synchronized void increaseCount(final int delta, final Activity activity, IGetDataCallback callback) {
            // Mirrors decreaseCount with count + delta and IncreaseCountCallback.
            int newCount = this.count + delta;
            final MedicineItem item = this;
            AppClient client = AppClient.getInstance();
            client.subscribe(client.updateCart(CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().userId : "", "update",
                    this.id, String.valueOf(newCount)),
                    activity, new UpdateCountCallback(MGShoppingCartMedicineList.this,
                    new IncreaseCountCallback(item, delta, callback)), new ErrorAction(activity));
        }


    }

    public MGShoppingCartMedicineList() {
    }

    protected MGShoppingCartMedicineList(Parcel in) {
        totalPrice = in.readDouble();
        totalCount = in.readInt();
        // Instance field initializers run before this constructor body, so itemCreator is already
        // set when the items are rebuilt here.
        medicines = in.createTypedArrayList(itemCreator);
    }

    public static final Creator<MGShoppingCartMedicineList> CREATOR = new ShoppingCartCreator();

    private double totalPrice = 0;
    private int totalCount = 0;

    MGMedicineFeeData.FeeInfo feeInfo;
    ArrayList<MedicineItem> medicines = new ArrayList<>();
    private boolean hasPrescription;
    /**
     * Each list has its own creator bound to itself, because restoring an inner MedicineItem needs
     * an outer instance.
     */
    public final Creator<MedicineItem> itemCreator = new MedicineItemCreator(this);

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setData(final MGNetShoppingCartMedicineList data) {
        MedicineItem item;
        MGNetShoppingCartMedicineList.MedicineItem netMedicineItem;
        hasPrescription = false;

        // An empty totalPrice from the server keeps the previous value instead of resetting it.
        if (!TextUtils.isEmpty(data.totalPrice))
            this.totalPrice = Double.parseDouble(data.totalPrice);

        // totalCount is recomputed as the sum of item nums, so nums "2" and "3" give 5.
        this.totalCount = 0;
        medicines.clear();

        for (int i = 0; i < data.medicineList.size(); i++) {
            netMedicineItem = data.medicineList.get(i);
            this.totalCount += Integer.parseInt(netMedicineItem.num);
            item = new MedicineItem(netMedicineItem);
            medicines.add(item);
        }
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final String getTotalPriceText(){
        // The absolute value keeps a tiny negative left by floating-point subtraction from
        // printing as "-0.00".
        return String.format("￥%.2f", Math.abs(this.totalPrice));
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Synchronized on the list so concurrent item updates do not lose changes to the two totals.
     */
    private synchronized void addTotals(double price, int count) {
        this.totalPrice += price;
        this.totalCount += count;
    }

    private synchronized void subtractTotals(double price, int count) {
        this.totalPrice -= price;
        this.totalCount -= count;
    }

    public final void deleteItem(final MedicineItem item, Object task, IGetDataCallback callback) {
        String uid = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().getUserIdWithEmptyForNull() : "";
        AppClient client = AppClient.getInstance();
        // Deletion sends the item id with a null count; removing the item locally is left to
        // DeleteItemCallback.
        client.subscribe(client.updateCart(uid, "del",
                item.id, null),
                task, new DeleteItemCallback(this, item, callback), new ErrorAction(task));
    }


    public final void loadCart(Object task, IGetDataCallback callback) {
        String uid = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().getUserIdWithEmptyForNull() : "";
        AppClient client = AppClient.getInstance();
        client.subscribe(client.getCart(uid),
                task, new LoadCartCallback(MGShoppingCartMedicineList.this, callback), new ErrorAction(task));
    }

    public final void submitOrder(final Object task, final MGAddressInfo address, final IGetDataCallback callback)
    {
        // This call also recomputes hasPrescription from the selected items only.
        List<MGShoppingCartMedicineList.MedicineItem> medicineItems = getSelectedItems();
        StringBuilder medicineIds = new StringBuilder();
        StringBuilder counts = new StringBuilder();

        // With nothing selected, no request is sent and the callback is not called.
        if (medicineItems.size() > 0)
        {
            MGShoppingCartMedicineList.MedicineItem item;

            for (int i = 0; i < medicineItems.size(); i++) {
                item = medicineItems.get(i);
                medicineIds.append(item.id);
                medicineIds.append(",");
                counts.append(String.valueOf(item.count));
                counts.append(",");
            }

            // Ids and counts are joined in the same order, so two items give ids "a,b" and counts
            // "2,1" once the trailing commas are removed.
            medicineIds.deleteCharAt(medicineIds.length() - 1);
            counts.deleteCharAt(counts.length() - 1);
            AppClient appClient = AppClient.getInstance();
            appClient.subscribe(appClient.submitCart(
                    CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().getUserIdWithEmptyForNull() : "", medicineIds.toString(), counts.toString()),
                    task, new SubmitOrderCallback(this, callback), new SubmitOrderErrorAction(this, task, callback));
        }
    }

    public final ArrayList<MedicineItem> getMedicines() {
        return medicines;
    }

    protected String couponCode;
    protected double couponAmount = 0;

    /**
     * couponAmount is parsed only when a code is given; a null code clears both fields.
     */
    public final void setCoupon(String couponCode, String couponAmount) {
        if (couponCode != null) {
            this.couponCode = couponCode;
            this.couponAmount = Double.parseDouble(couponAmount);
        } else {
            this.couponCode = null;
            this.couponAmount = 0;
        }
    }

    public final String getPayText() {
        String priceString;
        if (feeInfo == null) {
            priceString = "￥--.--";
        } else {
            // The coupon is taken off the fee total and the result is held at zero, so 50 minus 60
            // gives "0.00", which has no currency sign unlike the other fee texts.
            double price = feeInfo.totalPrice - couponAmount;
            if (price < 0) price = 0;
            priceString = String.format("%.2f", Math.abs(price));
        }
        return priceString;
    }

    public final String getTotalPriceOnlyText() {
        if (feeInfo == null)
            return "--.--";
        else
            return String.format("%.2f", Math.abs(feeInfo.totalPriceOnly));
    }

    public final String getTransFeeText() {
        if (feeInfo == null)
            return "￥--.--";
        else
            return String.format("￥%.2f", Math.abs(feeInfo.transFee));
    }

    public final String getOriginalTransFeeText(){
        if (feeInfo == null)
            return "￥--.--";
        else
            return String.format("￥%.2f", Math.abs(feeInfo.originalTransFee));
    }

    public final String getReducedPriceText() {
        if (feeInfo == null)
            return "￥--.--";
        else
            return String.format("￥%.2f", Math.abs(feeInfo.reducePrice + couponAmount));
    }

    public final void selectAll(final boolean select) {
        for (int i = 0; i < medicines.size(); i++) {
            // Going through setSelected means only items whose state changes move the totals.
            medicines.get(i).setSelected(select);
        }
    }

    public final void deleteSelected(final Object task , final IGetDataCallback callback)
    {
        AppClient client = AppClient.getInstance();
        StringBuilder idstring = new StringBuilder("");
        MedicineItem item;
        for (int i = 0; i < medicines.size(); i++)
        {
            item = medicines.get(i);
            if (item.selected)
            {
                idstring.append(item.id);
                idstring.append(",");
            }
        }
        // No request is made when no item is selected.
        if (idstring.length() > 0)
        {
            // drop the trailing comma
            idstring.replace(idstring.length() - 1, idstring.length(), "");
            client.subscribe(client.updateCart(CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().getUserIdWithEmptyForNull() : "", "del",
                    idstring.toString(),null),task,new DeleteSelectedCallback(this, callback),new ErrorAction(task));
        }
    }

    public final boolean hasSelected()
    {
        // Stops at the first selected item.
        for (int i = 0; i < medicines.size(); i++)
            if (medicines.get(i).selected)
                return true;
        return false;
    }

    public final List<MedicineItem> getSelectedItems() {
        hasPrescription = false;
        ArrayList<MedicineItem> items = new ArrayList<>();
        MedicineItem medicineItem;
        for (int i = 0; i < medicines.size(); i++) {
            medicineItem = medicines.get(i);
            if (medicineItem.selected) {
                items.add(medicineItem);
                if (medicineItem.prescriptionRequired)
                    hasPrescription = true;
            }
        }
        return items;
    }

    public final boolean isPrescriptionSelected() {
        // Reflects the last setData, item construction or getSelectedItems call, so call
        // getSelectedItems first to get the value for the current selection.
        return hasPrescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(totalPrice);
        dest.writeInt(totalCount);
        // The parcel carries only the totals and the items; fields such as feeInfo, coupon and
        // hasPrescription are not written.
        dest.writeTypedList(medicines);
    }
}

class MedicineItemCreator implements Parcelable.Creator<MGShoppingCartMedicineList.MedicineItem> {
    MGShoppingCartMedicineList medicineList;

    public MedicineItemCreator(MGShoppingCartMedicineList list) {
        super();
        medicineList = list;
    }

    public MGShoppingCartMedicineList.MedicineItem createFromParcel(Parcel source) {
        // The qualified new creates the item inside the list this creator was built with.
        return medicineList.new MedicineItem(source);
    }

    public MGShoppingCartMedicineList.MedicineItem[] newArray(int size) {
        return new MGShoppingCartMedicineList.MedicineItem[size];
    }
}
