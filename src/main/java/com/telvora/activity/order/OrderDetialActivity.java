/*
 * Shows one farm-work order and the actions the current user may take on it. onCreate reads an
 * OrderModel from the launching intent. initOrderView then inflates the layout and picks one show*
 * routine from order.status. Each routine opens a set of foldable sections and puts action labels
 * and click listeners on a few shared buttons. The listener, receiver and callback classes all
 * receive this activity and call back into the request methods at the bottom, each of which sends
 * one ApiRequest. The fields order, tags, imageUrls, thankPrice and selectedCoupon are the mutable
 * state that rendering and those collaborators share.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.common.rollviewpager.RollPagerView;
import com.hzy.common.rollviewpager.hintview.ColorHintView;
import com.hzy.common.rollviewpager.hintview.TextHintView;
import com.hzy.common.rollviewpager.transform.PageScaleTransformer;
import com.hzy.common.views.RoundedImageView;
import com.hzy.common.views.StarBar;
import com.telvora.activity.mainpage.MainActivity;
import com.telvora.activity.mine.CouponListActivity;
import com.telvora.floatwindow.FloatWindowService;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.CouponModel;
import com.telvora.model.Farm_Machine_UserModel;
import com.telvora.model.MyMachineModel;
import com.telvora.model.OrderModel;
import com.telvora.model.TagModel;
import com.telvora.model.UserToMachineListModel;
import com.telvora.utils.ButtonLinearLayout;
import com.telvora.utils.CommonUtils;

import app.dialog.PriceSelectDialog;
import app.http.ApiRequest;
import app.http.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Order-detail activity whose fields are read and written by the helper classes built with `this`,
 * so package-private and public members form its working interface with them.
 */
public class OrderDetialActivity extends BaseActivity {

    /**
     * Deserialized in onCreate and read by every render and request. initOrderView also writes its
     * status and derived flags, so it never mirrors the server exactly.
     */
    OrderModel order;

    /**
     * Starts empty. showAddPricePicker hands it to the price dialog and searches it for the tag
     * that matches the order's current markup.
     */
    List<TagModel> tags = new ArrayList<>();

    /**
     * Its size sets the hint count and the single-image margin in setupBannerPager, so it must be
     * filled before that call.
     */
    List<String> imageUrls = new ArrayList<>();

    public String thankPrice = "";

    /**
     * When non-null, showPriceSummary shows its description and subtracts its discount. When null,
     * the coupons are fetched instead.
     */
    public CouponModel selectedCoupon;

    /**
     * Assigned only in setupBannerPager.
     */
    RollPagerView rollPagerView;

    /**
     * Anchor for the add-price dialog shown in showAddPricePicker.
     */
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an OrderModel under "model", because initOrderView dereferences
        // order straight away.
        order = (OrderModel) getIntent().getSerializableExtra("model");

        initOrderView();

        // Taken after initOrderView has called setContentView, so it refers to this screen's
        // layout rather than an earlier one.
        rootView = getContentView();

        // The task receives this activity and runs about 100 ms later on the application object's
        // poster, after the first render.
        MyApplication.getInstance().postDelayed(new OrderDetailRefreshTask(this), 100L);
    }

    @Override
    public void showTip(String msg) {
        // Each tip shown here also re-requests the order detail, so any action that reports a
        // message is followed by a reload.
        super.showTip(msg);
        requestOrderDetail();
    }

    @Override
    public void initData() {
        super.initData();
        // Listens for five actions: the user-chooser and machine-chooser results, the pay dialog's
        // success and error results, and the coupon list's result. All of them reach
        // OrderDetailReceiver, which holds this activity.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OrderDetialActivity.CHOOSE_USER_CALLBACK");
        intentFilter.addAction("OrderDetialActivity.CHOOSE_ACCEPT_MACHINE_CALLBACK");
        intentFilter.addAction("PayChooseDialog.WX_PAY_SUCCESS_CALLBACK");
        intentFilter.addAction("PayChooseDialog.WX_PAY_ERROR_CALLBACK");
        intentFilter.addAction("CouponListActivity.CALL_BACK");

        receiver = new OrderDetailReceiver(this);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Rebuilds the whole screen from order. Because setContentView runs each time, a repeat call
     * discards the earlier views and listeners instead of stacking on them.
     */
    final void initOrderView() {
        setContentView(R.layout.activity_order_detial);
        setTitle("订单详情", true);

        // An order that already has a comment is forced to status "6", so the dispatch below takes
        // the showCompletedOrder branch whatever the server sent.
        if (order.orderComment()) {
            order.status = "6";
        }

        // Both overlays start hidden; showCarImage and setupBannerPager reveal them on demand.
        findView(R.id.carImage_layout).setVisibility(View.GONE);
        findView(R.id.rollPagerView_layout).setVisibility(View.GONE);

        TextView mainStatus = (TextView) findView(R.id.order_status_text);
        // Header text comes from the application's status mapping. For status "3" it may be
        // overwritten further down.
        mainStatus.setText(MyApplication.getInstance().getStatusText(order.status));

        // These two calls run before any flag is read. showWorkFloatWindowIfActive makes the same
        // pair of calls before reading zhiPaiUserHasMe and work_Machine_UserModel.
        order.loadUserToMachineListStatus();
        order.setIsNotZhiPaiOrder();

        TextView orderStatus = (TextView) findView(R.id.order_status_zhipai_text);
        // The label starts as the plain assignment text. It is replaced by the "already assigned"
        // text when the viewer is the taking user.
        if (order.isZhiPaiOrder) {
            orderStatus.setVisibility(View.VISIBLE);
            orderStatus.setText("指派订单");

            if (order.meIsTakingUser) {
                orderStatus.setText("已指派订单");
            }
        }

        // At most one show* routine runs, chosen by status "1" to "8". Any other status shows only
        // the header, the assignment label and the protocol link.
        if (order.status.equals("1")) {
            showPendingOrder();
        } else if (order.status.equals("2")) {
            showDispatchState();
        } else if (order.status.equals("3")) {
            showWorkingState();
            // For status "3", a non-farmer viewer sees the header replaced by the
            // awaiting-farmer-confirmation text once the work is reported successful.
            if (order.isWorkSuccess() && !order.meIsFarmeUser) {
                mainStatus.setText("待农主确认作业完毕");
            }
        } else if (order.status.equals("4")) {
            showPaidOrderState();
        } else if (order.status.equals("5")) {
            showRatingState();
        } else if (order.status.equals("6")) {
            showCompletedOrder();

        } else if (order.status.equals("7")) {
            showCanceledState();

        } else if (order.status.equals("8")) {
            showClosedOrder();
        }

        // The protocol link is wired for every status, including ones the dispatch above does not
        // match.
        findView(R.id.xieyi_btn).setOnClickListener(new OrderProtocolClickListener(this));
    }


    /**
     * The job info opens expanded. The other party and the work details appear only when the order
     * has machine info. Which party is shown depends on the global farmer mode, not on
     * meIsFarmeUser.
     */
    private void showCanceledState() {
        showTakingUserInfo(false);
        showJobInfoSection(true);
        if (order.hasMachineInfo()) {
            if (MainActivity.isFarmerMode()) {
                showMachinerInfo(false);
            } else {
                showFarmerInfo(false);
            }
            showWorkDetailList(false);
        }
    }

    /**
     * Everything is collapsed. The party is chosen by farmer mode and the work record only when
     * one exists. This is the only state that also shows the read-only trust-score stars.
     */
    private void showCompletedOrder() {
        showTakingUserInfo(false);
        showJobInfoSection(false);
        if (MainActivity.isFarmerMode()) {
            showMachinerInfo(false);
        } else {
            showFarmerInfo(false);
        }
        showWorkDetailList(false);
        if (order.hasWorkRecord()) {
            showWorkRecordSection(false);
        }
        showPriceDetail();

        showTrustScoreSection(true);
    }

    /**
     * Same sections as the completed state but without the trust score. The party is chosen by
     * meIsFarmeUser rather than by farmer mode.
     */
    private void showClosedOrder() {
        showTakingUserInfo(false);
        showJobInfoSection(false);
        if (order.meIsFarmeUser)
            showMachinerInfo(false);
        else
            showFarmerInfo(false);
        showWorkDetailList(false);
        if (order.hasWorkRecord()) {
            showWorkRecordSection(false);
        }
        showPriceDetail();
    }

    /**
     * Only the farmer gets the cancel, add-price and nearby-machines actions. Every viewer sees
     * the job info expanded.
     */
    private void showPendingOrder() {
        if (order.meIsFarmeUser) {
            showCancelOrderButton((Button) findView(R.id.order_status_action));
            showAddPriceButton((TextView) findView(R.id.right_btnTx));
            showNearbyMachinesButton((Button) findView(R.id.bottom_btn));
        }
        showJobInfoSection(true);
    }

    /**
     * The rating controls appear only to the farmer or the taking user. Any other viewer sees the
     * collapsed summary only.
     */
    private void showRatingState() {
        Button statusButton = (Button) findView(R.id.bottom_btn);
        showTakingUserInfo(false);
        showJobInfoSection(false);
        if (order.meIsFarmeUser)
            showMachinerInfo(false);
        else
            showFarmerInfo(false);
        showWorkDetailList(false);
        if (order.hasWorkRecord()) {
            showWorkRecordSection(false);
        }
        showPriceDetail();

        if (order.meIsFarmeUser || order.meIsTakingUser) {
            findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
            findView(R.id.bottom_layout_pingjia).setVisibility(View.VISIBLE);

            TextView textView = (TextView) findView(R.id.starBar_tips);
            StarBar starBar = (StarBar) findView(R.id.starBar);
            // The bar starts at 5 with a floor of 1 and whole-number marks. The change listener
            // updates the tip text, and the submit listener is given the bar so it can read the
            // chosen mark.
            starBar.setStarMark(5);
            starBar.setMinMark(1);
            starBar.setIntegerMark(true);
            starBar.setOnStarChangeListener(new StarRatingListener(this, textView));

            statusButton.setVisibility(View.VISIBLE);
            statusButton.setText("提交评价");
            statusButton.setOnClickListener(new StarRatingClickListener(this, starBar));
        }
    }

    /**
     * The work record opens expanded here so the amount being paid is visible. The two button
     * routines below both write the same bottom button.
     */
    private void showPaidOrderState() {
        Button statusButton = (Button) findView(R.id.bottom_btn);
        showTakingUserInfo(false);
        showJobInfoSection(false);
        if (order.meIsFarmeUser)
            showMachinerInfo(false);
        else
            showFarmerInfo(false);
        showWorkDetailList(false);
        if (order.hasWorkRecord()) {
            showWorkRecordSection(true);
        }

        // If the viewer is both farmer and taking user, both routines run on one button, and the
        // offline-receipt setup, being last, decides its label and listener.
        if (order.meIsFarmeUser) {
            showPayButton(statusButton);
        }
        if (order.meIsTakingUser) {//接单人显示线下收款确认按钮
            showOfflinePaymentButton(statusButton);
        }
    }

    /**
     * Three buttons compete in this state: order_status_action, order_status_action2 and
     * bottom_btn. The blocks below run in order, so later blocks see the visibility earlier ones
     * set.
     */
    private void showDispatchState() {
        TextView rightButton = (TextView) findView(R.id.right_btnTx);
        Button statusButton1 = (Button) findView(R.id.order_status_action);
        Button statusButton2 = (Button) findView(R.id.order_status_action2);
        Button statusButton = (Button) findView(R.id.bottom_btn);
        // The taking user's section opens expanded. This requires order.takingUser to be non-null.
        showTakingUserInfo(true);
        showJobInfoSection(false);

        if (order.meIsFarmeUser) {
            showCancelOrderButton(statusButton1);
            showMachinerInfo(true);
        } else {
            // Before the machine owner arrives, a taking-user viewer is offered reassignment.
            // showAssignOrderButton checks the user id again itself.
            if (order.meIsTakingUser && !order.isMachinerArrive()) {
                showAssignOrderButton(rightButton);
            }

            if (order.zhiPaiUserHasMe) {
                showTakingUserInfo(true);
            }
            showFarmerInfo(true);
        }

        showWorkDetailList(true);

        // The bottom button has a priority order. An assigned user without a chosen machine gets
        // accept. Otherwise a farmer gets confirm-arrival, or after arrival the top button is
        // hidden. Otherwise, after arrival, an assigned user with a machine gets start-work on the
        // top button.
        if (order.isZhiPaiOrder && order.zhiPaiUserHasMe && !order.zhiPaiUserHasMeHasMachine) {//被指派但还没有选择农机
            showAcceptButton(statusButton);//显示马上接单 按钮
        } else if (order.meIsFarmeUser) {
            if (order.isMachinerArrive()) {
                statusButton1.setVisibility(View.GONE);
            } else {
                showConfirmArrivalButton(statusButton);
            }
        } else if (order.isMachinerArrive() && order.zhiPaiUserHasMe && order.zhiPaiUserHasMeHasMachine) {
            showStartWorkButton(statusButton1);
        }

        // Cancel goes to the second top button when the first is already showing. For example,
        // after arrival an assigned user with a machine has start-work on button one, so cancel,
        // when the condition holds because takingUser has no model, lands on button two.
        if ((order.meIsTakingUser && !order.isMachinerArrive()) || !order.takingUser.hasModel()) {
            if (statusButton1.getVisibility() == View.VISIBLE) {
                showCancelOrderButton(statusButton2);
            } else {
                showCancelOrderButton(statusButton1);
            }
        }
    }

    /**
     * The party section and the work record follow the closed-state rules, but the work details
     * and record open expanded while the job is running.
     */
    private void showWorkingState() {
        Button statusButton = (Button) findView(R.id.bottom_btn);
        Button statusButton1 = (Button) findView(R.id.order_status_action);

        showTakingUserInfo(false);
        showJobInfoSection(false);
        if (order.meIsFarmeUser)
            showMachinerInfo(false);
        else
            showFarmerInfo(false);
        showWorkDetailList(true);

        if (order.hasWorkRecord()) {
            showWorkRecordSection(true);
        }

        // Only an assigned viewer whose work is not yet successful gets a work control. A stopped
        // job offers redo, a running job offers pause, and an assigned user with a machine but no
        // task records offers start.
        if (order.zhiPaiUserHasMe && !order.isWorkSuccess()) {
            if (order.work_Machine_UserModel.hasTaskRecordList()) {
                if (order.work_Machine_UserModel.isWorkStop()) {
                    showRedoWorkButton(statusButton1);//显示暂停状态
                } else {
                    // The pause listener receives the last task code, which pauseJob later passes
                    // to its callback.
                    showPauseWorkButton(statusButton1, order.work_Machine_UserModel.lastTaskCodet());//显示暂停 按钮
                    if (order.work_Machine_UserModel.machineModelSource1()) {
                        // This is the same sequence as in showWorkFloatWindowIfActive: log the
                        // task under its code, then start tracking. Reopening a running order
                        // therefore resumes tracking.
                        FloatWindowService.archiveLog(order.taskId, order.work_Machine_UserModel.lastTaskCodet());
                        FloatWindowService.startTracking(this);
                    }
                }
            } else if (order.work_Machine_UserModel.hasMachine()) {
                showStartWorkButton(statusButton1);//显示开始按钮
            }
        }

        // The taking user's confirm-complete takes precedence. A farmer sees confirm-work-done
        // only when the taking-user branch did not match.
        if (order.meIsTakingUser && order.isMachinerArrive()) {//接单人显示确认完成按钮
            showConfirmCompleteButton(statusButton);
        } else if (order.meIsFarmeUser && order.isWorkSuccess()) {//农主显示确认作业完成 按钮
            showConfirmWorkDoneButton(statusButton);
        }
    }

    final void setupBannerPager() {
        findView(R.id.rollPagerView_layout).setVisibility(View.VISIBLE);
        TextHintView hintView = (TextHintView) findView(R.id.rollPagerView_count);
        // Starts the hint at page 0 of imageUrls.size() pages.
        hintView.initView(imageUrls.size(), 0);
        rollPagerView = findViewById(R.id.view_pager);

        //多图的场景下获取viewpager并设置pageMargin
        rollPagerView.getViewPager().setClipToPadding(false);
        rollPagerView.getViewPager().setPageMargin((int) getResources().getDimension(R.dimen.x5));
        rollPagerView.getViewPager().setPadding((int) getResources().getDimension(R.dimen.x50), 0, (int) getResources().getDimension(R.dimen.x50), 0);
        rollPagerView.getViewPager().setPageTransformer(true, new PageScaleTransformer());
        // Both hint colours are fully transparent, so the pager's own indicator is invisible and
        // the text hint above shows the position.
        rollPagerView.setHintView(new ColorHintView(this, Color.parseColor("#00FFFFFF"), Color.parseColor("#00ffffff")));
//设置适配器
        rollPagerView.setAdapter(new OrderBannerAdapter(this, rollPagerView, hintView));

        // With one image, the page margin is widened from x5 to x200 after the adapter is
        // attached.
        if (imageUrls.size() == 1) {
            rollPagerView.getViewPager().setPageMargin((int) getResources().getDimension(R.dimen.x200));
        }

        findView(R.id.rollPagerView_close).setOnClickListener(new RollLayoutHideClickListener(this));
        findView(R.id.rollPagerView_layout).setOnClickListener(new EmptyClickListener(this));

        // Forces the adapter to render the current imageUrls once the pager is configured.
        rollPagerView.getViewPager().getAdapter().notifyDataSetChanged();
    }

    /**
     * Reads order.work_Machine_UserModel.machineModel.id, so a work machine must already be set.
     * The request carries the order, that machine and the logged-in user.
     */
    final void sendMachineAssignment() {
        ApiRequest request = ApiRequest.create(this, new StartWorkCallback(this));
        request.recordOrder(order.taskId, order.work_Machine_UserModel.machineModel.id, UserSession.getUserId());
        request.setLoadingText("");
        request.executeAsync();
    }

    /**
     * Returns the value view so callers can style it further. Exactly two titles, markup and
     * online-payment discount, get the orange value colour.
     */
    private TextView setItemText(View itemLayout, String title, String value) {
        TextView titleText = itemLayout.findViewById(R.id.item_title);
        titleText.setText(title);
        TextView valueText = itemLayout.findViewById(R.id.item_value);
        valueText.setText(value);

        if (title.equals("加价（元）")) {
            valueText.setTextColor(Color.parseColor("#e76d28"));
        }

        if (title.equals("线上支付可优惠（元）")) {
            valueText.setTextColor(Color.parseColor("#e76d28"));
        }

        return valueText;
    }

    /**
     * The value is always green. It becomes tappable, through CarImageClickListener, only when a
     * machine model is supplied.
     */
    private TextView setMachineItem(View itemLayout, String title, String value, final MyMachineModel myMachineModel) {
        TextView titleText = itemLayout.findViewById(R.id.item_title);
        titleText.setText(title);
        TextView valueText = itemLayout.findViewById(R.id.item_value);
        valueText.setText(value);
        valueText.setTextColor(Color.parseColor("#02a044"));
        if (myMachineModel == null) {
            return valueText;
        }
        valueText.setOnClickListener(new CarImageClickListener(this, myMachineModel));
        return valueText;
    }

    /**
     * Fills the booking section. The address row uses the address as its title with an empty
     * value, and tapping it goes to OrderMapClickListener with its icon shown.
     */
    private void showJobInfoSection(boolean expand) {
        final View layout = findView(R.id.order_detail_jobinfo_layout);
        setupFoldableSection(layout, "预约作业信息", expand);

        setItemText(layout.findViewById(R.id.layout_msg_1), order.taskAddress, "");
        layout.findViewById(R.id.layout_msg_1).setOnClickListener(new OrderMapClickListener(this));
        layout.findViewById(R.id.layout_msg_1).findViewById(R.id.item_icon).setVisibility(View.VISIBLE);

        setItemText(layout.findViewById(R.id.layout_msg_2), "作业类型", order.chooseDeviceTypeModel.getName());

        if (order.hasMachineInfo()) {
            setMachineItem(layout.findViewById(R.id.layout_msg_3), "农机信息", order.getMachinerName(), order.takeMachine);
        } else {
            layout.findViewById(R.id.layout_msg_3).setVisibility(View.GONE);
        }

        setItemText(layout.findViewById(R.id.layout_msg_4), "作业亩数", order.taskHectarage);

        setItemText(layout.findViewById(R.id.layout_msg_5), "参考单价(元/亩)", order.chooseDeviceTypeModel.typePrice);
        setItemText(layout.findViewById(R.id.layout_msg_51), "作业价格(元)", order.referencePrice);
        setItemText(layout.findViewById(R.id.layout_msg_6), "开始时间", order.reservationTime);
        setItemText(layout.findViewById(R.id.layout_msg_7), "结束时间", order.finishTime);

        setItemText(layout.findViewById(R.id.layout_msg_8), "加价（元）", CommonUtils.formatPrice(CommonUtils.toDoubleSafe(order.addPrice)));

        // The discount row appears only to the farmer and only when the parsed discount is
        // positive. It is shown with a leading minus sign.
        if (order.meIsFarmeUser && CommonUtils.toDoubleSafe(order.discount) > 0) {
            layout.findViewById(R.id.layout_msg_9).setVisibility(View.VISIBLE);
            setItemText(layout.findViewById(R.id.layout_msg_9), "线上支付可优惠（元）", "-" + CommonUtils.formatPrice(CommonUtils.toDoubleSafe(order.discount)));
        } else {
            layout.findViewById(R.id.layout_msg_9).setVisibility(View.GONE);
        }


        // The tag strip is found through findView across the whole screen, not inside this
        // section's layout.
        ButtonLinearLayout buttonLinearLayout = (ButtonLinearLayout) findView(R.id.tag);
        if (order.tagModels.isEmpty()) {
            buttonLinearLayout.setVisibility(View.GONE);
        } else {
            buttonLinearLayout.setVisibility(View.VISIBLE);
            buttonLinearLayout.setButtonDatasLook(order.tagModels);
        }
    }

    /**
     * Shows the section, sets its title, and wires its header to toggle the content and arrow. The
     * initial state passes the negation of expand to toggleArrowVisibility.
     */
    private void setupFoldableSection(View layout, String title, boolean expand) {
        layout.setVisibility(View.VISIBLE);
        ((TextView)layout.findViewById(R.id.layout_hide_title)).setText(title);
        View contentLayout = layout.findViewById(R.id.layout_msg);
        ImageView arrowIcon = layout.findViewById(R.id.layout_hide_icon);
        layout.findViewById(R.id.layout_hide).setOnClickListener(new SectionToggleClickListener(this, contentLayout, arrowIcon));
        BaseActivity.toggleArrowVisibility(contentLayout, arrowIcon, !expand);
    }

    private void showCancelOrderButton(Button button) {
        button.setVisibility(View.VISIBLE);
        button.setText("取消订单");
        button.setOnClickListener(new CancelOrderClick(this));
    }

    private void showAddPriceButton(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.setText("我要加价");
        textView.setTextColor(Color.parseColor("#5c5c5c"));
        textView.setOnClickListener(new AddPriceClickListener(this));
    }

    /**
     * Shows nothing unless a taking user exists and its id equals the logged-in user's id. That is
     * why its caller's meIsTakingUser check is not the only gate.
     */
    private void showAssignOrderButton(TextView textView) {
        if (order.takingUser == null || !order.takingUser.id.equals(UserSession.getUserId())) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText("订单指派");
        textView.setTextColor(Color.parseColor("#5c5c5c"));
        textView.setOnClickListener(new OpenUserChooserListener(this));
    }

    private void showCancelAssignButton(TextView textView, final Farm_Machine_UserModel userModel) {
        textView.setVisibility(View.VISIBLE);
        textView.setText("取消指派");
        textView.setOnClickListener(new CancelAssignClickListener(this, userModel));
    }

    /**
     * The task code is captured in the listener at render time, not read again when the button is
     * clicked.
     */
    private void showPauseWorkButton(Button button, String taskCode) {
        button.setVisibility(View.VISIBLE);
        button.setText("暂停作业");
        button.setOnClickListener(new PauseClickListener(this, taskCode));
    }

    private void showRedoWorkButton(Button button) {
        button.setVisibility(View.VISIBLE);
        button.setText("重新作业");
        button.setOnClickListener(new RedoJobClickListener(this));
    }

    /**
     * Start-work goes through OrderDeviceCheckClick rather than starting directly.
     */
    private void showStartWorkButton(Button button) {
        button.setVisibility(View.VISIBLE);
        button.setText("开始作业");
        button.setOnClickListener(new OrderDeviceCheckClick(this));
    }

    /**
     * Each bottom-button routine also reveals bottom_layout, because the button lives inside it.
     */
    private void showConfirmWorkDoneButton(Button button) {
        findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        button.setText("确认作业完成");
        button.setOnClickListener(new ConfirmStatusClickListener(this));
    }

    private void showConfirmCompleteButton(Button button) {
        findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        button.setText("确认完成");
        button.setOnClickListener(new CompleteOrderClickListener(this));
    }

    /**
     * Rebuilds one row per user–machine pairing. removeAllViews runs first so a repeated render
     * does not duplicate rows.
     */
    private void showWorkDetailList(boolean expand) {
        List<UserToMachineListModel> userToMachineListModels = order.getUserToMachineListModels();

        final View layout = findView(R.id.views_orderdetail_workdetail);

        setupFoldableSection(layout, "作业明细", expand);

        LinearLayout msgLayout = layout.findViewById(R.id.layout_msg);
        msgLayout.removeAllViews();

        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // An empty list hides the section but does not return. The loop below then simply adds no
        // rows.
        if (userToMachineListModels.isEmpty()) {
            layout.setVisibility(View.GONE);
        }

        // In status "2" a non-assignment order never shows work details, whatever the list holds.
        if (order.status.equals("2") && !order.isZhiPaiOrder) {
            layout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < userToMachineListModels.size(); i++) {
            final UserToMachineListModel userToMachineListModel = userToMachineListModels.get(i);
            View convertView = mInflater.inflate(R.layout.views_orderdetail_layout_workdetail_item, null, false);
            ((TextView) convertView.findViewById(R.id.layout_msg_name)).setText(userToMachineListModel.userModel.name);
            final RoundedImageView roundedImageView = convertView.findViewById(R.id.layout_msg_icon);
            BaseActivity.loadImage(userToMachineListModel.userModel.image, roundedImageView, R.mipmap.icon_farmer_default);

            TextView tv_icon_number = convertView.findViewById(R.id.layout_msg_icon_number);
            // Assignment orders number their rows from 1, so the first row shows "1".
            if (order.isZhiPaiOrder) {
                tv_icon_number.setVisibility(View.VISIBLE);
                tv_icon_number.setText((i + 1) + "");
            } else {
                tv_icon_number.setVisibility(View.GONE);
            }

            final TextView score = convertView.findViewById(R.id.score);
            score.setText("信任分:" + order.stringEmptyIs0(userToMachineListModel.userModel.trustScore) + "分");

            View msgLayout1 = convertView.findViewById(R.id.layout_msg_1);
            View msgLayout2 = convertView.findViewById(R.id.layout_msg_2);
            // machineModel must be non-null. A model without an id shows an empty name but stays
            // tappable.
            setMachineItem(msgLayout1, "农机信息", userToMachineListModel.machineModel.id == null ? "" : userToMachineListModel.machineModel.getName(), userToMachineListModel.machineModel);
            setItemText(msgLayout2, "作业亩数", userToMachineListModel.totalHectarage());

            ImageView phoneImage = convertView.findViewById(R.id.layout_msg_tel);

            TextView statusText = convertView.findViewById(R.id.layout_msg_status);
            // Rows that already have task records show the trust score, with the left button
            // leading to the track and the right button to the images. Rows without records show a
            // status and contact instead.
            if (userToMachineListModel.hasTaskRecordList()) {
                phoneImage.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                score.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.left_btn).setOnClickListener(new UserMachineDetailListener(this, userToMachineListModel));
                convertView.findViewById(R.id.right_btn).setOnClickListener(new UserMachineImagesListener(this, userToMachineListModel));
            } else {
                statusText.setVisibility(View.VISIBLE);
                score.setVisibility(View.GONE);
                convertView.findViewById(R.id.bottom_layout_btn).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.right_btn).setVisibility(View.GONE);
                convertView.findViewById(R.id.center_line).setVisibility(View.GONE);
                // The cancel-assign button is set up by default, then hidden by the checks below
                // unless all of them pass.
                showCancelAssignButton((TextView) convertView.findViewById(R.id.left_btn), userToMachineListModel.userModel);
                convertView.findViewById(R.id.layout_msg_tel).setOnClickListener(new ContactClickListener(this, userToMachineListModel));
                // The button survives only before arrival, for a taking-user viewer, while
                // isBizStatus0 holds. For example, a taking user looking at an unarrived order
                // with bizStatus 0 keeps cancel-assign on each pending row.
                if (!order.isMachinerArrive()) {
                    if (order.meIsTakingUser) {
                        if (order.meIsTakingUser && order.isBizStatus0()) {
                            showCancelAssignButton((TextView) convertView.findViewById(R.id.left_btn), userToMachineListModel.userModel);
                        } else {
                            convertView.findViewById(R.id.bottom_layout_btn).setVisibility(View.GONE);
                        }
                    } else {
                        convertView.findViewById(R.id.bottom_layout_btn).setVisibility(View.GONE);
                    }
                } else {
                    convertView.findViewById(R.id.bottom_layout_btn).setVisibility(View.GONE);
                }

                // A paired machine marks the row as awaiting work and hides acreage. No machine
                // marks it as awaiting acceptance and hides both info rows.
                if (userToMachineListModel.hasMachine()) {
                    statusText.setText("待作业");
                    msgLayout2.setVisibility(View.GONE);
                } else {
                    statusText.setText("待接单");
                    msgLayout1.setVisibility(View.GONE);
                    msgLayout2.setVisibility(View.GONE);

                    if (order.status.equals("6") || order.status.equals("7")) {
                        convertView.findViewById(R.id.bottom_layout_btn).setVisibility(View.GONE);
                    }
                }

                // An assigned viewer has no phone icon on pending rows.
                if (order.work_Machine_UserModel != null && order.zhiPaiUserHasMe) {
                    phoneImage.setVisibility(View.GONE);
                }

                // Row buttons exist only in statuses "2" and "3". This overrides every earlier
                // visibility choice in this branch.
                if (!order.status.equals("2") && !order.status.equals("3")) {
                    convertView.findViewById(R.id.bottom_layout_btn).setVisibility(View.GONE);
                }
            }

            msgLayout.addView(convertView);
            // Only the last row hides its divider line.
            if (i == userToMachineListModels.size() - 1) {
                convertView.findViewById(R.id.line).setVisibility(View.GONE);
            }


        }
    }

    private void showNearbyMachinesButton(Button button) {
        findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        button.setText("附近机主");
        button.setOnClickListener(new NearbyMachinerClickListener(this));
    }

    /**
     * Counts and scores go through stringEmptyIs0, so an empty value shows as 0 instead of blank.
     */
    private void showFarmerInfo(boolean expand) {
        final View layout = findView(R.id.order_detail_farmer_layout);
        setupFoldableSection(layout, "农主信息", expand);

        ((TextView) layout.findViewById(R.id.layout_msg_name)).setText(order.farmUser.name);
        RoundedImageView roundedImageView = layout.findViewById(R.id.layout_msg_icon);
        BaseActivity.loadImage(order.farmUser.image, roundedImageView, R.mipmap.icon_farmer_default);
        layout.findViewById(R.id.layout_msg_tel).setOnClickListener(new FarmerContactClickListener(this));
        final TextView score = layout.findViewById(R.id.score);
        score.setText("信任分:" + order.stringEmptyIs0(order.farmUser.trustScore) + "分");
        final View msgLayout2 = layout.findViewById(R.id.layout_msg_2);
        setItemText(msgLayout2, "累计发单数", order.stringEmptyIs0(order.farmUser.orderCount));
    }

    private void showMachinerInfo(boolean expand) {
        final View layout = findView(R.id.order_detail_machiner_layout);
        setupFoldableSection(layout, "机主信息", expand);
        ((TextView) layout.findViewById(R.id.layout_msg_name)).setText(order.machineUser.name);

        final RoundedImageView roundedImageView = layout.findViewById(R.id.layout_msg_icon);
        BaseActivity.loadImage(order.machineUser.image, roundedImageView, R.mipmap.icon_farmer_default);

        layout.findViewById(R.id.layout_msg_tel).setOnClickListener(new OwnerContactClickListener(this));
        final TextView score = layout.findViewById(R.id.score);
        score.setText("信任分:" + order.stringEmptyIs0(order.machineUser.trustScore) + "分");

        final View msgLayout2 = layout.findViewById(R.id.layout_msg_2);
        setItemText(msgLayout2, "累计接单数", order.stringEmptyIs0(order.machineUser.orderCount));
    }

    private void showWorkRecordSection(boolean expand) {
        final View layout = findView(R.id.order_detail_zuoye_layout);
        setupFoldableSection(layout, "作业记录", expand);
        setItemText(layout.findViewById(R.id.layout_msg_1), "作业面积(亩)", order.totalHectarage);
    }

    private void showConfirmArrivalButton(Button button) {
        findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        button.setText("确认机主到场");
        button.setOnClickListener(new ArrivalConfirmClickListener(this));
    }

    /**
     * Stars are fixed at order.orderCommentScore() and made non-clickable, so they are read-only.
     */
    private void showTrustScoreSection(boolean isShow) {
        findView(R.id.order_detail_trustscore_layout).setVisibility(isShow ? View.VISIBLE : View.GONE);

        StarBar starBar = (StarBar) findView(R.id.starBar_success);
        starBar.setStarMark(order.orderCommentScore());
        starBar.setCanClick(false);
    }

    /**
     * Assignment orders always show this section. Other orders show it only when the taking user
     * differs from the machine user. Both users must be non-null.
     */
    private void showTakingUserInfo(boolean expand) {
        if (!order.isZhiPaiOrder) {
            // A non-assignment order skips this section when the taking user is the machine user.
            if (order.takingUser.id.equals(order.machineUser.id)) {
                return;
            }
        }

        final View layout = findView(R.id.views_orderdetail_zhipai);
        setupFoldableSection(layout, "接单人信息", expand);
        ((TextView) layout.findViewById(R.id.layout_msg_name)).setText(order.takingUser.name);

        final RoundedImageView roundedImageView = layout.findViewById(R.id.layout_msg_icon);
        BaseActivity.loadImage(order.takingUser.image, roundedImageView, R.mipmap.icon_farmer_default);

        final TextView score = layout.findViewById(R.id.score);
        score.setText("信任分:" + order.stringEmptyIs0(order.takingUser.trustScore) + "分");
        layout.findViewById(R.id.layout_msg_tel).setOnClickListener(new ContactTakingUserListener(this));
    }

    /**
     * Reveals the full-screen machine image. The close control hides it, and the overlay itself
     * gets a listener of its own.
     */
    void showCarImage(String imgPath) {
        findView(R.id.carImage_layout).setVisibility(View.VISIBLE);
        BaseActivity.loadImage(imgPath, (ImageView) findView(R.id.carImage_layout_image), R.mipmap.icon_type_def);
        findView(R.id.carImage_layout_close).setOnClickListener(new CarImageHideClickListener(this));
        findView(R.id.carImage_layout).setOnClickListener(new OrderNoopClickListener(this));
    }

    /**
     * Shows the price summary in received-payment mode, titled as the amount due to be collected.
     */
    private void showOfflinePaymentButton(Button button) {
        findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        showPriceSummary(true);
        button.setVisibility(View.VISIBLE);
        button.setText("确认已线下收款");
        button.setOnClickListener(new ConfirmReceiptClickListener(this));
    }

    /**
     * Shows the summary in unpaid mode, with the tip entry and, for the farmer, the coupon row.
     */
    private void showPayButton(Button button) {
        findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        showPriceSummary(false);
        button.setVisibility(View.VISIBLE);
        button.setText("去付款");
        button.setOnClickListener(new OrderPayClickListener(this));
    }

    /**
     * Fills the bottom price block. The paid total is reference plus markup. The unpaid total adds
     * the tip and subtracts the discount, so 300 + 20 + 10 − 5 gives 325.
     */
    void showPriceSummary(boolean isPaid) {
        View priceHeader = findView(R.id.bottom_layout);
        priceHeader.setVisibility(View.VISIBLE);
        View priceLayout = priceHeader.findViewById(R.id.bottom_layout_price);
        priceLayout.setVisibility(View.VISIBLE);

        double referencePrice = CommonUtils.toDoubleSafe(order.referencePrice);
        setPriceItem(priceLayout, R.id.price1_layout, R.id.price1, false, referencePrice, false);
        double addPrice = CommonUtils.toDoubleSafe(order.addPrice);
        setPriceItem(priceLayout, R.id.price2_layout, R.id.price2, false, addPrice, false);
        double tipPrice = CommonUtils.toDoubleSafe(thankPrice);
        // Tip and discount rows use priceHide, so each disappears when its value is not positive.
        setPriceItem(priceLayout, R.id.price3_layout, R.id.price3, true, tipPrice, false);
        double discountPrice = CommonUtils.toDoubleSafe(order.discount);
        setPriceItem(priceLayout, R.id.price6_layout, R.id.price6, true, discountPrice, true);

        // A non-farmer never sees the tip or discount rows, even when they hold values.
        if (!order.meIsFarmeUser) {
            priceLayout.findViewById(R.id.price3_layout).setVisibility(View.GONE);
            priceLayout.findViewById(R.id.price6_layout).setVisibility(View.GONE);
        }

        TextView summary = (TextView) priceLayout.findViewById(R.id.price0_title);
        summary.setText(isPaid ? "应收款：" : "待付款：");
        summary = (TextView) priceLayout.findViewById(R.id.price0);
        summary.setText(CommonUtils.formatYuan(referencePrice + addPrice));
        View tipLayout = priceLayout.findViewById(R.id.thankprice_layout);
        // The thank-price row is always hidden in this summary. Tips are entered through add_price
        // instead.
        tipLayout.setVisibility(View.GONE);
        if (!isPaid) {
            summary.setText(CommonUtils.formatYuan((referencePrice + addPrice + tipPrice) - discountPrice));
            priceLayout.findViewById(R.id.add_price).setVisibility(View.VISIBLE);
            priceLayout.findViewById(R.id.add_price).setOnClickListener(new ThankPriceClickListener(this));

            if (order.meIsFarmeUser) {
                priceLayout.findViewById(R.id.price4_layout).setVisibility(View.VISIBLE);
                priceLayout.findViewById(R.id.price4_layout_line).setVisibility(View.VISIBLE);
                priceLayout.findViewById(R.id.price4_layout).setOnClickListener(new CouponListClickListener(this));
                TextView price4 = (TextView) priceLayout.findViewById(R.id.price4);
                if (selectedCoupon != null) {
                    price4.setText(selectedCoupon.couponDesc());
                    price4.setHint("请选择");

                    // With a coupon, 300 + 20 + 10 − 30 − 5 gives 295. A coupon of 400 would go
                    // negative, so the total is clamped to 0.
                    double needPay = (referencePrice + addPrice + tipPrice) - selectedCoupon.getDiscount() - discountPrice;
                    summary.setText(CommonUtils.formatYuan((needPay <= 0) ? 0 : needPay));
                } else {
                    // With no coupon chosen, coupons are fetched for this order, and
                    // CouponHintCallback receives the coupon text view to fill.
                    CouponListActivity.fetchCoupons(order.taskId, new CouponHintCallback(this, price4));
                }
            }
        }
    }

    /**
     * Fills the settled price section used by the rating, completed and closed states. Unlike the
     * summary, it shows the server's final amount from payAfterAllPrice.
     */
    private void showPriceDetail() {
        View layout = findView(R.id.order_detail_price_layout);
        layout.setVisibility(View.VISIBLE);

        if (order.orderType == 1) {//该类型订单不显示价格
            layout.setVisibility(View.GONE);
            return;
        }

        double referencePrice = CommonUtils.toDoubleSafe(order.referencePrice);//作业费用
        setPriceItem(layout, R.id.price1_layout, R.id.price1, false, referencePrice, false);
        double addPrice = CommonUtils.toDoubleSafe(order.addPrice);//加价费用
        setPriceItem(layout, R.id.price2_layout, R.id.price2, false, addPrice, false);

        double reward = CommonUtils.toDoubleSafe(order.reward);//奖励
        setPriceItem(layout, R.id.price3_layout, R.id.price3, true, reward, false);
        // A reward makes the thank-price row visible to non-farmers only. A zero reward hides both
        // the reward and thank rows.
        if (reward > 0) {
            if (!order.meIsFarmeUser) {
                layout.findViewById(R.id.thankprice_layout).setVisibility(View.VISIBLE);
            }
        } else {
            layout.findViewById(R.id.price3_layout).setVisibility(View.GONE);
            layout.findViewById(R.id.thankprice_layout).setVisibility(View.GONE);
        }

        double discount = CommonUtils.toDoubleSafe(order.discount);//优惠
        setPriceItem(layout, R.id.price6_layout, R.id.price6, true, discount, true);

        // The discount row is for farmers only; others see just the charges.
        if (!order.meIsFarmeUser) {
            layout.findViewById(R.id.price6_layout).setVisibility(View.GONE);
        }

        TextView priceView = (TextView) layout.findViewById(R.id.price0_title);//总支付费用
        // The title reads as paid for a farmer and as received for anyone else.
        priceView.setText(order.meIsFarmeUser ? "已付款：" : "已收款：");
        priceView = (TextView) layout.findViewById(R.id.price0);
        priceView.setText(CommonUtils.formatYuan(order.payAfterAllPrice()));
        // A farmer sees the coupon row only when the order has a coupon description.
        if (order.meIsFarmeUser && order.couponDesc != null && !order.couponDesc.isEmpty()) {
            layout.findViewById(R.id.price5_layout).setVisibility(View.VISIBLE);
            priceView = (TextView) layout.findViewById(R.id.price5);//优惠内容
            priceView.setText(order.couponDesc + "(已优惠" + order.couponAmount + "元)");
        }
        // Runs last so it overrides earlier choices. bizStatus "4" hides the reward, thanks and
        // discount rows. bizStatus must be non-null.
        if (order.bizStatus.equals("4")) {
            layout.findViewById(R.id.price3_layout).setVisibility(View.GONE);
            layout.findViewById(R.id.thankprice_layout).setVisibility(View.GONE);
            layout.findViewById(R.id.price6_layout).setVisibility(View.GONE);
        }
    }

    /**
     * isHide prefixes a minus sign. priceHide hides the row when price ≤ 0. For example, discount
     * 5 with both flags set shows "-" plus formatYuan(5), while discount 0 hides the row.
     */
    private void setPriceItem(View layout, int itemId, int priceId, boolean priceHide, double price, boolean isHide) {
        View priceLayout = layout.findViewById(itemId);
        priceLayout.setVisibility(View.VISIBLE);
        TextView textView = priceLayout.findViewById(priceId);
        textView.setText(isHide ? "-" + CommonUtils.formatYuan(price) : CommonUtils.formatYuan(price));
        if (priceHide) {
            priceLayout.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void showAcceptButton(Button button) {
        findView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        button.setText("马上接单");
        // Accepting opens the machine chooser. Its result comes back through the
        // CHOOSE_ACCEPT_MACHINE_CALLBACK broadcast registered in initData.
        button.setOnClickListener(new OpenMachineChooserListener(this));
    }

    /**
     * Returns true only when tracking was started for a running, unstopped assigned job whose
     * machine passes machineModelSource1. Logged-out callers stop tracking and get false.
     */
    public static boolean showWorkFloatWindowIfActive(Context context, OrderModel order) {
        if (UserSession.isLoggedIn()) {
            try {
                order.loadUserToMachineListStatus();
                order.setIsNotZhiPaiOrder();

                if (order.zhiPaiUserHasMe && !order.isWorkSuccess() &&
                        !order.work_Machine_UserModel.isWorkStop()) {
                    if (order.work_Machine_UserModel.machineModelSource1())
                    {
                        FloatWindowService.archiveLog(order.taskId, order.work_Machine_UserModel.lastTaskCodet());
                        FloatWindowService.startTracking(context);
                        return true;
                    }
                }

                // For non-assignment orders this clears the assignment state on the caller's own
                // OrderModel, so later reads of that object see none.
                if(!order.isZhiPaiOrder) {
                    order.userToMachineListModels.clear();
                    order.work_Machine_UserModel = null;
                    order.zhiPaiUserHasMe = false;
                    order.zhiPaiUserHasMeHasMachine = false;
                }

            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        } else {
            FloatWindowService.stopTracking(context);
        }
        return false;
    }

    void pauseJob(String tag, String taskCode) {
        // The tag is sent as the order status; taskCode goes to the callback, which uploads that
        // task's work records on success.
        ApiRequest request = ApiRequest.create(this, new OrderActionCallback(this, taskCode));
        request.orderStatus(order.taskId, tag);
        request.setLoadingText("");
        request.executeAsync();
    }

    /**
     * Books the chosen machine for this order under the logged-in user. No loading text is set,
     * unlike most requests here.
     */
    public void bookMachine(MyMachineModel myMachineModel) {
        ApiRequest request = ApiRequest.create(this, new BookMachineCallback(this));
        request.chooseOrder(order.taskId, myMachineModel.id, UserSession.getUserId());
        request.executeAsync();
    }

    /**
     * The base amount is acreage times unit price. For example, 10 × 25 gives 250, which goes to
     * the dialog as "250.0" because of double-to-string conversion.
     */
    final void showAddPricePicker() {
        double referPrice = CommonUtils.toDoubleSafe(order.taskHectarage) * CommonUtils.toDoubleSafe(order.chooseDeviceTypeModel.typePrice);

        PriceSelectDialog dialog = new PriceSelectDialog(this, tags, new TagChooseListener(this, referPrice));

        TagModel selectTag = null;
        for (int i = 0; i < tags.size(); i++) {
            // With no percentage but a fixed markup, the tag named as the "other" option is
            // selected and given the markup as its price. That changes the shared tag object.
            if (order.addPercent.isEmpty() && !order.addPrice.isEmpty()) {
                if (tags.get(i).tagName.equals("其他")) {
                    selectTag = tags.get(i);
                    selectTag.price = order.addPrice;
                }
            } else {
                // Otherwise the tag named by the percent plus "%", such as "10%", is selected. The
                // loop never breaks, so the last match wins, and no match leaves it null.
                if (tags.get(i).tagName.equals(order.addPercent + "%")) {
                    selectTag = tags.get(i);
                }
            }
        }

        dialog.createDialog();
        dialog.bindTags(selectTag, referPrice + "");
        dialog.show(rootView, Gravity.BOTTOM, 0, 0);

        // In status "4" the dialog opens straight to custom input.
        if (order.status.equals("4")) {
            dialog.showCustomInput();
        }
    }

    /**
     * Loads the order detail with the default request options. showTip calls this after each
     * message.
     */
    public void requestOrderDetail() {
        ApiRequest request = ApiRequest.create(this, new OrderDetailLoadCallback(this));
        request.orderDetail(order.taskId);
        request.setLoadingText("");
        request.executeAsync();
    }

    /**
     * Sends a pay-status request for this order. OrderReloadCallback receives the result.
     */
    public void requestCloseOrder() {
        ApiRequest request = ApiRequest.create(this, new OrderReloadCallback(this));
        request.payStatus(order.taskId);
        request.executeAsync();
    }

    /**
     * Same request as requestOrderDetail, but built with the four-argument create using two false
     * flags and a different callback.
     */
    public void refreshOrderDetail() {
        ApiRequest request = ApiRequest.create(this, false, false, new OrderDetailReloadCallback(this));
        request.orderDetail(order.taskId);
        request.setLoadingText("");
        request.executeAsync();
    }

    public void requestPriceTags() {
        ApiRequest request = ApiRequest.create(this, new OrderTagLoadCallback(this));
        request.priceTags();
        request.executeAsync();
    }


    /**
     * Sends every selected user in one request.
     */
    public void assignMachines(List<Farm_Machine_UserModel> selectedUsers) {
        ApiRequest request = ApiRequest.create(this, new OrderRefreshCallback(this));
        request.assignOrder(order.taskId, selectedUsers);
        request.executeAsync();
    }


    void cancelAssignment(Farm_Machine_UserModel user) {
        ApiRequest request = ApiRequest.create(this, new CancelAssignmentCallback(this));
        request.unassignOrder(order.taskId, user.id);
        request.setLoadingText("");
        request.executeAsync();
    }


    /**
     * The status is passed to both the request and the callback, so the follow-up step knows which
     * transition was sent.
     */
    void sendStatusUpdate(String bizStatus) {
        ApiRequest request = ApiRequest.create(this, new OrderDetailFollowUpCallback(this, bizStatus));
        request.updateBizStatus(order.taskId, bizStatus);
        request.setLoadingText("");
        request.executeAsync();
    }

    void uploadWorkRecords(String taskCode) {
        // Tracking stops before the log is read, so no new points are appended while it is being
        // split.
        FloatWindowService.stopTracking(this);
        String records = FloatWindowService.readLog(this);

        // 记录格式: 日期#轨迹点;##日期#轨迹点;
        String[] arr = records.split("##");
        // Each entry must split into exactly a date and a point list. Anything else, including the
        // single empty entry from an empty record string, is skipped. For example,
        // "d1#p1;p2;##d2#p3;" gives two uploads: ("p1;p2", d1) and ("p3", d2).
        for (int i = 0; i < arr.length; i++) {
            String[] recordsAdr = arr[i].split("#");
            if (recordsAdr.length != 2) {
                continue;
            }
            String points = recordsAdr[1];
            // Drops one trailing semicolon: "p1;p2;" becomes "p1;p2".
            if (points.endsWith(";")) {
                points = recordsAdr[1].substring(0, points.length() - 1);
            }

            // Each entry is a separate asynchronous upload with its own
            // OrderDetailDeleteFileCallback, so several uploads may be in flight at once.
            ApiRequest request = ApiRequest.create(this, new OrderDetailDeleteFileCallback(this));
            request.uploadTrack(taskCode, points, recordsAdr[0]);
            request.setLoadingText("");
            request.executeAsync();
        }
    }

    void submitRating(String score) {
        ApiRequest request = ApiRequest.create(this, new OrderEvaluateCallback(this));
        // The role sent is "0" in farmer mode and "1" otherwise, decided by the global mode rather
        // than by this order's flags.
        request.commentOrder(order.taskId, MainActivity.isFarmerMode() ? "0" : "1", score);
        request.setLoadingText("");
        request.executeAsync();
    }

    /**
     * Requests this user's track on this order; OrderTrackCallback handles the result.
     */
    void showUserTrack(final Farm_Machine_UserModel user) {
        ApiRequest request = ApiRequest.create(this, new OrderTrackCallback(this));
        request.userOrder(user.id, order.taskId);
        request.executeAsync();
    }

    void showUserImages(final Farm_Machine_UserModel user) {
        ApiRequest request = ApiRequest.create(this, new OrderImagesCallback(this));
        request.orderImages(user.id, order.taskId);
        request.executeAsync();
    }

    /**
     * The parameters arrive value first, but orderRecord receives them key first.
     */
    private void updateTaskField(String fieldValue, String fieldKey) {
        ApiRequest request = ApiRequest.create(this, new OrderDetailRefreshCallback(this));
        request.orderRecord(fieldKey, fieldValue);
        request.setLoadingText("");
        request.executeAsync();
    }
}
