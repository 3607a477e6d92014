/*
 * Robolectric tests of the mine tab of MainActivity in both sign-in states: which screen each row
 * starts, what the header and counters show from the server's data, and how a camera picture
 * becomes the user's head picture. Each test seeds the server first (credit, signIn, api) and only
 * then builds the activity with mine(), so the first load already sees that data. waitFor covers
 * what arrives later from network replies. Started screens are read back one per click, in click
 * order, through startedName or nextStarted.
 */
package com.sylevo.cp365.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylevo.cp365.R;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.util.CameraUtil;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PersonalCenterTest extends UserTestBase {

    /**
     * Rows that must start the login screen (MGNewLoginActivity) when no one is signed in; the
     * settings icon and customer service are left out because they behave otherwise.
     */
    static final int[] GATED = {R.id.myaccount_rl, R.id.myaccount_chargemoney, R.id.mycoupons_rl, R.id.myorder_rl,
            R.id.my_attention_tv, R.id.mynurse_rl, R.id.myhealthy_rl, R.id.personal_feedback_info,
            R.id.personal_message_rl, R.id.personal_health_records_rl, R.id.noloin_ll, R.id.myheader_civ};

    /**
     * The view with that id must be a TextView, or the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutRowsAskForLoginButSettingsOpens() throws Exception {
        MainActivity main = mine().get();
        assertTrue(texts(main.getWindow().getDecorView()).contains("登录/注册"));
        for (int id : GATED) {
            click(main.findViewById(id));
            // The row's resource entry name is the failure message, so a failing assert names the
            // row.
            assertEquals(main.getResources().getResourceEntryName(id), "MGNewLoginActivity", startedName(main));
        }
        click(main.findViewById(R.id.personal_setting_iv));
        assertEquals("SettingActivity", startedName(main));
        // customer service asks for login only after the online choice
        click(main.findViewById(R.id.customerservice_rl));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.server_online_tv));
        assertEquals("MGNewLoginActivity", startedName(main));
    }

    @Test
    public void signedInShowsUserCouponsUnreadBalanceVersionAndRefreshes() throws Exception {
        // The balance is credited and the profile filled before the screen is built, so its first
        // load shows 120.5 and the nickname.
        server.credit("13800000001", "120.5");
        signIn("13800000001");
        api("updateUserInfo", "userId", uid(), "nickName", "小明", "realName", "王小明", "idCardNo", "11010519491231002X");
        ActivityController<MainActivity> controller = mine();
        MainActivity main = controller.get();
        // Waits for the unread count to load; the server starts this user with two unread
        // messages, and reading one later brings it to 1.
        waitFor(() -> "2".equals(text(main, R.id.message_num_tv)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_num_tv).getVisibility());
        // The badge count is read from ShortcutBadger's private field count; getInt(null) only
        // works because that field is static, and it must equal the unread count of 2.
        Field badge = ShortcutBadger.class.getDeclaredField("count");
        badge.setAccessible(true);
        assertEquals(2, badge.getInt(null));
        assertEquals("2张", text(main, R.id.personal_voucher_num));
        assertEquals("¥ 120.5", text(main, R.id.myaccountfee));
        // The nickname, not the real name, is shown as the user name.
        assertEquals("小明", text(main, R.id.username_tv));
        assertEquals(View.GONE, main.findViewById(R.id.no_login_tip).getVisibility());
        // the stand-in reports no newer version; a stored "update available" shows the label on return
        assertEquals("", text(main, R.id.aboutus_righttv));
        CaiboSetting.putBoolean(main, "hasupdate", false);
        // Pause then resume runs the screen's resume path again, which sets the label from the
        // stored setting.
        controller.pause().resume();
        assertEquals("有新的版本", text(main, R.id.aboutus_righttv));

        // Reading the first message and crediting 10 more change only the server; the screen picks
        // them up only through the pull-to-refresh below.
        JsonObject list = api("getMessageList", "userId", uid(), "page", "1", "pageSize", "10");
        api("readMessage", "msgId", list.getAsJsonArray("data").get(0).getAsJsonObject().get("msg_id").getAsString());
        server.credit("13800000001", "10");
        ((PtrFrameLayout) main.findViewById(R.id.ptrframelayout)).autoRefresh(true);
        // After the refresh: 2 unread minus the one read gives 1, and 120.5 plus 10 gives ¥ 130.5.
        waitFor(() -> "1".equals(text(main, R.id.message_num_tv)) && "¥ 130.5".equals(text(main, R.id.myaccountfee)));
    }

    @Test
    public void signedInRowsOpenTheirScreens() throws Exception {
        signIn("13800000002");
        MainActivity main = mine().get();
        // The real-name link becomes visible once this account's user info has loaded; it is
        // itself one of the rows clicked below.
        waitFor(() -> main.findViewById(R.id.gototruename_tv).getVisibility() == View.VISIBLE);
        // ids and screens are parallel arrays: ids[i] must start screens[i], so both keep the same
        // order and length.
        int[] ids = {R.id.myaccount_rl, R.id.myaccount_chargemoney, R.id.mycoupons_rl, R.id.myorder_rl, R.id.my_attention_tv,
                R.id.mynurse_rl, R.id.myhealthy_rl, R.id.personal_feedback_info, R.id.personal_message_rl, R.id.gototruename_tv,
                R.id.personal_setting_iv};
        String[] screens = {"MyAccountActivity", "ChargeActivity", "MyCouponsActivity", "MyOrderListActivity",
                "MyAttentionListActivity", "MyNurseActivity", "MyHealthyActivity", "PersonalFeedBackActivity",
                "MessageCenterActivity", "PersonalInfoActivity", "SettingActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            assertEquals(screens[i], startedName(main));
        }
        // When signed in, customer service shows a choice dialog; its online choice closes the
        // dialog and opens the web view with an http h5_url.
        click(main.findViewById(R.id.customerservice_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("在线客服"));
        click(dialog.findViewById(R.id.server_online_tv));
        assertFalse(dialog.isShowing());
        Intent web = nextStarted(main);
        assertEquals("WebviewCanGoBackActivity", web.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(web.getStringExtra("h5_url").startsWith("http"));
        click(main.findViewById(R.id.personal_health_records_rl));
        assertEquals("DossiersListActviity", startedName(main));
    }

    @Test
    public void cameraPictureIsUploadedSavedAndReloaded() throws Exception {
        signIn("13800000003");
        MainActivity main = mine().get();
        // the gallery picks from the shared pictures, where the user's photos are
        click(main.findViewById(R.id.myheader_civ));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gallery));
        // This call takes the gallery pick off the queue, so the next call sees the camera intent.
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        click(main.findViewById(R.id.myheader_civ));
        Dialog photo = ShadowDialog.getLatestDialog();
        click(photo.findViewById(R.id.takephoto));
        assertFalse(photo.isShowing());
        ShadowActivity.IntentForResult shot = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", shot.intent.getAction());
        // The test writes the shot itself, a 40x30 PNG at the path CameraUtil gives, because the
        // result below carries no data intent.
        File picture = new File(CameraUtil.getPhotoPath());
        javax.imageio.ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // receiveResult matches shot.intent to the request code the app used, then delivers
        // RESULT_OK with null data.
        Shadows.shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null);

        waitFor(() -> !api("getUserInfo", "userId", uid()).getAsJsonObject("user").get("userHeadPicUrl").getAsString().isEmpty());
        String url = api("getUserInfo", "userId", uid()).getAsJsonObject("user").get("userHeadPicUrl").getAsString();
        // The bytes served at the saved URL must equal the file written above, so the picture is
        // uploaded unchanged.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), read(new URL(url).openStream()));
        settle();
        click(main.findViewById(R.id.personal_health_records_rl));
        // The health records screen receives the new URL as picurl, so the screen holds the
        // uploaded picture after settling.
        assertEquals(url, nextStarted(main).getStringExtra("picurl"));
    }
}
