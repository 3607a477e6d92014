/*
 * Shows a notice that puts the given city name in front of a fixed message. Its single button only
 * dismisses the dialog, and touches outside the dialog do not close it.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class HomeNoBusinessDialog extends BaseDialog {
    @Bind(R.id.home_no_business_content_tv)
    TextView tv_content;
    @Bind(R.id.home_no_business_btn)
    Button btn;
    public HomeNoBusinessDialog(Context context,String cityName) {
        super(context);
        setCanceledOnTouchOutside(false);
        this.inflateLayout(R.layout.dialog_home_no_business);
        this.setContentView(this.getLayoutView());
        ButterKnife.bind(this);
        // The city name is joined by string concatenation, so a null name shows as the text null.
        tv_content.setText(cityName+"业务升级中，\n更多地区更多品类敬请期待！");
    }
    @OnClick(R.id.home_no_business_btn)
    public void click(){
        this.dismiss();
    }
}
