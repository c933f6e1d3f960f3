/*
 * Robolectric tests of the job ad screens: the public list with paging and a work type filter, an
 * ad's detail and applying to it, a poster's own ads with their applicants and take-down, posting
 * through the form, and a company profile. Each test sets up people and ads through the stub
 * server's API under a chosen session. verified and verify give the session user a real name, as
 * switches the session, and post sends an ad as whoever is logged in. The helpers at the end act
 * on lists, form rows and dialogs the way a user would, and later lets a tab's delayed list
 * appear.
 */
package com.telvora.activity.find;

import static com.telvora.activity.find.FindTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.activity.order.AcceptableOrderSearchActivity;
import com.telvora.activity.order.AddressInMapActivity;
import com.telvora.activity.setting.RealNameAuthActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.WorkFindModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.http.UserSession;
import stub.server.Users;

/** Job ads: the list with its tabs, an ad and applying, my ads and my applications, an ad's applicants. */
public class WorkFindTest extends AppTest {

    @Test
    public void listsOpenAdsInTabsWithPagingAndAWorkTypeFilter() throws Exception {
        // The poster is verified before posting, and the seeker logs in only after the ads exist,
        // so the list is read as a different user.
        verified("13900000001", "王老板");
        // Twelve ads in all: eleven of work type 1 and one of type 2, enough for a second page.
        for (int i = 1; i <= 11; i++) post("农机手" + i, "1");
        post("修理工", "2");
        loginAs("13900000002", "李四");

        WorkFindListActivity activity = Robolectric.buildActivity(WorkFindListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertTrue(texts(list).contains("结算：日结 200元1天"));
        // The second page brings the last two ads, 10 + 2 = 12.
        loadMore(activity);
        waitFor(() -> list.getAdapter().getCount() == 12);

        activity.findViewById(R.id.tab2).performClick();
        // The filter dialog's list exists only after the work types are fetched, so picking has to
        // wait for it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvGroup) != null);
        pick("维修工");
        // Of the twelve ads, only the one posted with type 2 is left, which shows that this type
        // is listed as 维修工.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("维修工", ((TextView) activity.findViewById(R.id.tab2)).getText().toString());

        click(list, "修理工");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkFindListDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the tapped ad as a serialized model, and its type name
        // matches the filter.
        assertEquals("维修工", ((WorkFindModel) next.getSerializableExtra("model")).workTypName());
    }

    @Test
    public void appliesWithMessageAndGenderOnceRealNameVerified() throws Exception {
        verified("13900000001", "王老板");
        post("农机手", "1");
        JSONObject seeker = loginAs("13900000002", "李四");
        WorkFindListDetailActivity detail = openAd();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("郑州市中牟县城关镇"));
        // The address button starts the map screen; the test checks only that intent and stays on
        // the detail.
        detail.findViewById(R.id.add_choose_btn).performClick();
        assertEquals(AddressInMapActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        detail.findViewById(R.id.bottom_btn).performClick();
        // Without a real name, applying shows a toast and starts the real-name screen instead of
        // opening the apply dialog.
        toast("您还没实名认证！");
        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // verify rewrites the saved session, so the detail screen already open sees the change on
        // the next tap.
        verify(seeker);
        detail.findViewById(R.id.bottom_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.work_find_msg)).setText("五年农机驾驶经验");
        // The nv option sets the gender stored with the application, which the assert below reads
        // back as 女.
        dialog.findViewById(R.id.nv).performClick();
        dialog.findViewById(R.id.bottom_btn).performClick();
        toast("申请成功");
        JSONObject application = server.store.table("applications").get(0);
        assertEquals("五年农机驾驶经验", application.getString("message"));
        assertEquals("女", application.getString("gender"));
        // After applying, the detail's button shows that this user has already applied.
        assertEquals("您已申请过该工作", ((TextView) detail.findViewById(R.id.bottom_btn)).getText().toString());
        // Applying leaves a second dialog, and the latest one holds the wait-for-reply message.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请耐心等待雇主答复！"));

        // the ad is now among my applications, opened read-only
        WorkFindIsMeActivity mine = Robolectric.buildActivity(WorkFindIsMeActivity.class).setup().get();
        settle();
        // tab2 lists my applications; later gives its list the delay it shows after a switch.
        mine.findViewById(R.id.tab2).performClick();
        later();
        ListView list = mine.findViewById(R.id.list);
        waitFor(() -> texts(list).contains("农机手"));
        click(list, "农机手");
        // The detail is rebuilt from the intent that the tapped application row started, which is
        // the read-only path.
        WorkFindListDetailActivity again = Robolectric.buildActivity(WorkFindListDetailActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        assertTrue(texts(again.getWindow().getDecorView()).contains("用工信息"));
        assertEquals("您已申请过该工作", ((TextView) again.findViewById(R.id.bottom_btn)).getText().toString());
    }

    @Test
    public void myAdShowsItsApplicantsAndIsTakenDown() throws Exception {
        JSONObject boss = verified("13900000001", "王老板");
        post("农机手", "1");
        String workId = server.store.table("works").get(0).getString("id");
        verified("13900000002", "李四");
        // The application is sent through the API while the seeker's session is active, then the
        // session goes back to the poster.
        send(request -> request.addWork("五年农机驾驶经验", workId, "女"));
        as(boss);

        WorkFindIsMeActivity mine = Robolectric.buildActivity(WorkFindIsMeActivity.class).setup().get();
        later();
        ListView list = mine.findViewById(R.id.list);
        // The poster's own ad shows its status 发布中 once the list loads.
        waitFor(() -> texts(list).contains("发布中"));
        click(list, "农机手");
        WorkFindIsMeReleaseActivity ad = Robolectric.buildActivity(WorkFindIsMeReleaseActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The applicants tab title counts them: one application gives (1).
        assertEquals("申请人员(1)", ((TextView) ad.findViewById(R.id.tab2)).getText().toString());
        ad.findViewById(R.id.tab2).performClick();
        later();
        ListView applicants = ad.findViewById(R.id.list);
        waitFor(() -> texts(applicants).contains("李四"));
        // The expected age is computed from the current year, so the assertion does not go stale
        // as years pass.
        String age = (Calendar.getInstance().get(Calendar.YEAR) - 1990) + "岁";
        assertTrue(texts(applicants).contains("女性\n" + age + "\n个人简介：五年农机驾驶经验"));

        ad.findViewById(R.id.right_btnTx).performClick();
        // Taking the ad down needs the confirm dialog; the store's status then reads 2 and the
        // take-down button is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_custom_alter_dialog_sure).performClick();
        waitFor(() -> "已下架".equals(((TextView) ad.findViewById(R.id.bottom_text)).getText().toString()));
        assertEquals("2", server.store.table("works").get(0).getString("status"));
        assertEquals(View.GONE, ad.findViewById(R.id.right_btnTx).getVisibility());
    }

    /** Each tab of my ads pages on its own: back on a tab, the next page follows its own rows. */
    @Test
    public void myPostsAndMyApplicationsPageSeparately() throws Exception {
        // A second poster's single ad gives the main user something to apply to, so the
        // applications tab has exactly one row.
        JSONObject other = verified("13900000003", "赵老板");
        post("装卸工", "3");
        String workId = server.store.table("works").get(0).getString("id");
        verified("13900000001", "王老板");
        // Twelve posts by the main user make tab1 need two pages.
        for (int i = 1; i <= 12; i++) post("农机手" + i, "1");
        // Sent as the main user, whose session is the latest one saved, with an empty message.
        send(request -> request.addWork("", workId, "男"));

        WorkFindIsMeActivity mine = Robolectric.buildActivity(WorkFindIsMeActivity.class).setup().get();
        later();
        ListView list = mine.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 10);
        mine.findViewById(R.id.tab2).performClick();
        later();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Coming back to tab1 shows its first page of 10 again, not the applications tab's single
        // row.
        mine.findViewById(R.id.tab1).performClick();
        later();
        waitFor(() -> list.getAdapter().getCount() == 10);
        loadMore(mine);
        // The second page follows tab1's own rows: 10 + 2 = 12, and the last row is the first ad
        // posted, so the list runs newest first.
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("农机手1", ((WorkFindModel) list.getAdapter().getItem(11)).jobOffer);
    }

    @Test
    public void postsAJobAdThroughEveryRowOfTheForm() throws Exception {
        verified("13900000001", "王老板");
        // The controller is kept so the screen can be paused now and resumed after posting, which
        // makes it load its list again.
        ActivityController<WorkFindIsMeActivity> myAds = Robolectric.buildActivity(WorkFindIsMeActivity.class).setup();
        later();
        myAds.get().findViewById(R.id.right_btnTx).performClick();
        WorkFindReleaseActivity form = Robolectric.buildActivity(WorkFindReleaseActivity.class, shadowOf(myAds.get()).getNextStartedActivity()).setup().get();
        // Pausing the ads screen while the form is used gives the later resume a real pause-resume
        // cycle.
        myAds.pause();

        type(form, R.id.item1, "农机维修");
        choose(form, R.id.item2);
        // confirm accepts the picker's starting value; the asserts below expect today's date for
        // both date rows.
        confirm();
        choose(form, R.id.item3);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lvGroup) != null);
        pick("维修工");
        choose(form, R.id.item4);
        confirm();
        choose(form, R.id.item5);
        pick("月结");
        choose(form, R.id.item9);
        pick("高中");
        type(form, R.id.item6, "6000元1月");
        type(form, R.id.item7, "2");
        choose(form, R.id.item8);
        // Confirming the range picker as it opens gives the stored age 18-45周岁.
        confirm();
        choose(form, R.id.item10);
        pick("男");
        form.findViewById(R.id.line4_layout).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(AcceptableOrderSearchActivity.class.getName(), picker.getComponent().getClassName());
        // the address picker's part: the place it sends back under the action it was given
        AddressSearchOldRecordModel place = new AddressSearchOldRecordModel();
        place.key = "中牟县城关镇";
        place.lat = "34.72";
        place.lng = "113.97";
        // Stands in for the address picker: it broadcasts the place under the backAction string
        // from the picker's intent, which the form listens for.
        form.sendBroadcast(new Intent(picker.getStringExtra("backAction")).putExtra("model", place));
        waitFor(() -> "中牟县城关镇".equals(((TextView) form.findViewById(R.id.line4_value)).getText().toString()));
        ((EditText) form.findViewById(R.id.work_find_msg)).setText("维修拖拉机");
        form.findViewById(R.id.bottom_btn).performClick();

        // The ad is sent, the form closes, and the stored ad holds every row's value in the order
        // joined below.
        toast("发布成功");
        assertTrue(form.isFinishing());
        JSONObject ad = server.store.table("works").get(0);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("农机维修|" + today + "|2|" + today + "|月结|6000元1月|2|18-45周岁|高中|男|中牟县城关镇|维修拖拉机",
                String.join("|", ad.getString("jobOffer"), ad.getString("undercarriageTime"), ad.getString("workTypeId"), ad.getString("jobTime"),
                        ad.getString("settlementType"), ad.getString("salary"), ad.getString("headCount"), ad.getString("age"),
                        ad.getString("education"), ad.getString("gender"), ad.getString("taskAddress"), ad.getString("instructions")));
        // The 0.01 tolerance lets the stored latitude differ a little from the picked 34.72.
        assertEquals(34.72, ad.getDoubleValue("taskLatitude"), 0.01); // sent as WGS-84

        myAds.resume();
        // On resume the ads screen lists the new ad.
        waitFor(() -> texts(myAds.get().findViewById(R.id.list)).contains("农机维修"));
    }

    @Test
    public void aWorkTypeReplyWithoutItsListShowsNoWorkType() throws Exception {
        verified("13900000001", "王老板");
        // The handler returns no body, so the work types call succeeds but carries no tagList.
        server.on("workTags", call -> null); // success, with no tagList
        WorkFindReleaseActivity form = Robolectric.buildActivity(WorkFindReleaseActivity.class).setup().get();
        choose(form, R.id.item3);
        settle();
        // Both the form's work type row and the list's work type tab react to the empty reply with
        // the same toast.
        toast("无工种信息");
        WorkFindListActivity activity = Robolectric.buildActivity(WorkFindListActivity.class).setup().get();
        activity.findViewById(R.id.tab2).performClick();
        settle();
        toast("无工种信息");
    }

    @Test
    public void aJobAdFormWithoutItsPostIsNotSent() throws Exception {
        verified("13900000001", "王老板");
        WorkFindReleaseActivity form = Robolectric.buildActivity(WorkFindReleaseActivity.class).setup().get();
        form.findViewById(R.id.bottom_btn).performClick();
        // An empty form stops at the job post row, and no ad reaches the store.
        toast("请输入招工岗位信息");
        assertTrue(server.store.table("works").isEmpty());
    }

    @Test
    public void savesMyCompanyAndShowsItReadOnlyFromAnAd() throws Exception {
        verified("13900000001", "王老板");
        WorkFindReleaseActivity form = Robolectric.buildActivity(WorkFindReleaseActivity.class).setup().get();
        form.findViewById(R.id.right_btnTx).performClick();
        MyCompayActivity company = Robolectric.buildActivity(MyCompayActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The company form becomes visible only after its data has loaded.
        waitFor(() -> company.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        type(company, R.id.item1, "中牟农机合作社");
        type(company, R.id.item2, "中牟县城关镇");
        company.findViewById(R.id.right_btnTx).performClick();
        // A save without a phone is refused with a toast, and the screen stays open.
        toast("请输入企业电话");
        type(company, R.id.item3, "0371-62100000");
        ((EditText) company.findViewById(R.id.item4)).setText("农机作业与维修");
        company.findViewById(R.id.right_btnTx).performClick();
        // A valid save closes the screen, and the stored company is found by the poster's user id.
        waitFor(company::isFinishing);
        assertEquals("0371-62100000", server.store.find("companies", "userId", UserSession.getUserId()).getString("companyPhone"));

        // The ad is posted while the poster is still logged in; only then does the seeker log in
        // to view it.
        post("农机手", "1");
        loginAs("13900000002", "李四");
        WorkFindListDetailActivity detail = openAd();
        detail.findViewById(R.id.right_btnTx).performClick();
        MyCompayActivity shown = Robolectric.buildActivity(MyCompayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(shown.findViewById(R.id.scrollView)).contains("中牟农机合作社"));
        assertTrue(texts(shown.findViewById(R.id.scrollView)).contains("农机作业与维修"));
        // Opened from someone else's ad, the company screen hides its save button and its fields
        // do not take focus.
        assertEquals(View.GONE, shown.findViewById(R.id.right_btnTx).getVisibility());
        assertFalse(shown.findViewById(R.id.item1).findViewById(R.id.item_value).isFocusable());
    }

    // ---- the people and the ads ----

    private JSONObject verified(String phone, String name) throws Exception {
        // Logs in, then gives the user a real name, leaving that user's session saved.
        JSONObject user = loginAs(phone, name);
        verify(user);
        return user;
    }

    /** The user's real name verified (certify), as the session then holds it. */
    private void verify(JSONObject user) throws Exception {
        // Putting realName and idCard on the user object and saving it as the session makes the
        // app treat the user as verified.
        user.put("realName", user.getString("name"));
        user.put("idCard", "410122199001011234");
        as(user);
    }

    /**
     * Saves the user as the current session after passing it through Users.visible; UserSession
     * takes an org.json object, so the fastjson object is converted through its JSON text.
     */
    private void as(JSONObject user) throws Exception {
        UserSession.save(new org.json.JSONObject(Users.visible(user).toJSONString()));
    }

    /** The logged-in user posts an open ad of the work type. */
    private void post(String jobOffer, String workTypeId) throws Exception {
        // An ad with fixed values except the post and work type, sent as the logged-in user
        // through the same request the form uses.
        HashMap<String, String> ad = new HashMap<>();
        String[] values = {"userId", UserSession.getUserId(), "jobOffer", jobOffer, "undercarriageTime", "2099-12-31",
                "workTypeId", workTypeId, "jobTime", "2099-06-01", "settlementType", "日结", "salary", "200元1天", "headCount", "3",
                "age", "18-45周岁", "education", "不限", "gender", "不限", "taskAddress", "郑州市中牟县城关镇",
                "taskLatitude", "34.72", "taskLongitude", "113.97", "instructions", "驾驶拖拉机旋耕"};
        // values holds key, value pairs side by side, so stepping by two puts each key with the
        // value after it.
        for (int i = 0; i < values.length; i += 2) ad.put(values[i], values[i + 1]);
        send(request -> request.addWorkFromMap(ad));
    }

    /** The first ad of the job list, opened as a user taps it. */
    private WorkFindListDetailActivity openAd() throws Exception {
        // Waits for at least one row, then taps the first, whichever ad the list shows at the top.
        WorkFindListActivity activity = Robolectric.buildActivity(WorkFindListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.getChildAt(0).performClick();
        return Robolectric.buildActivity(WorkFindListDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    // ---- the user's hands ----

    /** Lets the screens' short delays (a tab's list shows 100 ms after the switch) pass. */
    static void later() {
        // Moves the main looper's clock by 100 ms, the delay a tab's list waits before it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Taps the first laid-out row whose text contains the given text.
     */
    static void click(ListView list, String text) {
        // Idling first lets the list lay out its rows; only rows that are laid out are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Fails with the list's whole text, so a missing row shows what was there instead.
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /**
     * Types into the row's item_value field, the editable part of a form row.
     */
    static void type(Activity activity, int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.item_value)).setText(text);
    }

    /** Taps a row of a form that opens its picker. */
    static void choose(Activity activity, int row) {
        // Taps the row's choose area, which opens that row's picker or list dialog.
        activity.findViewById(row).findViewById(R.id.item_choose_layout).performClick();
    }

    /** Confirms the date or range picker on screen as it stands. */
    static void confirm() {
        // Taps the positive button of the latest alert dialog, keeping whatever value the picker
        // shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Picks the entry from the list dialog on screen. */
    static void pick(String entry) {
        // Works only on a list dialog with lvGroup, and the entry must be among its laid-out rows.
        click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvGroup), entry);
    }
}
