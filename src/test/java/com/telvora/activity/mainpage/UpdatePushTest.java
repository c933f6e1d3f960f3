/*
 * Tests of what MainActivity does at start, namely the update check, the update dialog with its
 * download, and stored notices, and of push messages arriving while it is on top. newVersion edits
 * the stub server's version entry before the activity opens, so the start check sees a newer
 * version; the download is run through the dialog's button or directly with DownloadTask. push()
 * sends the push service's custom message broadcast, and each pushType leads either to a screen
 * started after the confirmed dialog or to a dialog only.
 */
package com.telvora.activity.mainpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.telvora.activity.mine.CouponListActivity;
import com.telvora.activity.order.AcceptableOrderDetailActivity;
import com.telvora.activity.purse.PurseDetailedListActivity;
import com.telvora.activity.setting.PersonalSettingsActivity;
import com.telvora.intelligentfarmers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.http.ApiRequest;
import app.http.DownloadTask;
import app.http.UpdateDialogManager;
import cn.jpush.android.api.JPushInterface;

/** What the home screen shows at its start, and push messages on the screen on top. */
public class UpdatePushTest extends HomeCase {

    /**
     * The update's path on the stub server: used both as the version's updateUrl and as the key of
     * the file served for it.
     */
    private static final String APK = "download/intelligentfarmers-1.1.apk";

    /** The server's latest version: 1.1 (the app is 1.0); flag "1" = forced. */
    private void newVersion(String flag) {
        // Edits the stub's shared version entry in place, so it must run before the home screen
        // opens.
        JSONObject version = server.store.ref.getJSONObject("version");
        version.put("newVersion", "1.1");
        version.put("updateContent", "作业轨迹更准确");
        version.put("updateUrl", APK);
        version.put("updateFlag", flag);
    }

    private static Dialog updateDialog() {
        // Other dialogs such as notices can be the latest one, so all shown dialogs are searched
        // for the update dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof UpdateDialogManager.UpdateDialog) return shown;
        return null;
    }

    /** The home screen's update dialog: the new version and its changes. */
    private Dialog offered() throws Exception {
        waitFor(() -> updateDialog() != null);
        String shown = texts(updateDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("最新版本:1.1") && shown.contains("作业轨迹更准确"));
        return updateDialog();
    }

    /** The push service's broadcast of a custom message to this app. */
    private static void push(String message) {
        // Category and package are the app's own so the broadcast reaches the app's push receiver;
        // the 10 ms of looper time let its posted work run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.telvora.intelligentfarmers").setPackage("com.telvora.intelligentfarmers")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        later(10);
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        newVersion("0");
        // External storage is reported mounted so the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        Dialog update = offered();
        // A flag of "0" keeps the close button visible.
        assertEquals(View.VISIBLE, update.findViewById(R.id.pop_close).getVisibility());

        while (next(home) != null) ; // (the permission request of the start)
        update.findViewById(R.id.subAction2).performClick();
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] install = {null};
        waitFor(() -> {
            later(10);
            return (install[0] = next(home)) != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer gets a content URI from the app's file provider, not a file URI.
        assertEquals("com.telvora.intelligentfarmers.fileprovider", install[0].getData().getAuthority());
        // The saved file's name differs from the server path, and its bytes must equal the served
        // file's.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/qcd1.1.apk");
        assertArrayEquals(server.store.page(APK).bytes, Files.readAllBytes(apk.toPath()));
        assertFalse(update.isShowing());
    }

    @Test
    public void aLargeUpdateShowsItsProgressToTheEndAndACutOneFails() throws Exception {
        // 24 << 20 is 25,165,824 zero bytes, 24 MiB.
        server.store.putFile(APK, "application/vnd.android.package-archive", new byte[24 << 20]); // over 21 MB
        List<Object> big = download(ApiRequest.SERVER + APK);
        // The last two reports are progress 100 and then success, so progress reaches its end
        // before success.
        assertEquals(Arrays.asList(100, true), big.subList(big.size() - 2, big.size()));

        // Port 0 takes any free port. The handler announces 4096 bytes but sends 1024 and closes,
        // so the download ends early and must report failure and show the failure toast.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // announces 4 KB, sends 1 KB and closes
        cut.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4096);
            exchange.getResponseBody().write(new byte[1024]);
            exchange.close();
        });
        cut.start();
        try {
            List<Object> cutShort = download("http://127.0.0.1:" + cut.getAddress().getPort() + "/" + APK);
            assertEquals(false, cutShort.get(cutShort.size() - 1));
            toast("下载失败,请重试！");
        } finally {
            cut.stop(0);
        }
    }

    /** The update's download as the dialog's button starts it: the progress it reports, then true when done or false when failed. */
    private List<Object> download(String url) throws Exception {
        // The task is built as the dialog's button builds it, with version "1.1", so its reports
        // can be checked without the dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<Object> reported = new ArrayList<>();
        new DownloadTask(RuntimeEnvironment.getApplication(), url, "1.1", new DownloadTask.DownloadListener() {
            @Override
            public void onSuccess() {
                reported.add(true);
            }

            @Override
            public void onFailure() {
                reported.add(false);
            }

            @Override
            public void onProgress(int result) {
                reported.add(result);
            }
        }).execute();
        // Progress values are Integers and the final result is a Boolean, so the wait ends at the
        // first Boolean; a failure before any progress leaves just [false].
        waitFor(() -> !reported.isEmpty() && reported.get(reported.size() - 1) instanceof Boolean);
        return reported;
    }

    @Test
    public void forcedUpdateCannotBeClosed() throws Exception {
        newVersion("1");
        open(R.id.farmerPageView, "植保无人机");
        Dialog update = offered();
        // A flag of "1" hides the close button, and a back press leaves the dialog showing.
        assertEquals(View.INVISIBLE, update.findViewById(R.id.pop_close).getVisibility());
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void sameVersionShowsNothingAndSettingsSayUpToDate() throws Exception {
        // The version entry is left as set up, so the start check shows no update dialog.
        user("13800000001", "王农");
        open(R.id.farmerPageView, "植保无人机");
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        // The settings item starts the same check by hand, which answers with the up-to-date
        // toast.
        settings.findViewById(R.id.item3).performClick(); // 版本更新
        toast("当前已是最新版本");
        assertNull(updateDialog());
    }

    @Test
    public void loggedOutStartShowsNoLoginToastNorProfilePrompt() throws Exception {
        // Logged out, the start shows no toast and no dialog at all.
        open(R.id.farmerPageView, "植保无人机");
        settle();
        assertTrue(toasts().isEmpty() && ShadowToast.getTextOfLatestToast() == null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedNoticeShowsOnStartUntilNotAgain() throws Exception {
        // A notice stored before start is shown in a dialog with its content.
        JSONObject notice = new JSONObject();
        notice.put("title", "停电通知");
        notice.put("content", "明日检修线路");
        server.store.insert("notices", notice);
        open(R.id.farmerPageView, "植保无人机");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog shown = dialog("明日检修线路");
        click(shown.getWindow().getDecorView(), "不再提醒");
        // After "不再提醒", a second start opens no new dialog: the latest dialog is still the first
        // one.
        open(R.id.farmerPageView, "植保无人机");
        settle();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void couponPushOpensTheCouponList() throws Exception {
        user("13800000001", "王农");
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        // pushType "2" shows the message with a close button, and confirming it opens the coupon
        // list.
        push("{\"pushType\":\"2\",\"message\":\"您获得一张10元优惠券\"}");
        assertTrue(texts(dialog("您获得一张10元优惠券").getWindow().getDecorView()).contains("关闭"));
        sure("您获得一张10元优惠券");
        assertEquals(CouponListActivity.class.getName(), screen(next(home)));
    }

    @Test
    public void otherPushesOpenWalletHistoryOrderOrOnlyShowTheMessage() throws Exception {
        user("13800000001", "王农");
        MainActivity home = open(R.id.farmerPageView, "植保无人机");
        // pushType "3" leads to the wallet's history, and pushType "4" to the order detail, whose
        // orderId extra comes from the message.
        push("{\"pushType\":\"3\",\"message\":\"提现已到账\"}");
        sure("提现已到账");
        assertEquals(PurseDetailedListActivity.class.getName(), screen(next(home)));

        push("{\"pushType\":\"4\",\"message\":\"附近有新订单\",\"orderId\":\"108\"}");
        sure("附近有新订单");
        Intent order = next(home);
        assertEquals(AcceptableOrderDetailActivity.class.getName(), screen(order));
        assertEquals("108", order.getStringExtra("orderId"));

        while (next(home) != null) ; // (the permission request of the start)
        push("{\"pushType\":\"1\",\"message\":\"系统维护通知\"}");
        // pushType "1" hides the dialog's cancel button, and confirming starts nothing.
        assertEquals(View.GONE, dialog("系统维护通知").findViewById(R.id.view_custom_alter_dialog_cancel).getVisibility());
        sure("系统维护通知");
        assertNull(next(home));
    }
}
