/*
 * Drives the rule-wheel dialog with touch events and runs the listen-list and shopping-cart models
 * against the server, waiting on each model's callback. The await helper turns a model's callback
 * into a returned result, so every model call in a test finishes before the next assertion. The
 * cart test works in order on state the server keeps per signed-in user: it seeds the cart, loads
 * it, changes counts, submits, deletes, and finally signs out to see a submit refused.
 */
package com.sylevo.cp365.booking;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.dialog.RuleViewDialog;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.ListenListModel;
import com.sylevo.cp365.viewModel.MGShoppingCartMedicineList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rule wheel dialog and the two view models that work against the server. */
public class RuleAndModelsTest extends BookingBase {

    /**
     * Sends only ACTION_DOWN at x = from, then ACTION_MOVE at x = to, both at y = 10 and stamped
     * with the same time; step[1] picks the coordinate (0 gives from, 1 gives to). No ACTION_UP
     * follows, so the view must act on the move alone.
     */
    static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], step[1] == 0 ? from : to, 10, 0);
            v.dispatchTouchEvent(e);
            // Each event goes back to the pool right after dispatch, so the view must not keep a
            // reference to it.
            e.recycle();
        }
    }

    @Test
    public void ruleWheelHandsBackTheValueInTenths() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> result = new ArrayList<>();
        // The starting value 125 is shown as "12.5", so the dialog works in tenths; the callback
        // records only params[0].
        RuleViewDialog dialog = new RuleViewDialog(activity, 125, "体温", (id, params) -> result.add(params[0]));
        dialog.show();
        assertEquals("12.5", ((android.widget.TextView) dialog.findViewById(R.id.value_tv)).getText().toString());
        // The gap is 8 dp in pixels, and the test expects one tick per gap. At density 1 the gap
        // is 8, so dragging from 100 to 84 moves two ticks and 125 becomes 127, handed back as
        // 12.7.
        float gap = 8 * activity.getResources().getDisplayMetrics().density;
        drag(dialog.findViewById(R.id.tunewheel), 100, 100 - 2 * gap);
        tap(dialog.findViewById(R.id.rule_save_btn));
        // "[12.7]" proves the save button fired the callback exactly once, with the new value.
        assertEquals("[12.7]", result.toString());
        assertTrue(!dialog.isShowing());
    }

    /** Runs a model call and waits for its callback. */
    EGetdataResult await(java.util.function.Consumer<IGetDataCallback> call) throws Exception {
        // A one-element array lets the lambda store the result. Because null means "not answered
        // yet", a callback that passes a null result is never seen and the wait does not end. The
        // callback's second argument is ignored.
        final EGetdataResult[] got = new EGetdataResult[1];
        call.accept((r, t) -> got[0] = r);
        waitFor(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void listenListRefreshesAndLoadsMore() throws Exception {
        signIn("13800000401");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListenListModel model = new ListenListModel();
        // A refresh loads the first page of three items. A later loadMore leaves three, so the
        // server has no further page, and a second refresh replaces the list instead of appending
        // to it.
        assertEquals(EGetdataResult.RS_NOERROR, await(cb -> model.refresh(activity, cb)));
        assertEquals(3, model.getItems().size());
        assertEquals("高血压的日常护理", model.getItems().get(0).title);
        assertTrue(model.getItems().get(0).purchased && !model.getItems().get(1).purchased);
        assertEquals(EGetdataResult.RS_NOERROR, await(cb -> model.loadMore(activity, cb)));
        assertEquals(3, model.getItems().size());
        assertEquals(EGetdataResult.RS_NOERROR, await(cb -> model.refresh(activity, cb)));
        assertEquals(3, model.getItems().size());
    }

    @Test
    public void cartLoadsCountsDeletesAndSubmits() throws Exception {
        signIn("13800000402");
        // The seeded cart is M1×2, M2×1 and M3×1, which gives the total count of 4 checked below.
        api("updateCart", "userId", uid(), "action", "update", "medicineIds", "M1", "count", "2");
        api("updateCart", "userId", uid(), "action", "update", "medicineIds", "M2", "count", "1");
        api("updateCart", "userId", uid(), "action", "update", "medicineIds", "M3", "count", "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MGShoppingCartMedicineList cart = new MGShoppingCartMedicineList();
        assertEquals(EGetdataResult.RS_NOERROR, await(cb -> cart.loadCart(activity, cb)));
        assertEquals(3, cart.getMedicines().size());
        assertEquals(4, cart.getTotalCount());
        assertEquals("￥48.90", cart.getTotalPriceText());
        MGShoppingCartMedicineList.MedicineItem m1 = cart.getMedicines().get(0);
        MGShoppingCartMedicineList.MedicineItem m2 = cart.getMedicines().get(1);

        // One more unit of the second row raises the total from 48.90 to 58.80, so that row costs
        // 9.90 a unit. Taking one from the first row brings the count back to 4 (1 + 2 + 1). The
        // server's cart then shows a quantity of 2.
        await(cb -> m2.increaseCount(1, activity, cb));
        assertEquals(2, m2.count);
        assertEquals("￥58.80", cart.getTotalPriceText());
        await(cb -> m1.decreaseCount(1, activity, cb));
        assertEquals(1, m1.count);
        assertEquals(4, cart.getTotalCount());
        assertTrue(api("getCart", "userId", uid()).contains("\"num\":\"2\""));

        // The third row is deselected, so the payment text covers only the first two rows.
        cart.getMedicines().get(2).setSelected(false);
        await(cb -> cart.submitOrder(activity, null, cb));
        assertEquals("45.30", cart.getPayText());

        // deleteItem removes the first row. deleteSelected then removes only the still-selected
        // second row. The server check confirms that the rows were M1, M2 and M3 in that order.
        await(cb -> cart.deleteItem(m1, activity, cb));
        assertEquals(2, cart.getMedicines().size());
        await(cb -> cart.deleteSelected(activity, cb));
        assertEquals(1, cart.getMedicines().size());
        String left = api("getCart", "userId", uid());
        assertTrue(left, left.contains("M3") && !left.contains("M1") && !left.contains("M2"));

        // signed out meanwhile: the submit is refused and says so
        cart.selectAll(true);
        // Every row is selected again so that the submit is refused only because of the logout and
        // not because nothing is selected.
        com.sylevo.cp365.CaiboApp.getInstance().logout();
        assertEquals(EGetdataResult.RS_SERVER_APPLICATON_ERROR, await(cb -> cart.submitOrder(activity, null, cb)));
    }
}
