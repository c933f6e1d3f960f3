/*
 * Shows the user's coupons in one of two modes. Without an orderId it shows three paged tabs with
 * indexes 0, 1 and 2; with an orderId in the intent it shows a single list of coupons usable on
 * that order. Each CouponPage owns a list view, an adapter and a refresh layout. reload sets the
 * page back to one and starts an auto refresh, and loadPage sends the request whose reply goes to
 * CouponListCallback. fetchCoupons runs the same usable-coupon query for other screens.
 */
package com.telvora.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.CouponModel;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

public class CouponListActivity extends BaseActivity {
    public boolean initialized = false;
    /**
     * When null, the screen uses tabbed mode; when set, it uses single-order mode and changes what
     * every page's loadPage requests.
     */
    public String orderId = null;
    public CouponPage unusedPage;
    public CouponPage usedPage;
    public CouponPage expiredPage;

    /**
     * Static and built on the application context, so it needs no activity instance;
     * SingleCouponCallback wraps the caller's callback.
     */
    public static void fetchCoupons(String orderId, ResultCallback callback) {
        ApiRequest request = ApiRequest.create(MyApplication.getInstance(), new SingleCouponCallback(callback));
        request.canUseCoupons(orderId);
        request.executeAsync();
    }

    /**
     * Builds the three pages in layout1 to layout3 with tab indexes 0 to 2, wires the tabs and
     * loads the first page.
     */
    private void initTabPages() {
        setTitle("我的优惠券", true);
        this.unusedPage = new CouponPage(this, findView(R.id.layout1), 0);
        this.unusedPage.initList();
        this.usedPage = new CouponPage(this, findView(R.id.layout2), 1);
        this.usedPage.initList();
        this.expiredPage = new CouponPage(this, findView(R.id.layout3), 2);
        this.expiredPage.initList();
        findView(R.id.tab1).setOnClickListener(new CouponFirstTabClickListener(this));
        findView(R.id.tab2).setOnClickListener(new CouponSecondTabClickListener(this));
        findView(R.id.tab3).setOnClickListener(new CouponThirdTabClickListener(this));
        // The guard in selectTab skips all work when tab 0's page is already visible, so the
        // initial layout visibility decides whether the tab styling is applied here.
        selectTab(0);
        this.unusedPage.reload();
    }

    /**
     * usedPage and expiredPage stay null and the tab bar is hidden. selectTab needs all three
     * pages and is not wired up in this mode.
     */
    private void initSingleOrderMode() {
        setTitle("我的优惠券", true);
        findView(R.id.tab_layout).setVisibility(View.GONE);
        this.unusedPage = new CouponPage(this, findView(R.id.layout1), 0);
        this.unusedPage.initList();
        this.unusedPage.setVisible(View.VISIBLE);
        this.unusedPage.reload();
    }

    /**
     * Switches to the tab at index: its title is coloured, its underline is shown and its page
     * becomes the only visible one. Nothing happens when that tab's page is already visible; for
     * example, selectTab(1) while usedPage is shown returns unchanged. An index outside 0 to 2
     * hides all three pages and greys all three titles.
     */
    public void selectTab(int index) {
        if (!this.unusedPage.isVisible() || index != 0) {
            if (!this.usedPage.isVisible() || index != 1) {
                if (!this.expiredPage.isVisible() || index != 2) {
                    ((TextView) findView(R.id.tab1_title)).setTextColor(Color.parseColor(index == 0 ? "#4dc27c" : "#4c4c4c"));
                    findView(R.id.tab1_line).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                    ((TextView) findView(R.id.tab2_title)).setTextColor(Color.parseColor(index == 1 ? "#4dc27c" : "#4c4c4c"));
                    findView(R.id.tab2_line).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
                    ((TextView) findView(R.id.tab3_title)).setTextColor(Color.parseColor(index == 2 ? "#4dc27c" : "#4c4c4c"));
                    findView(R.id.tab3_line).setVisibility(index == 2 ? View.VISIBLE : View.GONE);
                    this.unusedPage.setVisible(index == 0 ? View.VISIBLE : View.GONE);
                    this.usedPage.setVisible(index == 1 ? View.VISIBLE : View.GONE);
                    this.expiredPage.setVisible(index == 2 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        // Any non-null orderId extra selects single-order mode.
        this.orderId = getIntent().getStringExtra("orderId");
        if (this.orderId != null) {
            initSingleOrderMode();
        } else {
            initTabPages();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One coupon list bound to a root view that is itself the refresh layout. pageIndex counts
     * from 1, and tabIndex is sent as the third couponList argument.
     */
    public class CouponPage {
        ListItemAdapter<CouponModel> adapter;
        public CouponListActivity activity;
        List<CouponModel> coupons = new ArrayList();
        public boolean hasMore = true;
        private ListView listView;
        int pageIndex = 1;
        public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
        public View rootView;
        public int tabIndex = 0;

        public CouponPage(CouponListActivity activity, View view, int tabIndex) {
            this.rootView = view;
            this.tabIndex = tabIndex;
            this.activity = activity;
        }

        /**
         * Must run before reload or loadMoreIfEmpty, because it assigns the refreshLayout they
         * use. The root view is cast to RefreshLayout, so it has to be one.
         */
        public void initList() {
            this.listView = (ListView) this.rootView.findViewById(R.id.list);
            this.listView.setDivider(new ColorDrawable(CouponListActivity.this.getResources().getColor(R.color.pageBg)));
            this.listView.setDividerHeight((int) CouponListActivity.this.getResources().getDimension(R.dimen.y8));
            this.adapter = new CouponAdapter(this, this.activity, R.layout.views_coupon_list_item);
            this.listView.setAdapter(this.adapter);
            CouponRefreshListener refreshListener = new CouponRefreshListener(this);
            com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout = (com.hzy.common.smartrefresh.layout.api.RefreshLayout) this.rootView;
            CouponListActivity.setupRefreshLayout(refreshListener, refreshLayout);
            this.refreshLayout = refreshLayout;
        }

        public void setVisible(int visible) {
            this.rootView.setVisibility(visible);
        }

        public boolean isVisible() {
            return this.rootView.getVisibility() == View.VISIBLE;
        }

        /**
         * In single-order mode it asks for coupons usable on the order and ignores pageIndex.
         * Otherwise it sends couponList with pageIndex, "10" and tabIndex as strings; for example,
         * page 2 of tab 1 sends "2", "10", "1".
         */
        public void loadPage() {
            // This page's own empty_layout is hidden, with no text, before every request.
            BaseActivity.setEmptyView(this.rootView.findViewById(R.id.empty_layout), "", false);
            ApiRequest request = ApiRequest.create(this.activity, new CouponListCallback(this));
            if (CouponListActivity.this.orderId != null) {
                request.canUseCoupons(CouponListActivity.this.orderId);
            } else {
                request.couponList("" + this.pageIndex, "10", "" + this.tabIndex);
            }
            request.executeAsync();
        }

        /**
         * Restarts from page one only while no coupons are held, so a page that already has data
         * is left alone.
         */
        public void loadMoreIfEmpty() {
            if (this.coupons.isEmpty()) {
                this.pageIndex = 1;
                this.refreshLayout.autoRefresh();
            }
        }

        /**
         * Unlike loadMoreIfEmpty, this always goes back to page one and starts the refresh, even
         * when coupons are already listed.
         */
        public void reload() {
            this.pageIndex = 1;
            this.refreshLayout.autoRefresh();
        }
    }
}
