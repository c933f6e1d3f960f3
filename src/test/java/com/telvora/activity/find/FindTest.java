/*
 * Robolectric tests of the discover screens: the article list with one tab per article type and a
 * paged list, the article page loaded into a web view, and its share dialog. Articles are seeded
 * straight into the stub server's store. The loadMore helper, which WorkFindTest reuses, drags the
 * refresh layout past the list's end to ask for the next page.
 */
package com.telvora.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvora.AppTest;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.FindModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import app.http.ApiRequest;
import stub.server.FindApi;

/** Discover: article types as tabs, articles by type with paging, an article page and sharing it. */
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // its classes carry no stack map frames: rewritten, they verify
public class FindTest extends AppTest {

    @Test
    public void listsArticlesByTypeWithPagingAndOpensOne() throws Exception {
        // Adds eleven articles of type 2 with createTime days 11 to 21, so 技术1 is the oldest of
        // them; together with the type's seeded articles they exceed one page of 10.
        for (int i = 1; i <= 11; i++) {
            FindApi.addArticle(server.store, JSONObject.parseObject("{typeId:'2',title:'技术" + i + "',source:'站',publisher:'编',"
                    + "createTime:'2024-05-" + (10 + i) + " 08:00:00',body:['正文']}"));
        }
        FindListActivity activity = Robolectric.buildActivity(FindListActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ListView list = activity.findViewById(R.id.list);
        // Both the three tabs and a first page of 10 rows must arrive before a tab is chosen.
        waitFor(() -> tabs.getTabCount() == 3 && list.getAdapter().getCount() == 10);
        assertEquals("种植技术", tabs.getTabAt(2).getText().toString());

        tabs.getTabAt(2).select();
        waitFor(() -> texts(list).contains("小麦秸秆还田要点") && list.getAdapter().getCount() == 10);
        loadMore(activity);
        // One more page takes the tab from 10 to 13 rows. The last row is 技术1, the oldest added
        // article, so the list runs newest first.
        waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals("技术1", ((FindModel) list.getAdapter().getItem(12)).title);
        // An article of another type must not appear under this tab.
        assertFalse(texts(list).contains("夏粮收获进度过半"));

        list.setSelection(0);
        // Idling lets the list lay out its top rows again; getChildAt only returns rows that are
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小麦秸秆还田要点", ((FindModel) next.getSerializableExtra("model")).title);
    }

    @Test
    public void showsTheArticlePageAndSharesIt() throws Exception {
        // Copying the first stored article through JSON gives the activity the same kind of
        // FindModel the list passes in its intent.
        FindModel model = JSON.parseObject(server.store.table("articles").get(0).toJSONString(), FindModel.class);
        Intent intent = new Intent().putExtra("model", model);
        FindWebViewActivity activity = Robolectric.buildActivity(FindWebViewActivity.class, intent).setup().get();

        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(ApiRequest.SERVER + "article/" + model.id + ".html", url);
        // Reads the page over a real connection to the stub server, so the URL must actually serve
        // the article. The \A delimiter makes Scanner return the whole stream as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("夏粮收获进度过半"));
        }

        activity.findViewById(R.id.right_btnTx).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // WeChat isn't installed on this phone: the share says so instead of sending
        share.findViewById(R.id.wechat2).performClick();
        toast("请先安装微信");
        assertFalse(share.isShowing());
    }

    /** Scrolls the list to its end and drags it up past the footer, as a user asks for the next page. */
    static void loadMore(Activity activity) {
        ListView list = activity.findViewById(R.id.list);
        // Moving to the last row and idling first means the drag starts with the list at its end.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The gesture is down at the centre, two moves upward, then up at the last position. A
        // negative dy places the finger above where it went down.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] dys = {0, -40, -400, -400};
        for (int i = 0; i < actions.length; i++) {
            // Every event shares downTime t while eventTime grows by 10 ms per step, so the layout
            // reads them as one continuous gesture.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], layout.getWidth() / 2f, layout.getHeight() / 2f + dys[i], 0));
        }
    }

}
