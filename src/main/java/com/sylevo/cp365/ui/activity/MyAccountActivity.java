/*
 * Shows the account balance and frozen amount and leads to the charge and withdraw screens. It
 * also hosts a five-page pager of CashFlowFragment lists with a matching tab strip. Tab clicks map
 * view ids to page indexes. onPageSelected then moves the highlight: it grays the tab at
 * currentTab, highlights the new one, and stores the new index. The amount texts change only when
 * updateAmountViews runs, using the public balance strings.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.CashFlowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>我的账户
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.myaccount_drawmoney_arrowtip)
    ImageView myaccountDrawmoneyArrowtip;
    @Bind(R.id.myaccount_frozen_money_tv)
    TextView frozenMoneyTv;
    @Bind(R.id.cashinfotab_all_tv)
    TextView cashinfotabAllTv;
    @Bind(R.id.cashinfotab_charge_tv)
    TextView cashinfotabChargeTv;
    @Bind(R.id.cashinfotab_order_tv)
    TextView cashinfotabOrderTv;
    @Bind(R.id.cashinfotab_backmoney_tv)
    TextView cashinfotabBackmoneyTv;
    @Bind(R.id.cashinfotab_prize_tv)
    TextView cashinfotabPrizeTv;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.lab_ll)
    LinearLayout lab_ll;
    /**
     * One CashFlowFragment per page, in page order 0 to 4.
     */
    List<Fragment> fragments;
    /**
     * Tab views in page order; the index in this list must equal the page index, because
     * onPageSelected looks tabs up by position.
     */
    List<TextView> tabViews;
    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    /**
     * Index of the highlighted tab. It starts at 0 to match the highlight set in onCreate.
     */
    int currentTab;
    @Bind(R.id.myaccount_balance)
    TextView myaccountBalance;
    String userId;
    /**
     * True while the tab strip and pager are visible; OpenListShow flips it.
     */
    boolean isShow = true;
    /**
     * Amount strings read by updateAmountViews; this class assigns nothing to them beyond these
     * empty defaults.
     */
    public String balance = "";
    public String frozenBalance = "";
    public double frozenMoney = 0.000d;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_drawmoney, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.myaccount_drawmoney_arrowtip)
    void JumptoDrawmoeny() {//提现
        readyGo(InternetBankDrawActivity.class);
    }

    @OnClick(R.id.myaccount_frozen_money_desc_tw)
    void OpenListShow() {
        // Hides or shows the tab strip and pager together, so the two stay in step with isShow.
        if (isShow) {
            lab_ll.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            isShow = false;
        } else {
            isShow = true;
            lab_ll.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }

    }

    public final void updateAmountViews() {
        // Shows the balance to two decimals, e.g. "12.5" becomes "￥12.50"; an empty balance leaves
        // the old text.
        if (!TextUtils.isEmpty(balance)) {
            myaccountBalance.setText(
                    "￥" + String.format("%.2f", Double.valueOf(balance)));
        }

        if (!TextUtils.isEmpty(frozenBalance)) {

            // The amount shown here is balance minus frozenBalance, e.g. "100" and "80" give
            // "￥20.00". balance must parse as a number whenever frozenBalance is set, or
            // Double.valueOf throws NumberFormatException.
            frozenMoney = Double.valueOf(balance) - Double.valueOf(frozenBalance);
            frozenMoneyTv.setText("￥"
                    + String.format("%.2f", frozenMoney));
        }
    }

    @OnClick(R.id.myaccount_charge_tv)
    void gotoCharge(View view) {
        Intent intent = new Intent(this, ChargeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cashinfotabAllTv.setOnClickListener(this);
        cashinfotabChargeTv.setOnClickListener(this);
        cashinfotabOrderTv.setOnClickListener(this);
        cashinfotabBackmoneyTv.setOnClickListener(this);
        cashinfotabPrizeTv.setOnClickListener(this);
        tabViews = new ArrayList<>();

        // Prize goes in slot 3 and backmoney in slot 4, the reverse of the listener order above;
        // onClick uses the same mapping.
        tabViews.add(cashinfotabAllTv);
        tabViews.add(cashinfotabChargeTv);
        tabViews.add(cashinfotabOrderTv);
        tabViews.add(cashinfotabPrizeTv);
        tabViews.add(cashinfotabBackmoneyTv);
        fragments = new ArrayList<>();
        // Each fragment gets its page index 0 to 4 as its argument.
        for (int i = 0; i < 5; i++) {
            fragments.add(CashFlowFragment.newInstance(i));
        }
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        // Highlights tab 0 by hand, matching the initial currentTab, which onPageSelected has not
        // set yet.
        tabViews.get(0).setTextColor(getResources().getColor(R.color.light_green));
        Drawable drawable = getResources().getDrawable(R.drawable.cashinfo_cursorslide);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds nothing would show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight()); //设置边界
        tabViews.get(0).setCompoundDrawables(null, null, null,
                drawable); //画在下边
        // A limit of 5 is more than the 4 other pages, so every fragment stays alive while
        // swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(
                new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getCount() {
                        // Fixed at 5, which must match the sizes of fragments and tabViews.
                        return 5;
                    }
                });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses currentTab, which still holds the old page here, to gray the previous tab
                // and give it the gray cursor.
                tabViews.get(currentTab)
                        .setTextColor(getResources().getColor(R.color.dark_gray));
                Drawable drawable = getResources().getDrawable(
                        R.drawable.cashinfo_cursorslide_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight()); //设置边界
                tabViews.get(currentTab)
                        .setCompoundDrawables(null, null, null,
                                drawable); //画在下边

                tabViews.get(position)
                        .setTextColor(getResources().getColor(R.color.light_green));
                drawable = getResources().getDrawable(R.drawable.cashinfo_cursorslide);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight()); //设置边界
                tabViews.get(position)
                        .setCompoundDrawables(null, null, null,
                                drawable); //画在下边
                // Saved last, so the next selection grays this tab.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    private void switchTab(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to page indexes that match the order of tabViews; any other id does nothing.
        switch (v.getId()) {
            case R.id.cashinfotab_all_tv:
                switchTab(0);
                break;
            case R.id.cashinfotab_charge_tv:
                switchTab(1);
                break;
            case R.id.cashinfotab_order_tv:
                switchTab(2);
                break;
            case R.id.cashinfotab_prize_tv:
                switchTab(3);
                break;
            case R.id.cashinfotab_backmoney_tv:
                switchTab(4);
                break;
            default:
                break;
        }
    }
}
