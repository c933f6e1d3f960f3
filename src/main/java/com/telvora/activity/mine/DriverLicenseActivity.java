/*
 * Lets a user add or view a driver licence for one machine kind, chosen by the intent's type
 * extra: 0 is tractor and anything else is harvester. On each resume, refreshView picks one of
 * three states. With no ID card on record it shows a real-name prompt. With no licence number
 * stored for the type it shows an editable form with photo upload. Otherwise it shows a read-only
 * view with the review status and a delete action. Photo picks come back through onActivityResult,
 * and submit sends the number, the photo path and the type code.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvora.activity.photo.ChoosePhotoHelper;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;

import app.dialog.CardTipsDialog;
import app.http.ApiRequest;
import app.http.UserSession;

public class DriverLicenseActivity extends BaseActivity {
    /**
     * Created only in the editable form state, so it stays null while a licence is on record.
     */
    ChoosePhotoHelper imageChooser;
    /**
     * submit refuses to send while this is null.
     */
    String imagePath;
    String licenseNumber = "";
    EditText numberInput;
    ImageView photoView;
    /**
     * 0 means tractor; any other value is treated as harvester and sent as type code "2".
     */
    private int licenseType = 0;

    /**
     * Validation comes before any network work: an empty number or a missing photo only shows a
     * toast. licenseNumber is copied before sending, so a later showLicenseForm refills the input
     * with the number that was sent.
     */
    final void submit() {
        if (this.numberInput.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入驾驶证号码");
            return;
        }
        if (this.imagePath == null) {
            CommonUtils.showToastDelayed("未添加驾驶证图片");
            return;
        }
        this.licenseNumber = this.numberInput.getText().toString();
        showLoading();
        ApiRequest request = ApiRequest.create(this, new LicenseCheckCallback(this));
        request.updateDriving(this.numberInput.getText().toString(), this.imagePath, this.licenseType == 0 ? "1" : "2");
        request.executeAsync();
    }

    /**
     * The result goes to LicenseImageCallback.
     */
    void uploadPhoto(String path) {
        ApiRequest request = ApiRequest.create(this, new LicenseImageCallback(this));
        request.uploadImage(path);
        request.executeAsync();
    }


    /**
     * Edit versus read-only is decided by whether the stored licence number for this type is the
     * empty string.
     */
    private boolean isLicenseMissing() {
        return (this.licenseType == 0 ? UserSession.getTractorLicenseNo() : UserSession.getHarvesterLicenseNo()).equals("");
    }

    private String getLicenseValue() {
        if (this.licenseType == 0) {
            return UserSession.getTractorLicenseStatus();
        }
        return UserSession.getHarvesterLicenseStatus();
    }


    /**
     * Deletes the current type's licence, "1" for tractor and "2" for harvester.
     */
    final void deleteLicense() {

        ApiRequest request = ApiRequest.create(this, new LicenseDeleteCallback(this));
        request.drivingInfo(this.licenseType == 0 ? "1" : "2");
        request.executeAsync();
    }

    private String getRejectReason() {
        if (this.licenseType == 0) {
            return UserSession.getTractorLicenseRemark();
        }
        return UserSession.getHarvesterLicenseRemark();
    }

    private String getLicenseImageUrl() {
        if (this.licenseType == 0) {
            return UserSession.getTractorLicenseImage();
        }
        return UserSession.getHarvesterLicenseImage();
    }


    private void showAuthPrompt() {
        ((Button) findView(R.id.bottom_btn2)).setOnClickListener(new RealNameAuthClickListener(this));
    }

    private void showLicenseForm() {
        String btnText;
        ListItemBinder binder = new ListItemBinder(this);
        binder.addEditItem(findView(R.id.item1), "真实姓名", "", UserSession.getRealName(), null);
        binder.addEditItem(findView(R.id.item2), "驾驶证号码", "请输入驾驶证号码", this.licenseNumber, new DriverLicenseEditBinder(this));
        this.numberInput.setText(this.licenseNumber);

        this.photoView = (ImageView) findView(R.id.chooseImage);
        loadImage(getLicenseImageUrl(), this.photoView, R.mipmap.common_img_load);


        // Editable state: both photo buttons and the picker are wired and the bottom button gets
        // its action listener. The early return keeps the read-only setup below from running.
        if (isLicenseMissing()) {
            findView(R.id.chooseImage_btn).setOnClickListener(new AddPhotoClickListener(this));
            findView(R.id.chooseImage_btn2).setOnClickListener(new ReuploadPhotoClickListener(this));
            this.imageChooser = new PhotoPickCallback(this, this, 10);
            findView(R.id.bottom_btn).setOnClickListener(new DriverLicenseActionClickListener(this));
            findView(R.id.tips).setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.item_title_photo)).setText("请添加驾驶证图片:");
            return;
        }

        // Read-only state: the photo buttons are hidden, the title bar gains a delete action and
        // the bottom button is greyed out to show the review status.
        findView(R.id.tips).setVisibility(View.GONE);
        TextView rightButton = (TextView) findView(R.id.right_btnTx);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("删除");
        rightButton.setTextColor(Color.parseColor("#02a044"));
        rightButton.setOnClickListener(new DeleteLicenseClickListener(this));
        ((TextView) findView(R.id.item_title_photo)).setText("驾驶证图片:");
        findView(R.id.chooseImage_btn2).setVisibility(View.GONE);
        findView(R.id.chooseImage_btn).setVisibility(View.GONE);
        this.photoView.setVisibility(View.VISIBLE);
        Button button = (Button) findView(R.id.bottom_btn);
        button.setBackgroundColor(Color.parseColor("#767877"));
        button.setTextColor(Color.parseColor("#FFFFFF"));
        TextView pageTips = (TextView) findView(R.id.page_tips);
        pageTips.setVisibility(View.GONE);
        pageTips.setText("");
        // Status "2" shows approved and "3" shows rejected along with the stored reason. Every
        // other value, including an unknown one, shows under review.
        if (getLicenseValue().equals("2")) {
            btnText = "审核通过";
        } else if (getLicenseValue().equals("3")) {
            btnText = "审核不通过";
            pageTips.setText(getRejectReason());
            pageTips.setVisibility(View.VISIBLE);
        } else {
            btnText = "审核中";
        }
        button.setText(btnText);
        findView(R.id.bottom_btn).setOnClickListener(new NoOpClickListener(this));
    }

    /**
     * Called from every onResume, so returning from another screen redraws the page from the
     * current session values.
     */
    final void refreshView() {
        if (UserSession.getIdCard().isEmpty()) {
            findView(R.id.layout_auth).setVisibility(View.VISIBLE);
            findView(R.id.layout_auth_add).setVisibility(View.GONE);
            showAuthPrompt();
            return;
        }
        findView(R.id.layout_auth).setVisibility(View.GONE);
        findView(R.id.layout_auth_add).setVisibility(View.VISIBLE);
        showLicenseForm();
    }

    /**
     * The title and button text follow licenseType, but both kinds use the same sample image.
     */
    final void showSampleDialog() {
        String title;
        String buttonText;
        if (this.licenseType != 0) {
            title = "收割机驾驶证示例";
            buttonText = "上传收割机驾驶证";
        } else {
            title = "拖拉机驾驶证示例";
            buttonText = "上传拖拉机驾驶证";
        }
        new CardTipsDialog(this, title, buttonText, R.mipmap.card_tuolaji, new DriverLicenseRequestCallback(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker results use request codes starting with "30"
        if (resultCode == RESULT_OK && (requestCode + "").startsWith("30")) {
            // ActivityResultTask handles the result one second later on the application's handler,
            // receiving the request code and data; any other result is ignored.
            MyApplication.getInstance().postDelayed(new ActivityResultTask(this, requestCode, data), 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String licenseNo;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_license);
        // Read once here. The stored licence number for that type seeds licenseNumber, which
        // showLicenseForm puts into the input.
        this.licenseType = getIntent().getIntExtra("type", 0);
        if (this.licenseType == 0) {
            setTitle("拖拉机驾驶证", true);
            licenseNo = UserSession.getTractorLicenseNo();
        } else {
            setTitle("收获机驾驶证", true);
            licenseNo = UserSession.getHarvesterLicenseNo();
        }
        this.licenseNumber = licenseNo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }
}
