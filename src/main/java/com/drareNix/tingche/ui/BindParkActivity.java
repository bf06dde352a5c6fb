/*
 * Screen for binding a plate to the user's account or viewing an already bound one, driven by a
 * VehiclePresenter that reports back through the UnbindContract view methods. In new-binding mode
 * the user enters a plate on a custom keyboard and picks a driving licence photo and a face photo.
 * Submit uploads both images, and showImages turns the returned sources into a transfer request.
 * In view mode the car arrives as a parcelable extra and its audit status decides which panels
 * appear. A re-edit button switches photo taps from enlarging to retaking, and showError parses
 * the bind outcome into toasts.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.contract.UnbindContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.presenter2.VehiclePresenter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.ImageLoader;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/BindParkActivity",extras = 32)
public class BindParkActivity extends BaseMvpActivity<VehiclePresenter> implements UnbindContract.View2,SelectPhotoPopup.PathCallback, PhotoPickPopupWindow.OnTakePhotoListener {

    @BindView(R.id.driving_license)
    ImageView drivingLicense;
    @BindView(R.id.faceBefore)
    ImageView faceBefore;
    @BindView(R.id.keyboardInputView)
    KeyboardInputView keyboardInputView;
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.audit_status)
    TextView auditStatus;
    @BindView(R.id.monthly_payment)
    LinearLayout monthlyPayment;
    @BindView(R.id.unbind_equipment)
    ViewStub unbindEquipment;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.commit_view_stub)
    ViewStub commitStub;
    @BindView(R.id.errorCode)
    TextView errorCode;
    @BindView(R.id.parking_audit_fail)
    LinearLayout parkingAuditFail;

    private static int maxImageSize = 640;

    private String userPhone;
    /**
     * 0 for a new binding, 1 for an existing car. It is read from the "model" extra only when a
     * "carBean" extra is present, so mode 1 always comes with carBean taken from the same bundle.
     */
    private int mode = 0;
    private List<MediaRes> mediaList;
    /**
     * Holds the last non-empty list from showUnbindVehicles; showUnbindList builds one row per
     * entry.
     */
    private List<UnBindVehicleBean> unbindVehicles = new ArrayList<>();
    private LinearLayout unbindVehicleLayout;
    private CarBean carBean;
    /**
     * An empty string means no photo has been chosen yet. Submit and the large-image view check
     * for it, and the re-edit button resets both paths to empty.
     */
    private String drivingLicensePath = "";//行驶证路径
    private String facePath = "";//人脸识别图片路径

    /** 选取图片类型 */
    private int photoTarget = 0;
    private String photoPath;
    private SelectPhotoPopup photoDialog;
    /**
     * Also acts as the marker that the commit stub is already inflated, because a ViewStub can be
     * inflated only once.
     */
    private View submitView;
    private View otherView;

    /**
     * 响应点击事件，展开图片
     */
    private void showLargeImage(String url, View view) {
        // Opens the full-screen viewer from the tapped view; a null URL shows an error toast
        // instead.
        if (url != null) {
            WeiboImgWatchActivity.start(this, view, url);
        } else {
            showToast("资源路径错误");
        }
    }

    private void showPhotos(List<MediaRes> medias) {
        // The medias argument is not read. photoTarget decides which stored path goes into which
        // ImageView, and both use the same placeholder.
        if (photoTarget== 0) {
            ImageLoader.loadImageWithSize(this, drivingLicensePath, com.amap.api.navi.R.drawable.navi_exit_num_bg, drivingLicense);
        } else {
            ImageLoader.loadImageWithSize(this, facePath, com.amap.api.navi.R.drawable.navi_exit_num_bg, faceBefore);
        }
    }

    private void initData() {
        registerNotification();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive()) {
                try {
                    // getCurrentFocus returns null when no view has focus; the resulting exception
                    // is reported through CrashHelper rather than crashing the screen.
                    imm.hideSoftInputFromWindow(((BaseActivity) activityContext).getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    CrashHelper.reportException(e);
                }
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Builds a fresh temp file name for each shot, stamped to the second in the default
        // locale; yyMMddHHmmss gives twelve digits before ".jpeg".
        photoPath = CacheDirs.imageTempDir + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpeg";
        // The popup is built once and reused, and this activity receives both its take-photo
        // request and the chosen file path.
        if (null == photoDialog) {
            photoDialog = new SelectPhotoPopup(this);
            photoDialog.setOnTakePhotoListener(this);
            photoDialog.setPathCallback(this);
        }
        photoDialog.show(ShowPhotoImageActivity.TYPE_COMMODITY_PLAN, 100, 101, photoPath);
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_bind);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.app_themeColor));
        // The presenter must exist before initViews, which may call loadUnbindVehicles.
        // initToolbar must run first as well, because it creates mediaList, which setPlateEditable
        // clears.
        presenter = new VehiclePresenter(this);
        presenter.attachView(this);
        initToolbar();
        initData();
        initViews();
    }

    public void showCommitView(int type) {
        // The stub is inflated only on the first call; later calls reuse the found views but
        // replace both click listeners.
        if (submitView == null) {
            commitStub.inflate();
            submitView = findViewById(R.id.submit);
            otherView =  findViewById(R.id.other);
        }
        // Type 1 comes from the re-edit button and hides the second action, leaving only submit;
        // type 0 keeps both.
        if (type == 1) {
            otherView.setVisibility(View.INVISIBLE);
        }

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in the order plate, licence, face, so only the first missing item is
                // reported.
                if (StringUtils.isBlank(plateNo.getText().toString().trim())) {
                    showToast(getString(R.string.select_plate_number));
                } else if ("".equals(drivingLicensePath)) {
                    showToast(getResources().getString(R.string.perfect_input_driving_url));
                } else if ("".equals(facePath)) {
                    showToast(getResources().getString(R.string.perfect_input_bace_url));

                } else {

                    // Both files go under the same part name, licence first and face second;
                    // showImages relies on that order when it reads the results.
                    Pair<String, File>[] imgFileArray = new Pair[2];
                    File drivingPhoto = new File(drivingLicensePath);
                    File facePhoto = new File(facePath);

                    imgFileArray[0] = Pair.create("imgs", drivingPhoto);
                    imgFileArray[1] = Pair.create("imgs", facePhoto);

                    presenter.uploadImages(imgFileArray);

                }
            }
        });
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(plateNo.getText().toString().trim())) {
                    showToast(getString(R.string.select_plate_number));
                } else {
                    // This path sends the plate with no image sources at all.
                    presenter.transferVehicle(userPhone, plateNo.getText().toString(), null, null);
                }
            }
        });
    }


    @Override
    public void onVehicleInfoSubmitted(String msg) {
        dismissProgressDialog();
        showToast(getString(R.string.bind_upload_success));
        finish();
    }

    @Override
    public void showImages(List<UploadImageBean> uploadImageBeans) {
        dismissProgressDialog();
        // The first returned source is used as the licence image and the second as the face image.
        // Mode 0 transfers the plate to this user, while mode 1 resubmits the existing car by its
        // ID.
        if (mode == 0) {
            presenter.transferVehicle(userPhone, plateNo.getText().toString(), uploadImageBeans.get(0).getSrc(), uploadImageBeans.get(1).getSrc());
        } else {
            presenter.submitVehicleInfo(userPhone, carBean.getId(), uploadImageBeans.get(0).getSrc(), uploadImageBeans.get(1).getSrc());
        }
    }

    @Override
    public void setSubmitState(boolean isValidate) {
        // isValidate is ignored and the call only reloads the unbind list, so it needs carBean and
        // therefore mode 1.
        presenter.loadUnbindVehicles(AppInfo.getInstance().getUserId(), carBean.getPlate_number());
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showMessage(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void showUnbindVehicles(List<UnBindVehicleBean> vehicleBeans) {
        // Old rows are removed first. A null or empty result leaves the layout empty and keeps the
        // previous entries in unbindVehicles.
        if (unbindVehicleLayout != null) {
            unbindVehicleLayout.removeAllViews();
        }
        if (vehicleBeans != null && vehicleBeans.size() > 0) {
            unbindVehicles.clear();
            unbindVehicles.addAll(vehicleBeans);
            showUnbindList();
        }
    }

    public void setPlateEditable(boolean editable) {
        // The plate field's enabled state is the inverse of the argument: false, as used in
        // new-binding mode, enables it, and true disables it.
        plateNo.setEnabled(!editable);
        mediaList.clear();
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        try {
            // msg is parsed as JSON and its "data" string decides the outcome: "0" is success and
            // closes the screen, "-1" means the plate is already bound, and "1" is failure. Any
            // other value shows nothing, and unparsable text or a missing key is reported as a
            // crash.
            if ("0".equals(new JSONObject(msg).getString("data"))) {//绑定成功
                showToast(getString(R.string.bind_success));
                org.a.a.c.a.a_2.b().b("com.cb.notification.ADD_PARK_SUCCESS");
                finish();
            } else if ("-1".equals(new JSONObject(msg).getString("data"))) {//该车牌已绑定
                showToast(getString(R.string.plate_has_bind));
            } else if ("1".equals(new JSONObject(msg).getString("data"))) {//绑定失败
                showToast(getString(R.string.bind_fail));
            }
        } catch (JSONException e) {
            CrashHelper.reportException(e);
        }
    }

    public void initToolbar() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.vehicle_detail_title));
        mediaList = new ArrayList<>();
        // Sets the shared static retry limit for the whole process, not only for this screen.
        CacheSettings.retryLimit = 1;
        // The user ID is kept as userPhone and sent with every transfer and submit request.
        userPhone = AppInfo.getInstance().getUserId();
    }

    @Override
    public void onPathSelected(String filePath) {
        // photoTarget was set by the tap that opened the picker, so the path lands in the slot for
        // that image.
        if (photoTarget == 0) {
            drivingLicensePath = filePath;
        } else {
            facePath = filePath;
        }
        showPhotos(mediaList);
    }

    /**
     * 获取车辆信息，并对界面做一些初始化
     */
    public void initViews() {
        parkingAuditFail.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                if (data.containsKey("carBean")) {
                    carBean = (CarBean) data.getParcelable("carBean");
                    mode = data.getInt("model", 0);
                }
            }
        }
        // Mode 1 fills in and locks the plate, then chooses status views. Status 0 shows the first
        // deposit text; 1 shows the second text plus the failure panel; 2 loads the unbind list
        // and, for type "V", the monthly card. Other statuses show no status text, and the stored
        // photos are shown in every case.
        if (mode == 1) {
            plateNo.setText(carBean.getPlate_number());
            plateNo.setEnabled(false);
            if (carBean.getAuditStatus() != 1) {
                parkingAuditFail.setVisibility(View.GONE);
            } else if (carBean.getAuditStatus() == 1) {
                parkingAuditFail.setVisibility(View.VISIBLE);
            }
            if (carBean.getAuditStatus() == 0) {
                auditStatus.setText(getResources().getString(R.string.deposit_status_1));
            } else if (carBean.getAuditStatus() == 1) {
                auditStatus.setText(getResources().getString(R.string.deposit_status_2));
            } else if (carBean.getAuditStatus() == 2) {
                presenter.loadUnbindVehicles(AppInfo.getInstance().getUserId(), carBean.getPlate_number());

                if ("V".equals(carBean.getType())) {
                    monthlyPayment.setVisibility(View.VISIBLE);
                    //月卡车
                    showMonthlyInfo();
                }
            }
            showCarPhotos();
        } else {
            // New binding: passing false enables the plate field, and the commit stub appears with
            // both actions.
            setPlateEditable(false);
            showCommitView(0);
        }
        // Statuses 1 and 3 allow resubmission through a right-hand toolbar button.
        if (mode == 1 && (carBean.getAuditStatus() == 1 || carBean.getAuditStatus() == 3)) {
            navigationBar.setRightButton(getResources().getString(R.string.redict), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parkingAuditFail.setVisibility(View.GONE);
                    showCommitView(1);
                    setPlateEditable(true);
                    // From here on, photo taps retake instead of enlarging. Clearing both paths
                    // forces new photos before submit passes its checks.
                    reapplied = true;

                    drivingLicensePath = "";
                    facePath = "";
                    ImageLoader.loadImageWithPlaceholder(
                            BindParkActivity.this, drivingLicensePath, drivingLicense, com.amap.api.navi.R.drawable.ns_preference_highway_preferred_selector_night);
                    ImageLoader.loadImageWithPlaceholder(
                            BindParkActivity.this, facePath, faceBefore, com.amap.api.navi.R.drawable.ns_preference_highway_preferred_white);
                }
            });
        }
    }

    /**
     * 显示月卡信息
     */
    public void showMonthlyInfo() {
        // Inflates the monthly stub, which can happen only once; in this code it is called only
        // from initViews.
        viewStub.inflate();
        View start_time = findViewById(R.id.start_time);
        View end_time = findViewById(R.id.end_time);
        TextView time = (TextView) findViewById(R.id.duration_time);
        if (carBean.getStartdate() != null && !"".equals(carBean.getStartdate())) {

            // Keeps only the text before the first space, dropping any time part.
            String startTime = carBean.getStartdate().split(" ")[0];

            ((TextView)start_time).setText(startTime);
        }
        if (carBean.getEnddate() != null && !"".equals(carBean.getEnddate())) {

            String endTime = carBean.getEnddate().split(" ")[0];

            ((TextView)end_time).setText(endTime);
        }
        // The month count fills the format string's placeholder.
        String durationTime = String.format(getResources().getString(R.string.monthly_duration_time_01), carBean.getMonthnum());
        time.setText(durationTime);
    }


    /**
     * 显示用户绑定列表
     */
    public void showUnbindList() {
        // The stub is inflated on first use; after that, the layout is reached through the
        // existing field.
        if (unbindVehicleLayout == null) {
            unbindEquipment.inflate();
            unbindVehicleLayout = (LinearLayout) findViewById(R.id.unbind_vehicle_layout);
        }
        if (unbindVehicles.size() > 0) {
            for (final UnBindVehicleBean vehicle : unbindVehicles) {
                View unbindView = View.inflate(this, R.layout.layout_unbind_list_item, null);
                TextView phone = (TextView) unbindView.findViewById(R.id.plate_number);

                // Each row is followed by a full-width divider view 1 pixel high.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                ImageView delete = (ImageView) unbindView.findViewById(R.id.delete);

                unbindVehicleLayout.addView(unbindView);

                View divide = new View(this);
                divide.setLayoutParams(params);
                divide.setBackgroundResource(R.color.user_center_divide_line);
                unbindVehicleLayout.addView(divide);
                // The row's text view shows the masked phone number, although its ID is
                // plate_number.
                phone.setText(DateCompareUtils.maskPhone(vehicle.getPhonenum()));
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTitledDialog("是否解绑该用户绑定" + vehicle.getPlate_number() + "车牌", "取消", "退出", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener passed last calls presenter.bindVehicle with the
                                // row's vehicle ID, the current user ID and the plate; results
                                // return through the view callbacks.
                                presenter.bindVehicle(String.valueOf(vehicle.getId()), AppInfo.getInstance().getUserId(), vehicle.getPlate_number());
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 显示车辆信息照片
     */
    public void showCarPhotos() {
        // Both stored paths are set only when a licence image exists. The face path is derived the
        // same way without its own check, while the ImageViews load the raw image values.
        if (carBean.getImg() != null && !"".equals(carBean.getImg())) {
            drivingLicensePath = StringUtils.toImagePath(carBean.getImg());
            facePath = StringUtils.toImagePath(carBean.getFrontfaceimg());

            ImageLoader.loadImage(this, carBean.getImg(), drivingLicense);
            ImageLoader.loadImage(this, carBean.getFrontfaceimg(), faceBefore);
        }
        if (!StringUtils.isEmpty(carBean.getFailureReason())) {
            errorCode.setText(getResources().getString(R.string.err_title) + carBean.getFailureReason());
        }
    }


    @Override
    protected void requestCameraPermissions() {
        // Passes the popup to the base class's permission request.
        requestCameraPermissions(photoDialog);
    }

    @Override
    public void onTakePhoto() {
        requestCameraPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after takePhoto has created the popup.
        if (photoDialog != null) {
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom plate keyboard if it is showing; otherwise it finishes the
        // screen with the slide-out animation. Both cases return false without calling super, so
        // the default back handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!keyboardInputView.isKeyboardInvisible()) {
                keyboardInputView.hideKeyboard();
            } else {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled, and nothing asks with it: requestCameraPermissions
        // asks with code 1, and the camera opens from its callback once the permissions are held.
        if (requestCode == CacheSettings.maxCount) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    photoDialog.openCamera();
                } catch (IOException e) {
                    CrashHelper.reportException(e);
                }
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * Set only by the re-edit button. In mode 1 it switches photo taps from enlarging the stored
     * image to taking a new one.
     */
    private boolean reapplied = false;



    @OnClick({R.id.plateNo, R.id.faceBefore,  R.id.driving_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plateNo:
                // Each tap opens the custom keyboard and replaces its listener, which writes the
                // entered plate into plateNo.
                keyboardInputView.setInputKeyboard();
                keyboardInputView.setOnGetPlatNumberListener(new KeyboardInputView.OnGetPlatNumberListener() {
                    @Override
                    public void onGetPlateNumber(String plateNumber) {
                        plateNo.setText(plateNumber);
                    }
                });
                break;
            case R.id.faceBefore:
                // photoTarget 1 selects the face photo. In mode 0, or in mode 1 after re-edit, the
                // tap takes a photo; otherwise it enlarges an existing face image.
                photoTarget = 1;
                if (mode == 1) {
                    if (reapplied) {
                        hideKeyboard();
                        takePhoto();
                    } else {
                        if (!StringUtils.isEmpty(facePath) && !reapplied) {
                            showLargeImage(facePath, faceBefore);
                        }
                    }
                } else {
                    hideKeyboard();
                    takePhoto();
                }
                break;
            case R.id.driving_license:
                // Same logic as the face case, with photoTarget 0 for the driving licence.
                photoTarget = 0;
                if (mode == 1) {
                    if (reapplied) {
                        hideKeyboard();
                        takePhoto();
                    } else {
                        if (!StringUtils.isEmpty(drivingLicensePath) && !reapplied) {
                            showLargeImage(drivingLicensePath, drivingLicense);
                        }
                    }
                } else {
                    hideKeyboard();
                    takePhoto();
                }
                break;
        }
    }
}
