/*
 * Home screen that holds two stacked pages, FarmerPageView and MachinerPageView, under a title bar
 * with two tabs, plus a left drawer menu. The saved preference "displayPageName" decides which
 * page shows: isFarmerMode() reads it, and switchTab() restyles the header through updateTheme(),
 * shows one page and can reload it while pausing the other. onCreate builds the title bar, which
 * in turn binds the pages and the drawer; it then locks the drawer for logged-out users and
 * requests a notice. Small listener and callback classes keep a reference to this activity and
 * read its package-private fields directly.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.common.views.RoundedImageView;
import com.telvora.activity.photo.ChoosePhotoHelper;
import com.telvora.activity.setting.UserInfoSetActivity;
import com.telvora.floatwindow.FloatWindowService;
import com.telvora.intelligentfarmers.ActivityStack;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AdListModel;
import com.telvora.utils.LocationHelper;
import com.telvora.utils.PrefsHelper;
import com.telvora.utils.StoragePaths;

import app.http.ApiRequest;
import app.http.UpdateDialogManager;
import app.http.UserSession;
import app.http.UserInfoSaveCallback;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    public List<AdListModel> adList = new ArrayList<>();
    /**
     * Created in initLeftMenu as an AvatarPhotoHelper; null until that runs.
     */
    public ChoosePhotoHelper photoHelper;
    /**
     * Assigned only in initLeftMenu; onCreate and onNewIntent set its lock mode, so they depend on
     * initTitleBar having already run.
     */
    DrawerLayout drawerLayout;

    //农户页面
    TextView farmerTab;
    FarmerPageView farmerPage;

    //机手页面
    TextView machinerTab;
    MachinerPageView machinerPage;

    /**
     * Every lookup here needs the inflated layout, so onCreate calls this after setContentView; it
     * ends by binding the pages and building the drawer.
     */
    private void initTitleBar() {
        setTitle(getResources().getString(R.string.app_name),false);
        ImageButton menuButton = (ImageButton) findViewById(R.id.left_btn3);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setOnClickListener(new MenuButtonClickListener(this));
        ImageButton rightButton = (ImageButton) findView(R.id.right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.mipmap.kf_white);
        rightButton.setOnClickListener(new CustomerServiceClickListener(this));

        findView(R.id.mystatistical).setOnClickListener(new StatisticalClickListener(this));
        // The statistics button gets its listener and is then hidden, so it cannot be tapped until
        // something shows it again.
        findView(R.id.mystatistical).setVisibility(View.GONE);
        findView(R.id.kefu).setOnClickListener(new WorkFindClickListener(this));
        findView(R.id.findMain).setOnClickListener(new FindClickListener(this));
        bindViews();
        initLeftMenu();
    }


    /**
     * Skips the dialog when the saved "notificationId" equals this id; a missing or empty saved
     * value never matches, so the dialog then shows. The id goes to NotificationIdCallback along
     * with the two button labels.
     */
    void showNotificationDialog(final String notificationId, String title, String content) {
        String savedId = PrefsHelper.getString("notificationId", "");
        if (savedId != null && savedId.length() > 0 && savedId.equals(notificationId)) {
            return;
        }

        showConfirmDialog(new NotificationIdCallback(this,notificationId), title, content, "确定", "不再提醒");
    }
    /**
     * With refresh=false this only restyles the header and shows one page; with refresh=true it
     * also reloads the shown page and calls onPause on the hidden one. Farmer mode makes both tab
     * labels white; the other mode makes the active tab green and the inactive one grey.
     */
    void switchTab(boolean refresh){
        updateTheme();
        if(isFarmerMode()){
            farmerTab.setTextColor(Color.parseColor("#FFFFFF"));
            machinerTab.setTextColor(Color.parseColor("#FFFFFF"));
            findView(R.id.farmer_line).setVisibility(View.VISIBLE);
            findView(R.id.machiner_line).setVisibility(View.INVISIBLE);
            farmerPage.setVisibility(View.VISIBLE);
            machinerPage.setVisibility(View.GONE);
            if (refresh) {
                farmerPage.reload();
                machinerPage.onPause();
            }
        }else{
            machinerTab.setTextColor(Color.parseColor("#00cc51"));
            farmerTab.setTextColor(Color.parseColor("#666666"));
            findView(R.id.machiner_line).setVisibility(View.VISIBLE);
            findView(R.id.farmer_line).setVisibility(View.INVISIBLE);
            farmerPage.setVisibility(View.GONE);
            machinerPage.setVisibility(View.VISIBLE);
            if (refresh) {
                machinerPage.reload();
                farmerPage.onPause();
            }
        }
    }


    /**
     * Uploads the image at imagePath asynchronously; AvatarCallback handles the reply.
     */
    void uploadAvatar(String imagePath) {
        ApiRequest request = ApiRequest.create(this, new AvatarCallback(this));
        request.uploadHead(imagePath);
        request.executeAsync();
    }


    /**
     * Any saved value other than "农主" means machiner mode; with nothing saved, the default makes
     * this farmer mode.
     */
    public static boolean isFarmerMode() {
        return PrefsHelper.getString("displayPageName", "农主").equals("农主");
    }

    /**
     * When a translucent status bar is in use or statusBarHeight is non-zero, a spacer that tall
     * is shown and the standard title bar is hidden. Farmer mode then paints the header green with
     * white text and icons, and the other mode paints it white with green and grey accents.
     */
    private void updateTheme() {
        View title_space = findView(R.id.views_title_space);
        View title_layout = findView(R.id.views_title_layout);
        View farmer_layout = findViewById(R.id.farmer_machiner_change_layout);
        ImageButton left = (ImageButton) findViewById(R.id.left_btn3);
        ImageButton statisticalButton = (ImageButton) findViewById(R.id.mystatistical);
        TextView kefu = (TextView) findViewById(R.id.kefu);

        if (BaseActivity.usesTranslucentStatusBar() || statusBarHeight != 0) {
            findView(R.id.views_title_space).setVisibility(View.VISIBLE);
            hideTitleBar();
            LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) title_space.getLayoutParams();
            vp.height = statusBarHeight;
            title_space.setLayoutParams(vp);
        }

        if (isFarmerMode()) {
            left.setImageResource(R.mipmap.icon_main_page_top_left_white);
            statisticalButton.setImageResource(R.mipmap.icon_my_tj_white);
            ImageButton rightButton = (ImageButton) findView(R.id.right_btn);
            rightButton.setImageResource(R.mipmap.kf_white);
            kefu.setTextColor(Color.parseColor("#FFFFFF"));
            title_space.setBackgroundColor(Color.parseColor("#00cc51"));
            title_layout.setBackgroundColor(Color.parseColor("#00cc51"));
            farmer_layout.setBackgroundColor(Color.parseColor("#00cc51"));
            findView(R.id.farmer_line).setBackgroundColor(Color.parseColor("#FFFFFF"));
            findView(R.id.machiner_line).setBackgroundColor(Color.parseColor("#FFFFFF"));
            findView(R.id.topline).setVisibility(View.GONE);
            TextView title_center = (TextView) findView(R.id.title_middle);
            title_center.setTextColor(Color.parseColor("#FFFFFF"));
            TextView findText = (TextView) findView(R.id.findMain);
            findText.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            left.setImageResource(R.mipmap.icon_main_page_top_left);
            statisticalButton.setImageResource(R.mipmap.icon_my_tj);
            kefu.setTextColor(Color.parseColor("#666666"));
            ImageButton rightButton = (ImageButton) findView(R.id.right_btn);
            rightButton.setImageResource(R.mipmap.kf_green);
            title_space.setBackgroundColor(Color.parseColor("#FFFFFF"));
            title_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            farmer_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            findView(R.id.farmer_line).setBackgroundColor(Color.parseColor("#00cc51"));
            findView(R.id.machiner_line).setBackgroundColor(Color.parseColor("#00cc51"));
            findView(R.id.topline).setVisibility(View.GONE);
            TextView title_center = (TextView) findView(R.id.title_middle);
            title_center.setTextColor(Color.parseColor("#5c5c5c"));
            TextView findText = (TextView) findView(R.id.findMain);
            findText.setTextColor(Color.parseColor("#5c5c5c"));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The stack is trimmed and this instance pushed again on every create, and onNewIntent
        // does the same.
        ActivityStack.finishAllExceptMain();
        ActivityStack.push(this);
        new UpdateDialogManager(this).checkUpdate(false,true,null);

        initPermissions();
        initTitleBar();

        // drawerLayout is set only inside initTitleBar, through initLeftMenu, so this check must
        // stay after that call. LOCK_MODE_LOCKED_CLOSED keeps logged-out users from opening the
        // drawer.
        if (UserSession.isLoggedIn()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // Requests the notice info; NotificationCallback handles the reply asynchronously.
        ApiRequest request = ApiRequest.create(this, new NotificationCallback(this));
        request.noticeInfo();
        request.executeAsync();
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityStack.finishAllExceptMain();
        ActivityStack.push(this);

        // While logged out, a new intent resets the display page to "农主" and reloads the farmer
        // page before locking the drawer.
        if (!UserSession.isLoggedIn()) {
            PrefsHelper.putString("displayPageName","农主");
            switchTab(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the visible page is resumed.
        if(isFarmerMode()){
            farmerPage.onResume();
        }else{
            machinerPage.onResume();
        }

         new LocationHelper(null,true).activate();
        // When logged in, the session refresh makes UserInfoRefreshCallback redraw the drawer
        // header, and user info is requested as well; when logged out, FloatWindowService tracking
        // is stopped.
        if(UserSession.isLoggedIn()){
            UserSession.refresh(this,new UserInfoRefreshCallback(this));
            loadUserInfo();
        }
        if(!UserSession.isLoggedIn()){
            FloatWindowService.stopTracking(this);
        }
        refreshUserData();

    }

    /**
     * CloseDrawerTask runs 1000 ms after this call.
     */
    final void closeDrawerLater() {
        //延时1秒发起
        MyApplication.getInstance().postDelayed(new CloseDrawerTask(this), 1000);
    }

    public void initPermissions(){
        requestPermissions(this, StoragePaths.permissions
        );
    }

    /**
     * Needs both empty area info and a set registered flag. Clearing the flag right after showing
     * makes later calls do nothing until the flag is set again.
     */
    public void showCompleteInfoDialog() {
        if (UserSession.getAreaInfo().isEmpty() && UserInfoSetActivity.isRegisteredFlag()) {
            showCallbackDialog(new UserInfoCallback(this),
                    "您还没完善地区信息呢，\n请去完善！", null, "暂不完善", "马上完善");
            UserInfoSetActivity.setRegisteredFlag(false);
        }
    }
    public void refreshUserData(){
    }

    public void loadUserInfo() {
        // The reply goes to a UserInfoSaveCallback built with a null argument.
        ApiRequest request = ApiRequest.create(this, new UserInfoSaveCallback(null));
        request.getUserInfo();
        request.executeAsync();
    }

    /**
     * Ends with switchTab(false), which styles the tabs without reloading either page. Machine
     * orders are preloaded only in farmer mode with a logged-in user.
     */
    private void bindViews(){
        farmerTab = (TextView) findView(R.id.farmer);
        machinerTab = (TextView) findView(R.id.machiner);
        // Both pages get this activity before any loading; MainReceiver, switchTab and showTip
        // later reach them through these fields.
        farmerPage = (FarmerPageView) findView(R.id.farmerPageView);
        farmerPage.setMainActivity(this);
        machinerPage = (MachinerPageView) findView(R.id.machinerPageView);
        machinerPage.setMainActivity(this);
        if(isFarmerMode() && UserSession.isLoggedIn()){
            machinerPage.loadMachineOrders();
        }
        farmerTab.setOnClickListener(new FarmerTabClickListener(this));
        machinerTab.setOnClickListener(new MachinerTabClickListener(this));
        switchTab(false);
    }

    /**
     * Sets drawerLayout, the drawer listener and each menu item's click listener, then fills the
     * drawer header from UserSession.
     */
    private void initLeftMenu() {
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main);
        findViewById(R.id.main_left_menu).setOnClickListener(new EmptyClickListener(this));
        drawerLayout.setDrawerListener(new DrawerListener(this));

        photoHelper = new AvatarPhotoHelper(this ,this,10);

        findView(R.id.icon_left_menu_order).setOnClickListener(new MyOrderClickListener(this));

        findView(R.id.icon_left_menu_qiaobao).setOnClickListener(new PurseClickListener(this));
        findView(R.id.icon_left_menu_fx).setOnClickListener(new FindMenuClickListener(this));
        findView(R.id.icon_left_menu_zgz).setOnClickListener(new PersonalCenterClickListener(this));
        findView(R.id.icon_left_menu_mymachiner).setOnClickListener(new MyMachineryClickListener(this));
        findView(R.id.icon_left_menu_coupon).setOnClickListener(new CouponClickListener(this));
        findView(R.id.icon_left_menu_setting).setOnClickListener(new PersonalSettingsClickListener(this));
        avatarImage = (RoundedImageView) findView(R.id.left_menu_icon);
        BaseActivity.loadImage(UserSession.getAvatarUrl(),
                avatarImage, R.mipmap.icon_farmer_default);
        avatarImage.setOnClickListener(new AvatarClickListener(this));
        userNameText = (TextView) findView(R.id.left_menu_name);
        userNameText.setText(UserSession.getUserName());
    }

    /**
     * Set in initLeftMenu; UserInfoRefreshCallback updates both after a session refresh.
     */
    RoundedImageView avatarImage;
    TextView userNameText;

    @Override
    public void showTip(String tip){
        super.showTip(tip);
        if(isFarmerMode()){
            farmerPage.reload();
        }else{
            machinerPage.reload();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back never finishes this screen: the first ACTION_DOWN with no repeat opens the home
        // screen, and every back event, including key-ups and repeats, is consumed by returning
        // true.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);

            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initData() {
        super.initData();
        IntentFilter intentFilter = new IntentFilter();
        // Only this action reaches MainReceiver, which hands each broadcast to both pages.
        intentFilter.addAction("ACTION_CHOOSE_ADDRESS_BACK_1");
        receiver = new MainReceiver(this);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the decimal text of requestCode: 30, 301 and 3005 are handled 1000 ms later
        // by ActivityResultTask, while 13 or 203 are not; results that are not RESULT_OK are
        // ignored.
        if (resultCode == RESULT_OK && (requestCode + "").startsWith("30")) {
            MyApplication.getInstance().postDelayed(new ActivityResultTask(this, requestCode, data), 1000);
        }
    }

}
