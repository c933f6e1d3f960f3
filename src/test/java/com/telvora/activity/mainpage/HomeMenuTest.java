/*
 * Each test starts MainActivity through HomeCase.open and checks what the left drawer and the top
 * bar do, with and without a logged-in user. A user is saved with user() before open, so the
 * activity reads the session at start and unlocks the drawer. The drawer slides in over drawn
 * frames, so after a click that opens it, frames() draws the screen repeatedly while the main
 * looper's clock runs; only then is isDrawerOpen true. Each started screen is read with next(),
 * which consumes it, so every check sees only what the last click started.
 */
package com.telvora.activity.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvora.activity.LoginActivity;
import com.telvora.activity.find.FindListActivity;
import com.telvora.activity.find.WorkFindListActivity;
import com.telvora.activity.mine.CouponListActivity;
import com.telvora.activity.mine.MyStatisticalActivity;
import com.telvora.activity.order.MyOrderListActivity;
import com.telvora.activity.purse.PurseMainActivity;
import com.telvora.activity.setting.PersonalSettingsActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.StoragePaths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.http.ApiRequest;
import app.http.UserSession;

/** The home screen's drawer (menu, avatar) and its top bar. */
public class HomeMenuTest extends HomeCase {

    /**
     * The activity's root layout is the DrawerLayout; the cast fails if that layout's root type
     * changes.
     */
    private static DrawerLayout drawer(Activity home) {
        return (DrawerLayout) home.findViewById(R.id.activity_main);
    }

    /** The screen drawing its frames for a while (the drawer slides in as it is drawn). */
    private static void frames(Activity home) {
        // The bitmap is sized to the decor view, which has a size only once the activity is laid
        // out; Bitmap.createBitmap rejects a zero width or height.
        View screen = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms each let 640 ms of main-looper time pass, with a draw after each step
        // so the slide animation advances.
        for (int i = 0; i < 40; i++) {
            later(16);
            screen.draw(canvas);
        }
    }

    @Test
    public void drawerIsLockedUntilLogin() throws Exception {
        // No user is saved, so the drawer starts locked closed.
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer(home).getDrawerLockMode(Gravity.LEFT));
        // The menu button does not open the locked drawer; it asks the user to log in, and
        // confirming that prompt starts the login screen.
        home.findViewById(R.id.left_btn3).performClick();
        assertFalse(drawer(home).isDrawerOpen(Gravity.LEFT));
        sure("您尚未登录");
        assertEquals(LoginActivity.class.getName(), screen(next(home)));
    }

    @Test
    public void drawerShowsTheUserAndEachEntryOpensItsScreen() throws Exception {
        user("13800000001", "王农");
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer(home).getDrawerLockMode(Gravity.LEFT));
        assertEquals("王农", ((TextView) home.findViewById(R.id.left_menu_name)).getText().toString());

        // Pairs of a drawer entry's view id and the screen its click must start; two different
        // entries both lead to MyStatisticalActivity.
        Object[][] entries = {
                {R.id.icon_left_menu_order, MyOrderListActivity.class},
                {R.id.icon_left_menu_qiaobao, PurseMainActivity.class},
                {R.id.icon_left_menu_fx, FindListActivity.class},
                {R.id.icon_left_menu_zgz, MyStatisticalActivity.class},
                {R.id.icon_left_menu_mymachiner, MyStatisticalActivity.class},
                {R.id.icon_left_menu_coupon, CouponListActivity.class},
                {R.id.icon_left_menu_setting, PersonalSettingsActivity.class},
        };
        for (Object[] entry : entries) {
            // The previous entry's click closed the drawer, so each round opens it again and waits
            // for the frames before clicking.
            home.findViewById(R.id.left_btn3).performClick();
            frames(home);
            assertTrue(drawer(home).isDrawerOpen(Gravity.LEFT));
            home.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), screen(next(home)));
            // The drawer closes on a delayed task, so a second of looper time passes before it is
            // checked as closed.
            later(1000);
            assertFalse(drawer(home).isDrawerOpen(Gravity.LEFT));
        }
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShown() throws Exception {
        JSONObject me = user("13800000001", "王农");
        // Permissions are granted before the activity starts, so tapping the avatar goes straight
        // to the photo source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePaths.storagePermissions); // camera, storage allowed
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        home.findViewById(R.id.left_btn3).performClick();
        frames(home);
        home.findViewById(R.id.left_menu_icon).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.btn1).performClick(); // 从相册选择
        // The pick is started for a result; passing the same intent back to receiveResult routes
        // the reply to that request.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real 120x90 green JPEG is written so the app has an image it can decode and upload,
        // handed back as a file URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "field.jpg"); // the gallery's photo
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload finishes asynchronously, so each poll lets 100 ms of looper time pass until
        // the session holds an avatar URL.
        waitFor(() -> {
            later(100);
            return !UserSession.getAvatarUrl().isEmpty();
        });

        // By now the user record from user() carries the uploaded image's path, which must exist
        // on the stub server with some bytes and match the session.
        String image = me.getString("image");
        assertTrue(server.store.page(image).bytes.length > 0);
        assertEquals(image, UserSession.getAvatarUrl());
        // The image loader's key for the view may end in a size suffix such as "_120x90"; the
        // regex strips it before comparing with the server address plus the path.
        assertEquals(ApiRequest.SERVER + image, ImageLoader.getInstance().getLoadingUriForView((android.widget.ImageView) home.findViewById(R.id.left_menu_icon)).replaceAll("_\\d+x\\d+$", ""));
    }

    @Test
    public void topBarCallsServiceAndOpensJobAdsAndDiscover() throws Exception {
        // No user is saved: the top bar works while logged out.
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        home.findViewById(R.id.right_btn).performClick();
        sure("确定联系客服？");
        // The customer service call is a VIEW intent with a tel: URI, started only after the
        // prompt is confirmed.
        Intent call = next(home);
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        home.findViewById(R.id.kefu).performClick();
        assertEquals(WorkFindListActivity.class.getName(), screen(next(home)));
        home.findViewById(R.id.findMain).performClick();
        assertEquals(FindListActivity.class.getName(), screen(next(home)));
    }
}
