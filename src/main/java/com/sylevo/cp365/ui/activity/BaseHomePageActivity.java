/*
 * newIntent packs the page's inputs into nine extras. onCreate sets the layout, then forces the
 * title to 主页 and writes the user, role, distance, service and source extras into one TextView.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Home page of a doctor, nurse or organisation: shows what it was handed.
 */
public class BaseHomePageActivity extends BaseActivity {

    public static Intent newIntent(Context context, String userId, String roleId, int fromWhere, String distance, String serviceCode,
                                   String subServiceCode, String sourceCode, String h5Url, String pageTitle) {
        Intent intent = new Intent(context, BaseHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("roleId", roleId);
        // fromWhere is stored as an int, so it is read with getIntExtra, and a missing value shows
        // as 0.
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("distance", distance);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("subServiceCode", subServiceCode);
        // The source code travels under the key "sCode", which is the key onCreate reads, not
        // "sourceCode".
        intent.putExtra("sCode", sourceCode);
        intent.putExtra("h5Url", h5Url);
        intent.putExtra("pageTitle", pageTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_home_page);
        setTitle("主页");
        // A missing String extra reads as null, and string concatenation shows it as the text
        // "null".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.home_page_info_tv)).setText("用户: " + intent.getStringExtra("userId")
                + "\n角色: " + intent.getStringExtra("roleId")
                + "\n距离: " + intent.getStringExtra("distance")
                + "\n服务: " + intent.getStringExtra("serviceCode") + " " + intent.getStringExtra("subServiceCode")
                + "\n来源: " + intent.getStringExtra("sCode") + " (" + intent.getIntExtra("fromWhere", 0) + ")");
    }
}
