/*
 * Tests the farmer's actions on the order detail screen, stage by stage. Each test first builds
 * the order's state with OrderFlowCase's helpers, using the app's own requests. It then opens the
 * screen as the farmer, clicks labelled controls, answers confirmation dialogs with sure and reads
 * the result back from the server store through order(). The order is 20 mu at 8 yuan per mu, so
 * 160 yuan is due before coupons. The coupon tests pick a coupon in CouponListActivity and check
 * the amount that the payment record carries. WeChat payment needs a fake WeChat package installed
 * and a PayResp delivered to WXPayEntryActivity.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.activity.mine.CouponListActivity;
import com.telvora.activity.purse.PurseMainActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.intelligentfarmers.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.hzy.common.views.StarBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The farmer's actions on the order detail screen (OrderDetialActivity), from release to rating. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // its classes carry no stack map frames: rewritten, they verify
public class OrderDetailFarmerTest extends OrderFlowCase {

    @Test
    public void pendingOrderAddsPriceShowsNearbyOwnersAndCancels() throws Exception {
        // Type "5" prices the order at 8 yuan per mu over 20 mu, 160 yuan in all.
        release("5");
        OrderDetialActivity detail = open(farmer, true);
        assertTrue(shown(detail).contains("待接单"));

        click(detail.findViewById(R.id.right_btnTx), "我要加价");
        // The price dialog opens only after its options arrive from the server.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.getWindow().getDecorView(), "10%");
        picker.findViewById(R.id.bottom_btn).performClick();
        waitFor(() -> shown(detail).contains("16.00")); // 10% of 20 mu × 8 yuan
        // The picked option is stored on the order as the percentage string "10".
        assertEquals("10", order().getString("addPercent"));

        click(detail.findViewById(R.id.bottom_btn), "附近机主");
        // This button only starts the nearby-owners screen; the screen itself is tested in
        // NearbyOwnersTest.
        assertEquals(NearbyMachinerListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(detail.findViewById(R.id.order_status_action), "取消订单");
        // Only after the confirmation is answered does the cancel request go out.
        sure("点击【确定】将取消订单！");
        waitFor(() -> shown(detail).contains("已取消"));
        // Cancelling sets status "7" and also broadcasts the list reload that MyOrdersTest relies
        // on.
        assertEquals("7", order().getString("status"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "MyOrderListActivity.DATA_RELOAD".equals(i.getAction())));
    }

    @Test
    public void anAddPriceReplyWithoutItsListShowsNoOption() throws Exception {
        release("5");
        // Only the reply's list is missing, so the screen falls back to a toast instead of a
        // dialog.
        server.on("priceTags", call -> null); // success, with no tagList
        OrderDetialActivity detail = open(farmer, true);
        click(detail.findViewById(R.id.right_btnTx), "我要加价");
        // Lets the request and its reply finish before the toast is checked.
        settle();
        toast("无加价信息");
    }

    @Test
    public void takenOrderConfirmsTheOwnerArrivedThenTheWorkDone() throws Exception {
        release("5");
        take();
        OrderDetialActivity detail = open(farmer, true);
        assertTrue(shown(detail).contains("李机"));
        click(detail.findViewById(R.id.order_status_action), "取消订单");
        // Once an owner has taken the order, cancelling first warns that it costs trust score. The
        // dialog is dismissed, so the order stays taken.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消订单将影响您的信任分"));
        ShadowDialog.getLatestDialog().dismiss();

        click(detail.findViewById(R.id.bottom_btn), "确认机主到场");
        sure("确认机主到场？");
        // Confirming arrival sets bizStatus "1", and the button is then removed from the screen.
        waitFor(() -> "1".equals(order().getString("bizStatus")) && find(detail.getWindow().getDecorView(), "确认机主到场") == null);

        as(owner, false);
        // Records the owner's work with the machine used to take the order, as the owner's app
        // would.
        send(r -> r.recordOrder(orderId, order().getJSONObject("takeMachine").getString("id"), owner.getString("id")));
        send(r -> r.updateBizStatus(orderId, "2")); // the owner's work is done
        // Opens the screen again so that it loads the changed order.
        OrderDetialActivity working = open(farmer, true);
        click(working.findViewById(R.id.bottom_btn), "确认作业完成");
        sure("确认作业完成？");
        waitFor(() -> shown(working).contains("去付款"));
        // Status "4" is the unpaid state, with 20 mu × 8 yuan = 160.00 due.
        assertEquals("4", order().getString("status"));
        assertTrue(shown(working).contains("160.00"));
    }

    @Test
    public void picksACouponAndPaysThroughWeChat() throws Exception {
        workDone();
        // A 20 yuan discount on orders of at least 100, unused (status "0") and valid until the
        // far end date.
        JSONObject coupon = server.store.insert("coupons", JSON.parseObject("{amount:'20',condition:'100',couponType:'满减券',couponWay:'1',"
                + "usePeople:'农主专享',useStart:'',useFinish:'2099-12-31',status:'0',userId:'" + farmer.getString("id") + "'}"));
        OrderDetialActivity detail = open(farmer, true);
        // This row starts the coupon list, passing the orderId that the next assertion checks.
        detail.findViewById(R.id.bottom_layout_price).findViewById(R.id.price4_layout).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(orderId, pick.getStringExtra("orderId"));
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
        waitFor(() -> find(coupons.getWindow().getDecorView(), "满100可用") != null);
        click(coupons.getWindow().getDecorView(), "满100可用");
        // The chosen coupon shows as 20 yuan off, and 160 − 20 leaves 140.00 due.
        waitFor(() -> shown(detail).contains("20元") && shown(detail).contains("140.00"));

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo(); // the WeChat app on the phone, with its pay screen
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        // Installing this package lets the pay step find WeChat. Without it, the screen shows the
        // install-WeChat toast that a later test checks.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(detail.findViewById(R.id.bottom_btn), "去付款");
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_wx).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null); // the pay request, to the WeChat app
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        JSONObject payment = server.store.table("payments").get(0);
        // The request to WeChat carries the payment's tradeNo from the server as its prepay id.
        assertEquals(payment.getString("tradeNo"), toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("140.00", payment.getString("amount"));

        payment.put("paid", "1"); // the provider's notice
        // Delivering WeChat's OK result, after the server marked the payment paid, moves the
        // detail to 待评价.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid()).setup();
        waitFor(() -> shown(detail).contains("待评价"));
        assertEquals("140.00", order().getString("payPrice"));
        // Paying uses up the coupon, setting its status to "1".
        assertEquals("1", coupon.getString("status"));
        as(owner, false); // the owner's wallet shows the income at once
        TextView balance = Robolectric.buildActivity(PurseMainActivity.class).setup().get().findViewById(R.id.balance);
        // The owner's balance shows the full 140.00 paid.
        waitFor(() -> balance.getText().toString().equals("140.00"));
    }

    @Test
    public void dueWithADiscountOrAPerMuCouponIsWhatThePaymentCarries() throws Exception {
        workDone();
        // A live view of the table, so its size grows as each iteration's payment is stored.
        List<JSONObject> payments = server.store.table("payments");
        // amount, type, way, as listed, as picked, due for 20 mu at 160 yuan
        for (String[] c : new String[][]{{"90", "折扣券", "1", "9折券", "9折", "144.00"}, {"2", "满减券", "2", "2/亩", "2元/亩", "120.00"}}) {
            // Condition "0" lets each coupon apply to the 160 yuan order.
            server.store.insert("coupons", JSON.parseObject("{amount:'" + c[0] + "',condition:'0',couponType:'" + c[1] + "',couponWay:'" + c[2]
                    + "',usePeople:'农主专享',useStart:'',useFinish:'2099-12-31',status:'0',userId:'" + farmer.getString("id") + "'}"));
            OrderDetialActivity detail = open(farmer, true);
            View prices = detail.findViewById(R.id.bottom_layout_price);
            prices.findViewById(R.id.price4_layout).performClick();
            // Builds the coupon list that the click above started.
            CouponListActivity coupons = next(detail, CouponListActivity.class);
            waitFor(() -> find(coupons.getWindow().getDecorView(), c[3]) != null);
            click(coupons.getWindow().getDecorView(), c[3]);
            waitFor(() -> find(prices, c[4]) != null);
            // The index of the payment this iteration creates, since each earlier iteration added
            // one.
            int made = payments.size();
            click(detail.findViewById(R.id.bottom_btn), "去付款");
            ShadowDialog.getLatestDialog().findViewById(R.id.pay_ali).performClick();
            waitFor(() -> payments.size() > made);
            // A 90 discount coupon takes 10% off: 160 × 0.9 = 144.00. A per-mu coupon of 2 takes 2
            // × 20 mu: 160 − 40 = 120.00.
            assertEquals(c[5], payments.get(made).getString("amount"));
            // The price line shows the same due amount, prefixed with ¥.
            assertEquals("¥" + c[5], ((TextView) prices.findViewById(R.id.price0)).getText().toString());
        }
    }

    @Test
    public void unconfirmedPaymentStaysPayingAndAlipayAnswersUnpaid() throws Exception {
        workDone();
        OrderDetialActivity detail = open(farmer, true);
        // With no coupons stored, the field's hint says that none are available. Waiting for it
        // means the order's prices have loaded.
        waitFor(() -> "暂无可用优惠券".equals(String.valueOf(((TextView) detail.findViewById(R.id.bottom_layout_price).findViewById(R.id.price4)).getHint())));
        click(detail.findViewById(R.id.bottom_btn), "去付款");
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_wx).performClick();
        // No WeChat package is installed here, so the WeChat button only shows a toast.
        toast("请先安装微信");
        click(detail.findViewById(R.id.bottom_btn), "去付款");
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.pay_ali).performClick();
        waitFor(() -> server.store.table("payments").size() == 1 && ShadowDialog.getLatestDialog() != pay); // the pay error dialog
        // An Alipay attempt that never completes stores a payment record but leaves the order
        // unpaid at status "4".
        assertEquals("4", order().getString("status"));

        // The WeChat reply reuses the payment that the Alipay attempt stored. Because the server
        // never marked it paid, the screen stays at 支付中.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPaid()).setup();
        waitFor(() -> shown(detail).contains("支付中"));
        assertEquals("0", server.store.table("payments").get(0).getString("paid"));
    }

    @Test
    public void ratesTheOwnerAndEndsOnTheHomePage() throws Exception {
        workDone();
        as(owner, false);
        // The owner reports the offline payment, which moves the order to rating.
        send(r -> r.updateBizStatus(orderId, "4")); // paid offline
        OrderDetialActivity detail = open(farmer, true);
        ((StarBar) detail.findViewById(R.id.starBar)).setStarMark(4);
        click(detail.findViewById(R.id.bottom_btn), "提交评价");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent success = shadowOf(detail).getNextStartedActivity();
        assertEquals(EvaluationSuccessActivity.class.getName(), success.getComponent().getClassName());
        JSONObject comment = order().getJSONArray("orderCommentList").getJSONObject(0);
        assertEquals("4", comment.getString("score"));
        // Role "0" marks the farmer's comment; the owner's is "1".
        assertEquals("0", comment.getString("role"));
        waitFor(() -> shown(detail).contains("已完成"));

        Activity done = Robolectric.buildActivity(EvaluationSuccessActivity.class, success).setup().get();
        // Going home from the success screen also finishes the detail screen, as the last
        // assertion checks.
        done.findViewById(R.id.bottom_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    /** The WeChat app's pay result for the order. */
    private Intent weChatPaid() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Uses the first stored payment's tradeNo, so a payment must exist before this is called.
        resp.prepayId = server.store.table("payments").get(0).getString("tradeNo");
        Intent intent = weChatReply(resp, "YOUR_WECHAT_APP_ID", WXPayEntryActivity.class);
        // Checks that weChatReply routed the reply to the app's pay entry screen.
        assertEquals(WXPayEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
