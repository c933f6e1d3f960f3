/*
 * Tests the owner's and the driver's side of the order detail screen. Each test builds the order
 * with OrderFlowCase's helpers (release, take, working) and adds a driver bound to the owner when
 * it needs one. It then opens the screen as that user in machine-side mode and checks the order in
 * the server store after each confirmed action. The chooser screens that the detail starts are
 * built from their intents and clicked like a user would.
 */
package com.telvora.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.activity.WebViewActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import app.http.ApiRequest;

/** The order detail screen (OrderDetialActivity) for the owner who took the order and the drivers they assign. */
public class OrderDetailOwnerTest extends OrderFlowCase {

    /**
     * Set only by addDriver; tests that do not call it leave it null.
     */
    private JSONObject driver;

    @Test
    public void assignsADriverAndCancelsTheAssignment() throws Exception {
        release("5");
        take();
        addDriver();
        OrderDetialActivity detail = open(owner, false);
        click(detail.findViewById(R.id.right_btnTx), "订单指派");
        Intent choose = shadowOf(detail).getNextStartedActivity();
        // The driver chooser gets the order's id so it can assign that order.
        assertEquals(orderId, choose.getStringExtra("orderId"));
        OrderAcceptChooseUserActivity chooser = Robolectric.buildActivity(OrderAcceptChooseUserActivity.class, choose).setup().get();
        waitFor(() -> find(chooser.getWindow().getDecorView(), "赵手") != null);
        click(chooser.getWindow().getDecorView(), "赵手");
        // Confirming the choice assigns the order, and the detail then shows the driver as not yet
        // accepted.
        chooser.findViewById(R.id.step_one_btn).performClick();
        waitFor(() -> shown(detail).contains("赵手") && shown(detail).contains("待接单"));
        // The assignment is stored as the first entry of userToMachineList, with the driver under
        // machineUser.
        assertEquals(driver.getString("id"), order().getJSONArray("userToMachineList").getJSONObject(0).getJSONObject("machineUser").getString("id"));

        click(detail.findViewById(R.id.views_orderdetail_workdetail), "取消指派");
        sure("确认取消指派？");
        // Cancelling the assignment empties the list, and the driver's name leaves the screen.
        waitFor(() -> order().getJSONArray("userToMachineList").isEmpty() && !shown(detail).contains("赵手"));
    }

    @Test
    public void assignedDriverAcceptsWithAMachine() throws Exception {
        release("5");
        take();
        addDriver();
        // The driver accepts with this machine of the owner's, not with the one used when the
        // order was taken.
        machine(owner, "极飞P100");
        assign();
        OrderDetialActivity detail = open(driver, false);
        click(detail.findViewById(R.id.bottom_btn), "马上接单");
        Intent choose = shadowOf(detail).getNextStartedActivity();
        // Status 1 opens the machine chooser to accept an assigned order.
        assertEquals(1, choose.getIntExtra("status", 0));
        OrderAcceptChooseMachineActivity chooser = Robolectric.buildActivity(OrderAcceptChooseMachineActivity.class, choose).setup().get();
        waitFor(() -> find(chooser.getWindow().getDecorView(), "极飞P100") != null);
        click(chooser.getWindow().getDecorView(), "极飞P100");
        sure("确定接单？");
        waitFor(() -> find(detail.getWindow().getDecorView(), "马上接单") == null);
        // The chosen machine is stored as the assignment's workMachine.
        assertEquals("极飞P100", order().getJSONArray("userToMachineList").getJSONObject(0).getJSONObject("workMachine").getString("toolName"));
        assertTrue(texts(detail.findViewById(R.id.views_orderdetail_workdetail)).contains("待作业"));
    }

    @Test
    public void confirmsAllWorkAndTheOfflinePaymentThenRatesTheFarmer() throws Exception {
        // The order is arrived and the owner's work is recorded, with bizStatus still below done.
        working();
        OrderDetialActivity detail = open(owner, false);
        click(detail.findViewById(R.id.bottom_btn), "确认完成");
        sure("确认完成全部作业？");
        waitFor(() -> shown(detail).contains("待农主确认作业完毕"));
        // Confirming all work sets a finish time on the work record.
        assertTrue(!order().getJSONArray("taskRecordList").getJSONObject(0).getString("finishTime").isEmpty());

        as(farmer, true);
        // The farmer confirms the work, which leaves the owner waiting for payment.
        send(r -> r.updateBizStatus(orderId, "3"));
        OrderDetialActivity payment = open(owner, false);
        assertTrue(shown(payment).contains("待收款"));
        click(payment.findViewById(R.id.bottom_btn), "确认已线下收款");
        sure("请确定是否已收到农主支付的全部应收款？");
        waitFor(() -> shown(payment).contains("提交评价"));
        // Confirming the offline payment records the full 160.00, 20 mu × 8 yuan.
        assertEquals("160.00", order().getString("payPrice"));

        click(payment.findViewById(R.id.bottom_btn), "提交评价");
        waitFor(() -> shown(payment).contains("已完成"));
        JSONObject comment = order().getJSONArray("orderCommentList").getJSONObject(0);
        assertEquals("1", comment.getString("role"));
        // Submitted without touching the stars, so the score is the default 5 and role "1" marks
        // the owner's comment.
        assertEquals("5", comment.getString("score"));
    }

    @Test
    public void opensTheMapCallsTheFarmerAndShowsTheProtocol() throws Exception {
        release("5");
        take();
        OrderDetialActivity detail = open(owner, false);
        detail.findViewById(R.id.order_detail_jobinfo_layout).findViewById(R.id.layout_msg_1).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddressInMapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the latitude that release sent, "34.72".
        assertEquals("34.72", map.getStringExtra("LOCATION_LAT"));

        detail.findViewById(R.id.order_detail_farmer_layout).findViewById(R.id.layout_msg_tel).performClick();
        // The call starts only after the confirmation is answered.
        sure("确定联系农主？");
        assertEquals("tel:13800000001", shadowOf(detail).getNextStartedActivity().getDataString());

        detail.findViewById(R.id.xieyi_btn).performClick();
        Intent protocol = shadowOf(detail).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, protocol).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The protocol page's URL is the API server's base followed by protocol/ and the order id.
        assertEquals(ApiRequest.SERVER + "protocol/" + orderId, url);
        // With \A as the delimiter, next() returns the whole stream, so the page's full HTML is
        // read. It must name both the farmer and the owner.
        String html = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        assertTrue(html.contains("王农") && html.contains("李机"));
    }

    /** A registered user the owner bound as a driver who may take orders. */
    private void addDriver() throws Exception {
        // Logging in as the driver registers them with the server before the owner binds them.
        driver = loginAs("13700000003", "赵手");
        driver(owner, driver);
    }

    /** The owner assigns the order to the driver, as the driver chooser sends it. */
    private void assign() throws Exception {
        // Only the id is set, as the driver chooser sends it.
        Farm_Machine_UserModel model = new Farm_Machine_UserModel();
        model.id = driver.getString("id");
        // Assigning is the owner's action, so the session is switched to the owner first.
        as(owner, false);
        send(r -> r.assignOrder(orderId, Collections.singletonList(model)));
    }
}
