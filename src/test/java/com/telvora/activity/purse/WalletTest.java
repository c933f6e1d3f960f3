/*
 * Tests the wallet screens against the test server: the purse page, the cash history, the
 * withdrawal form and the withdrawal history. State is set up straight on the user record and the
 * store tables. alipay inserts a bound account row, and withdraw posts a withdrawal through
 * ApiRequest and waits for its deposits row, so setup does not pass through the screens. The list
 * tests read a first page of ten rows, then call nextPage to drag past the end and load the rest.
 */
package com.telvora.activity.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.WebViewActivity;
import com.telvora.intelligentfarmers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.http.ApiRequest;
import app.http.UserSession;

/** The wallet: balance, cash history, withdrawing to a bound account, withdrawal history. */
public class WalletTest extends AppTest {

    /** Scrolls the list to its end and drags it up past the footer, as a user asks for the next page. */
    private void nextPage(Activity activity, ListView list) throws Exception {
        // Selecting the last item scrolls to the end; the wait makes sure the list can't scroll
        // further, so the drag pulls past the footer.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Negative offsets drag upward from the middle, 40 then 400 px, and release there: the
        // reverse of a pull-to-refresh.
        int[] dys = {0, -40, -400, -400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], layout.getWidth() / 2f, layout.getHeight() / 2f + dys[i], 0));
        }
    }

    private static String value(Activity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.item_value)).getText().toString();
    }

    /** An Alipay account of the user, as bindAccount keeps it. */
    private String alipay(JSONObject user, String number) {
        // The row holds the fields the account screens read: type, number, an empty bank name and
        // a status.
        JSONObject card = JSONObject.parseObject("{cardType:'2',cardNumber:'" + number + "',bankName:'',status:'1'}");
        card.put("userId", user.getString("id"));
        // The count is set to 1 whatever it was, so a second call for one user still leaves it at
        // 1.
        user.put("bindAccountCount", "1");
        // The returned id is what withdrawals name as their account.
        return server.store.insert("bankCards", card).getString("id");
    }

    /** A withdrawal sent through the app's request, as the withdrawal screen sends it. */
    private void withdraw(String amount, String accountId) throws Exception {
        int before = server.store.table("deposits").size();
        // The callback does nothing; the wait on the deposits table below shows the call has
        // finished.
        ApiRequest request = ApiRequest.create(RuntimeEnvironment.getApplication(), response -> { });
        request.deposit(amount, accountId, null);
        request.executeAsync();
        // Waiting for exactly one more row keeps successive withdrawals in order, which the
        // history test relies on when it reads row 10.
        waitFor(() -> server.store.table("deposits").size() == before + 1);
    }

    @Test
    public void showsTheBalanceKeptUpToDateAndOpensHistoryAndWithdrawal() throws Exception {
        JSONObject user = loginAs("13800000001", "王机主");
        // The change is made only on the server, so the purse must fetch it rather than show the
        // login's copy.
        user.put("balance", "1250.50"); // credited on the server since the login

        PurseMainActivity purse = Robolectric.buildActivity(PurseMainActivity.class).setup().get();
        TextView balance = purse.findViewById(R.id.balance);
        waitFor(() -> balance.getText().toString().equals("1250.50"));
        // The fetched balance is also written into the session.
        assertEquals("1250.50", UserSession.getBalance());

        // bottom_btn1 opens the cash history; bottom_btn2 opens the withdrawal form.
        purse.findViewById(R.id.bottom_btn1).performClick();
        assertEquals(PurseDetailedListActivity.class.getName(), shadowOf(purse).getNextStartedActivity().getComponent().getClassName());
        purse.findViewById(R.id.bottom_btn2).performClick();
        assertEquals(WithdrawalsMainActivity.class.getName(), shadowOf(purse).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheCashHistoryFromAPushMessageWithPaging() throws Exception {
        JSONObject owner = loginAs("13800000001", "王机主");
        // Eleven rows is one more than the first page of ten, so paging is needed.
        for (int i = 0; i < 11; i++) { // the income of orders the owner took, paid by the farmer
            server.store.insert("cash", JSONObject.parseObject("{title:'订单收入',time:'2027-01-01 08:00:00',balance:'+100.00',userId:'" + owner.getString("id") + "'}"));
        }
        owner.put("balance", "1100.00");
        // Withdrawing 50 from 1100 leaves 1050 on the server and adds a withdrawal to the cash
        // history.
        withdraw("50", alipay(owner, "owner@example.com"));
        assertEquals("1050.00", owner.getString("balance"));

        PurseMainActivity purse = Robolectric.buildActivity(PurseMainActivity.class).setup().get();
        // A push of type 3 shows a dialog whose sure button opens the history.
        purse.handlePush(new org.json.JSONObject("{\"pushType\":\"3\",\"message\":\"您有一笔收入到账\"}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        PurseDetailedListActivity history = next(purse, PurseDetailedListActivity.class);

        ListView list = history.findViewById(R.id.list);
        // Ten is the first page; more than one child means the first two rows are laid out before
        // they are read.
        waitFor(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 1);
        TextView spent = list.getChildAt(0).findViewById(R.id.cash);
        TextView earned = list.getChildAt(1).findViewById(R.id.cash);
        // The withdrawal, made after the incomes, comes first; spending shows negative in dark
        // grey and income positive in orange.
        assertTrue(texts(list.getChildAt(0)).startsWith("提现\n"));
        assertEquals("-50.00", spent.getText().toString());
        assertEquals(Color.parseColor("#3c3c3c"), spent.getCurrentTextColor());
        assertTrue(texts(list.getChildAt(1)).startsWith("订单收入\n"));
        assertEquals("+100.00", earned.getText().toString());
        assertEquals(Color.parseColor("#e76d28"), earned.getCurrentTextColor());

        nextPage(history, list);
        // The eleven incomes plus the withdrawal make 12 once the second page is added.
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void withdrawsToAPickedAccountWithTheFeeAndOpensTheRules() throws Exception {
        JSONObject user = loginAs("13800000001", "王机主");
        user.put("balance", "1000.00");
        alipay(user, "wang@example.com");

        WithdrawalsMainActivity form = Robolectric.buildActivity(WithdrawalsMainActivity.class).setup().get();
        TextView limit = form.findViewById(R.id.maxcash_txt);
        // The limit text comes from the server, so its arrival also shows the form has loaded.
        waitFor(() -> limit.getText().toString().equals("当日最多可提现20000元整"));
        ((EditText) form.findViewById(R.id.item1).findViewById(R.id.item_value)).setText("100");
        // At 6 per mille, 100 × 0.006 = 0.60, and 100 − 0.60 = 99.40.
        assertEquals("99.40", ((TextView) form.findViewById(R.id.balance)).getText().toString()); // received
        assertEquals("0.60", value(form, R.id.item2)); // fee: 6 per mille

        // The account row opens the bound-account list for picking; its one row is the account
        // inserted above.
        form.findViewById(R.id.item3).findViewById(R.id.item_choose_layout).performClick();
        UserAccountBindListActivity accounts = next(form, UserAccountBindListActivity.class);
        ListView list = accounts.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitFor(() -> value(form, R.id.item3).equals("支付宝"));
        // Picking a row returns it to the form and closes the list.
        assertTrue(accounts.isFinishing());
        assertEquals("wang@example.com", value(form, R.id.item4));

        form.findViewById(R.id.jyxz_btn).performClick();
        WebViewActivity rules = next(form, WebViewActivity.class);
        // The rules are loaded into a WebView; the same URL is then fetched directly to check the
        // page text.
        String url = shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream page = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            String html = new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("智慧农林APP服务平台交易细则") && html.contains("千分之6"));
        }

        form.findViewById(R.id.bottom_btn).performClick();
        // The success dialog appears only after the server answers, so the test waits until one is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        assertTrue(form.isFinishing());
        // The balance drops by the whole amount, 1000 − 100 = 900, while the deposit records the
        // 99.40 received after the fee.
        assertEquals("900.00", user.getString("balance"));
        assertEquals("99.40", server.store.table("deposits").get(0).getString("cash"));
    }

    @Test
    public void refusesAWithdrawalWithoutAmountOrAccountOrAboveBalanceOrLimit() throws Exception {
        JSONObject user = loginAs("13800000001", "王机主");
        user.put("balance", "10000.00");
        WithdrawalsMainActivity form = Robolectric.buildActivity(WithdrawalsMainActivity.class).setup().get();
        // Waiting for the session balance makes the balance check compare against 10000.
        waitFor(() -> UserSession.getBalance().equals("10000.00"));
        EditText amount = form.findViewById(R.id.item1).findViewById(R.id.item_value);
        // Each case, in this order, breaks one rule: no amount; 20000 above the 10000 balance;
        // 6000 within the balance but above 5000; 100 with no account chosen.
        String[][] cases = {{"", "请输入提现金额"}, {"20000", "提现金额不能大于账号余额"},
                {"6000", "提现金额不能大于5000"}, {"100", "请选择提现账号"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            form.findViewById(R.id.bottom_btn).performClick();
            toast(c[1]);
        }
        // None of the cases may reach the server.
        assertTrue(server.store.table("deposits").isEmpty());
    }

    @Test
    public void listsWithdrawalsWithStateAndReasonOrAmountReceivedWithPaging() throws Exception {
        JSONObject user = loginAs("13800000001", "王机主");
        user.put("balance", "2000.00");
        String account = alipay(user, "wang@example.com");
        // Ten withdrawals of 100 and one of 200 take 1200 of the 2000 balance; the 200 one, made
        // last, is row 10.
        for (int i = 0; i < 10; i++) withdraw("100", account);
        withdraw("200", account);
        // Setting status and reason on the row plays the platform's rejection.
        server.store.table("deposits").get(10).put("status", "已驳回"); // the platform's review
        server.store.table("deposits").get(10).put("reason", "账号信息有误");

        WithdrawalsMainActivity form = Robolectric.buildActivity(WithdrawalsMainActivity.class).setup().get();
        form.findViewById(R.id.right_btnTx).performClick();
        WithdrawalsListActivity history = next(form, WithdrawalsListActivity.class);
        ListView list = history.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 1);
        View rejected = list.getChildAt(0);
        View pending = list.getChildAt(1);
        // The newest, rejected withdrawal comes first, with its reason and no received amount; a
        // pending one shows 99.40 received, which is 100 less the 0.60 fee.
        assertTrue(texts(rejected).startsWith("200.00\n已驳回\n"));
        assertTrue(texts(rejected).contains("账号信息有误"));
        assertFalse(texts(rejected).contains("实际到账"));
        assertTrue(texts(pending).startsWith("100.00\n审核中\n"));
        assertTrue(texts(pending).contains("实际到账：99.40"));

        nextPage(history, list);
        // The eleventh withdrawal arrives with the second page.
        waitFor(() -> list.getAdapter().getCount() == 11);
    }
}
