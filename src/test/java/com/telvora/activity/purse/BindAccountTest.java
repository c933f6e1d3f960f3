/*
 * Tests the bound-account screens: the list of withdrawal accounts, the add form and its bank
 * picker. Helpers mark the logged-in user as real-name certified on both the test server and the
 * saved session. They also pick the account type from the bottom sheet, then type the number and
 * SMS code and submit. Tests check the list, the server's bankCards table and the user's
 * bindAccountCount. The list controller is paused when the form opens and resumed after it closes,
 * so the list's reload on resume is what shows the new account.
 */
package com.telvora.activity.purse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.setting.RealNameAuthActivity;
import com.telvora.intelligentfarmers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.http.UserSession;
import stub.server.Users;

/** Bound withdrawal accounts: the list, binding one (type, bank, number, SMS code), deleting one. */
public class BindAccountTest extends AppTest {

    /**
     * Rows share the item_value id, so the row id decides which value is read.
     */
    private static String value(Activity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.item_value)).getText().toString();
    }

    /** The logged-in user passes the real-name check. */
    private JSONObject certify(JSONObject user) throws Exception {
        user.put("realName", "王建国");
        user.put("idCard", "410102199001011234");
        // The session is rebuilt from the same fields the server exposes, so the client sees the
        // real name without a new login; the JSON string carries it between the two JSON
        // libraries.
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
        return user;
    }

    /** Picks the account type in the bottom sheet: 0 支付宝, 1 银联. */
    private void chooseType(Activity form, int position) throws Exception {
        form.findViewById(R.id.item2).findViewById(R.id.item_choose_layout).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lvGroup);
        // The sheet fills its list after showing, so both type rows are awaited before one is
        // tapped.
        waitFor(() -> types.getChildCount() == 2);
        types.getChildAt(position).performClick();
    }

    /** Types the account number, asks for the SMS code, types the code and submits. */
    private void submit(Activity form, String number, String code) throws Exception {
        ((EditText) form.findViewById(R.id.item3).findViewById(R.id.item_value)).setText(number);
        form.findViewById(R.id.get_code_btn).performClick();
        // A code appears in smsCodes only once the server has handled the request; the phone here
        // must be the logged-in one.
        waitFor(() -> server.store.smsCodes.containsKey("13800000001"));
        ((EditText) form.findViewById(R.id.edit_code)).setText(code == null ? server.store.smsCodes.get("13800000001") : code);
        form.findViewById(R.id.bottom_btn).performClick();
    }

    @Test
    public void bindsABankCardFromTheBankListThenDeletesIt() throws Exception {
        JSONObject user = certify(loginAs("13800000001", "王机主"));
        ActivityController<UserAccountBindListActivity> listing = Robolectric.buildActivity(UserAccountBindListActivity.class).setup();
        UserAccountBindListActivity accounts = listing.get();
        // With no accounts yet, the list shows its empty layout.
        waitFor(() -> accounts.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无绑定", ((TextView) accounts.findViewById(R.id.empty_text)).getText().toString());
        accounts.findViewById(R.id.bottom_btn).performClick();
        // Pausing here lets the later resume() play the return to the list.
        listing.pause();
        UserAccountBindAddActivity form = next(accounts, UserAccountBindAddActivity.class);
        // The holder name comes from the certified real name, not from typing.
        assertEquals("王建国", value(form, R.id.item1));

        chooseType(form, 1);
        // The bank row opens the bank list as its own activity.
        form.findViewById(R.id.item30).findViewById(R.id.item_choose_layout).performClick();
        BindAddChooseBankActivity banks = next(form, BindAddChooseBankActivity.class);
        ListView bankRows = banks.findViewById(R.id.list);
        // The test server starts with three banks.
        waitFor(() -> bankRows.getChildCount() == 3);
        // the platform adds a bank; pulling the list down shows the list once more, with it
        server.store.ref.getJSONArray("banks").add(JSONObject.parseObject("{id:'4',bankName:'中国银行'}"));
        View pull = banks.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y=20 and is dragged 400 px down, with each event 10 ms after the
        // previous, as a pull-to-refresh.
        int[] dys = {0, 40, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], pull.getWidth() / 2f, 20 + dys[i], 0));
        }
        waitFor(() -> bankRows.getChildCount() == 4);
        // The adapter count checks the data, not only the rows laid out.
        assertEquals(4, bankRows.getAdapter().getCount());
        // The second row; the form's bank row must then show its name and the bank list must
        // close.
        bankRows.getChildAt(1).performClick();
        waitFor(() -> value(form, R.id.item30).equals("中国工商银行"));
        assertTrue(banks.isFinishing());

        submit(form, "6222020200112233445", null);
        waitFor(form::isFinishing);
        // bindAccountCount is kept on the user record as a string.
        assertEquals("1", user.getString("bindAccountCount"));

        listing.resume(); // back on the list, told to reload
        ListView list = accounts.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        // The row's texts, each followed by a newline: type label, bank, number label, number and
        // the delete button.
        assertEquals("账号类型\n中国工商银行\n账号\n6222020200112233445\n删除\n", texts(list.getChildAt(0)));

        list.getChildAt(0).findViewById(R.id.bottom_btn).performClick();
        // Deleting asks for confirmation first; only the dialog's sure button removes the card.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        waitFor(() -> accounts.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertTrue(server.store.table("bankCards").isEmpty());
        assertEquals("0", user.getString("bindAccountCount"));
    }

    @Test
    public void asksForTheRealNameFirstAndRefusesAWrongSmsCode() throws Exception {
        JSONObject user = loginAs("13800000001", "王机主");
        UserAccountBindListActivity accounts = Robolectric.buildActivity(UserAccountBindListActivity.class).setup().get();
        waitFor(() -> accounts.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        // Without a real name, the empty text asks for verification first and the bottom button
        // leads to the real-name screen instead of the form.
        assertEquals("绑定账号需先实名认证", ((TextView) accounts.findViewById(R.id.empty_text)).getText().toString());
        accounts.findViewById(R.id.bottom_btn).performClick();
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());

        certify(user);
        // The form is built directly, with no list controller behind it.
        UserAccountBindAddActivity form = Robolectric.buildActivity(UserAccountBindAddActivity.class).setup().get();
        chooseType(form, 0);
        assertEquals("支付宝", value(form, R.id.item2));
        // A given code rather than the stored one: the server must refuse it, the form must stay
        // open and nothing must be stored.
        submit(form, "wang@example.com", "000000");
        toast("验证码错误");
        assertFalse(form.isFinishing());
        assertTrue(server.store.table("bankCards").isEmpty());
    }
}
