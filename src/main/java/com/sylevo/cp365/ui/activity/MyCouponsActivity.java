/*
 * Loads the account's coupons that match the order described by the intent extras and lists each
 * as its name and amount. A tapped coupon goes back to the caller. newIntent packs the filter into
 * extras, and onCreate reads them back for a single getCoupons request. The response fills two
 * parallel lists: coupons keeps the entities, and rows keeps the text the adapter shows.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券: the user's coupons that fit the given order. Started for a result, a tapped coupon
 * goes back as RESULT_OK with voucherid and vouchermoney.
 */
public class MyCouponsActivity extends BaseActivity {
    /**
     * Kept in step with rows, index for index, so the tapped list position also indexes the coupon
     * shown at that row.
     */
    final List<CouponsData.DataEntity.ListEntity> coupons = new ArrayList<>();
    final List<String> rows = new ArrayList<>();
    ArrayAdapter<String> adapter;

    public static Intent newIntent(Context context, String type, String couponSource, String roleType, String serviceCode,
                                   String subServiceCode, String orderId, String couponType, String status, String amount) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("couponSource", couponSource);
        intent.putExtra("roleType", roleType);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("sub_serviceCode", subServiceCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("couponType", couponType);
        intent.putExtra("status", status);
        intent.putExtra("amount", amount);
        return intent;
    }

    public static Intent createIntent(Context context, String type, String couponSource, String roleType, String serviceCode,
                                      String subServiceCode, String orderId, String couponType, String status) {
        // Same as newIntent with an empty amount, which onCreate passes on to getCoupons
        // unchanged.
        return newIntent(context, type, couponSource, roleType, serviceCode, subServiceCode, orderId, couponType, status, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        setTitle("我的代金券");
        ListView listView = (ListView) findViewById(R.id.coupons_lv);
        // The empty view shows while rows is empty. That is before the response arrives, and also
        // after a response with no usable list.
        listView.setEmptyView(findViewById(R.id.coupons_empty_tv));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a caller that used startActivityForResult gets a result. Otherwise a tap
                // does nothing and the screen stays open.
                if (getCallingActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("voucherid", coupons.get(position).getId());
                    intent.putExtra("vouchermoney", coupons.get(position).getMoney());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        Intent in = getIntent();
        showDialog("请稍后");
        // An extra that is missing from the intent reaches getCoupons as null, because
        // getStringExtra returns null for absent keys.
        bindObservable(mAppClient.getCoupons(CaiboApp.getInstance().getCurrentAccount().userId, "1", "1000",
                in.getStringExtra("couponType"), "0", in.getStringExtra("couponSource"), in.getStringExtra("roleType"),
                in.getStringExtra("serviceCode"), in.getStringExtra("sub_serviceCode"), in.getStringExtra("orderId"),
                in.getStringExtra("amount")), new Action1<CouponsData>() {
            @Override
            public void call(CouponsData data) {
                closeDialog();
                // Any code other than "0000", or a null list, leaves both lists empty and the
                // empty view showing. The dialog is already closed at this point.
                if (!"0000".equals(data.getCode()) || data.getData().getList() == null) {
                    return;
                }
                // Entries are appended to both lists together. For example, a coupon named A with
                // money 20 shows as "A  ￥20" at the same index where coupons holds A.
                for (CouponsData.DataEntity.ListEntity coupon : data.getData().getList()) {
                    coupons.add(coupon);
                    rows.add(coupon.getName() + "  ￥" + coupon.getMoney());
                }
                // The adapter wraps rows directly, so it has to be told after rows changes.
                adapter.notifyDataSetChanged();
            }
        }, new ErrorAction(this));
    }
}
