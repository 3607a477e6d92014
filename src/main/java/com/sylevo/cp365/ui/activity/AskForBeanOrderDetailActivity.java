/*
 * Screen whose only code hands a title string resource to PlainScreenActivity. newIntent builds
 * the Intent that opens it, with the order id and the caller's origin as string extras under the
 * keys "orderId" and "fromWhere".
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.R;

public class AskForBeanOrderDetailActivity extends PlainScreenActivity {

    public AskForBeanOrderDetailActivity() {
        super(R.string.screen_title_ask_for_bean_order_detail);
    }

    public static Intent newIntent(Context context, String orderId, String fromWhere) {
        Intent intent = new Intent(context, AskForBeanOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("fromWhere", fromWhere);
        return intent;
    }
}
