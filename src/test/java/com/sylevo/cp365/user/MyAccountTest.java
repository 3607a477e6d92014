/*
 * Checks the account screen against money movements made directly on the server. The account is
 * credited 200, pays 50 for an order, rewards the nurse 5 for that order, and then the order is
 * cancelled. Five tabs each switch the pager to a cash-flow page, whose rows and first entry are
 * checked. Finally the test checks that the frozen-money note hides the pager and that the
 * withdraw and charge controls start their screens.
 */
package com.sylevo.cp365.user;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.MyAccountActivity;
import com.sylevo.cp365.ui.fragment.CashFlowFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class MyAccountTest extends UserTestBase {

    @Test
    public void balanceFrozenFiveTabsWithdrawAndCharge() throws Exception {
        server.credit("13800000011", "200");
        signIn("13800000011");
        String order = api("saveOrder", "userId", uid()).get("businessid").getAsString();
        api("payOrderByBalance", "userId", uid(), "orderId", order, "amount", "50");
        api("rewardNurse", "userId", uid(), "orderId", order, "amount", "5");
        api("cancelOrder", "userId", uid(), "orderId", order, "reason", "test");

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView balance = account.findViewById(R.id.myaccount_balance);
        // 200 credited − 50 paid − 5 rewarded + 50 refunded on cancel = 195.00, and nothing is
        // left frozen.
        waitFor(() -> "￥195.00".equals(balance.getText().toString()));
        assertEquals("￥0.00", ((TextView) account.findViewById(R.id.myaccount_frozen_money_tv)).getText().toString());

        int[] tabs = {R.id.cashinfotab_all_tv, R.id.cashinfotab_charge_tv, R.id.cashinfotab_order_tv,
                R.id.cashinfotab_prize_tv, R.id.cashinfotab_backmoney_tv};
        String[] first = {"订单退款 " + order, "充值", "订单支付 " + order, "打赏 订单 " + order, "订单退款 " + order};
        // The all tab holds all four movements (charge, payment, reward, refund); every other tab
        // holds exactly one.
        int[] rows = {4, 1, 1, 1, 1};
        ViewPager pager = account.findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.length; i++) {
            click(account.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            final int tab = i;
            waitFor(() -> {
                // instantiateItem hands back the page for this position; its view is null until
                // the fragment is created, so the check waits for it.
                CashFlowFragment page = (CashFlowFragment) pager.getAdapter().instantiateItem(pager, tab);
                return page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.cashflow_recyclerview))
                        .getAdapter().getItemCount() == rows[tab];
            });
            settle();
            // The first text on each page comes from its first row, which is why the all tab
            // starts with the refund.
            List<String> shown = texts(((CashFlowFragment) pager.getAdapter().instantiateItem(pager, i)).getView());
            assertEquals(tabs[i] + " " + shown, first[i], shown.get(0));
        }

        click(account.findViewById(R.id.myaccount_frozen_money_desc_tw));
        assertEquals(View.GONE, pager.getVisibility());
        click(account.findViewById(R.id.myaccount_drawmoney_arrowtip));
        assertEquals("InternetBankDrawActivity", startedName(account));
        click(account.findViewById(R.id.myaccount_charge_tv));
        assertEquals("ChargeActivity", startedName(account));
    }
}
