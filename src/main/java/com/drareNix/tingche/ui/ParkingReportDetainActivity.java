/*
 * Collects a report about a vehicle at a car park. The user picks a city and district, picks a
 * yard from the list the presenter loads, enters a space code when the yard type asks for one, and
 * types a plate on a custom keyboard. They can add a remark and photos before submitting. With
 * photos, submission takes two steps: uploadReportImages runs first, then showImages joins the
 * returned sources and calls submitReport. When the intent extra "model" is "1", the screen
 * instead loads an existing report through showReportDetain and shows it read-only. The fields
 * city, district and yardId, plus mediaList, are shared between the pickers, the keyboard and the
 * submit path.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.drareNix.tingche.adapter.MyGridViewAdapter;
import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.contract.ReportDetainContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.presenter2.ReportPresenter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.utils.decoration.GridSpaceItemDecoration;
import com.drareNix.tingche.view.Address;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.listener.AddressSelectCallback;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.drareNix.tingche.view.popupwindow.CityPickerPopupWindow;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.notify.event.core.bus.EventBus;
import org.json.JSONObject;

/**
 * Description ：停车场截留页面
 */

@Route(path = "/app/ParkingReportDetainActivity")
public class ParkingReportDetainActivity extends BaseMvpActivity<ReportPresenter> implements MyGridViewAdapter.MediaGridListener, ReportDetainContract.View2, SelectPhotoPopup.PopupListener, SelectPhotoPopup.PathCallback, AddressSelectCallback, CarPlatePicker.CarPickerListener, PhotoPickPopupWindow.OnTakePhotoListener {
    private static int MAX_IMAGE_SIZE = 640;

    @BindView(R.id.parking_area)
    TextView parkingArea;
    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.parking_plate_number)
    EditText parkingPlatNumber;
    @BindView(R.id.parking_report_message)
    EditText parkingReportMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.parking_number)
    TextView plateNo;
    @BindView(R.id.keyboard_stub)
    ViewStub keyboardStub;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.plateNumberLayout)
    LinearLayout plateNumberLayout;
    @BindView(R.id.parking_plate_line)
    View parking_plate_line;

    private List<MediaRes> mediaList;
    private MyGridViewAdapter imageAdapter;
    private XKeyboardView keyboardView;
    private GridPasswordView passwordView;
    private CityPickerPopupWindow areaPicker;
    private SelectPhotoPopup photoPicker;
    private CarPlatePicker yardPicker;
    private List<YardBean> yardList;
    private LinearLayout keyLayout;
    private ImageView changeIcon;
    private LinearLayout deleteButton;
    /**
     * This field is static, so the length chosen by the keyboard stays for later instances of this
     * activity. onPositionChanged uses it to decide which keyboard each cell gets and when the
     * plate is complete.
     */
    private static int maxPasswordLength = 7;
    private String province;
    private String district;
    private String city;
    private String yardId;
    /**
     * Value 1 means the plate view currently has seven cells and value 2 means eight. The
     * delete-button listener reads it to decide which way to toggle.
     */
    private int passwordMode = 1;
    private String photoPath;
    /**
     * Stays true until the keyboard ViewStub has been inflated. A ViewStub can be inflated only
     * once, because inflating removes it from its parent.
     */
    private boolean keyboardPending = true;
    private RelativeLayout cancelKeyLayout;
    @Autowired(name = "reportBean")
    ParkReportBean reportBean;
    /**
     * Passing 1 selects eight cells and records mode 2. Any other value selects seven cells and
     * records mode 1. The stored mode is therefore the opposite of the argument, which the
     * delete-button toggle then reads.
     */
    private void switchPasswordMode(int mode) {
        if (mode == 1) {
            passwordView.setmPasswordLength(8);
            maxPasswordLength = 8;
            changeIcon.setImageResource(com.amap.api.navi.R.drawable.ns_preference_congestion_selected);
            passwordMode = 2;
        } else {
            passwordView.setmPasswordLength(7);
            maxPasswordLength = 7;
            changeIcon.setImageResource(com.amap.api.navi.R.drawable.setting_navi_checked_night);
            passwordMode = 1;
        }
    }

    /**
     * Must run only once, because the views found here exist only after the stub is inflated.
     * Every listener in bindKeyboardListeners needs these fields to be non-null.
     */
    private void initKeyboard() {
        keyboardStub.inflate();
        keyboardView = (XKeyboardView) findViewById(R.id.view_keyboard);
        passwordView = (GridPasswordView) findViewById(R.id.gpvPlateNumber);
        keyLayout = (LinearLayout) findViewById(R.id.keyLayout);
        changeIcon = (ImageView) findViewById(R.id.change);
        deleteButton = (LinearLayout) findViewById(R.id.linear_delete);
        cancelKeyLayout = (RelativeLayout) findViewById(R.id.cancelKey);
        bindKeyboardListeners();
    }

    private void bindKeyboardListeners() {
        // This listener toggles the plate length rather than deleting text. In mode 1 it switches
        // to eight cells and mode 2; otherwise it goes back to seven cells and mode 1. Each switch
        // shows a message dialog with a matching string.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordMode == 1) {
                    passwordView.setmPasswordLength(8);
                    maxPasswordLength = 8;
                    changeIcon.setImageResource(com.amap.api.navi.R.drawable.ns_preference_congestion_selected);
                    showMessageDialog(getResources().getString(R.string.car_type));
                    passwordMode = 2;
                } else {
                    passwordView.setmPasswordLength(7);
                    maxPasswordLength = 7;
                    changeIcon.setImageResource(com.amap.api.navi.R.drawable.setting_navi_checked_night);
                    showMessageDialog(getResources().getString(R.string.car_type1));
                    passwordMode = 1;
                }
            }
        });
        keyboardView.setIOnKeyboardListener(new XKeyboardView.KeyboardListener() {
            @Override
            public void onKeyInput(String text) {
                AppLogger.getInstance().log("jdoe text = " + text);
                passwordView.inputText(text);
            }

            @Override
            public void onDelete() {
                // Pressing delete on an empty plate closes the keyboard instead of deleting, which
                // gives the user a way out from the first cell.
                if (StringUtils.isBlank(passwordView.getPassWord())) {
                    keyLayout.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.GONE);
                    passwordView.setVisibility(View.GONE);
                } else {
                    passwordView.deleteLast();
                }
            }
        });
        passwordView.prepareInput();
        passwordView.setOnPasswordChangedListener(new GridPasswordView.PasswordChangeListener() {
            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public boolean onPositionChanged(int position) {
                // Picks the keyboard layout from the cell being entered. Cell 0 uses provice and
                // cell 1 uses english. The cells from 2 up to the last one use
                // qwerty_without_chinese, and the last cell uses qwerty. For example, with seven
                // cells, positions 2 to 5 use qwerty_without_chinese and position 6 uses qwerty.
                // Position 7 then falls through to the finish branch.
                boolean done = true;
                AppLogger.getInstance().log("jdoe position = " + position);
                if (position == 0) {
                    keyboardView.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.provice));
                    keyLayout.setVisibility(View.VISIBLE);
                    keyboardView.setVisibility(View.VISIBLE);
                    passwordView.setVisibility(View.VISIBLE);
                } else if (position >= 1 && position < 2) {
                    keyboardView.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.english));
                    keyboardView.setVisibility(View.VISIBLE);
                    passwordView.setVisibility(View.VISIBLE);
                } else if (position >= 2 && position < maxPasswordLength - 1) {
                    keyboardView.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.qwerty_without_chinese));
                    keyboardView.setVisibility(View.VISIBLE);
                    passwordView.setVisibility(View.VISIBLE);
                } else if (position >= maxPasswordLength - 1 && position < maxPasswordLength) {
                    keyboardView.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.qwerty));
                    keyboardView.setVisibility(View.VISIBLE);
                    passwordView.setVisibility(View.VISIBLE);
                } else {// all characters entered
                    keyLayout.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.GONE);
                    passwordView.setVisibility(View.GONE);
                    plateNo.setText(passwordView.getPassWord());
                    passwordView.finishInput();
                    done = false;
                }
                return done;

            }

            @Override
            public void onInputFinished(String password) {
                Log.e("QuickPaymentActivity", "onInputFinish：" + password);
            }
        });
        // Closes the keyboard without copying the partial text, so plateNo keeps its previous
        // value.
        cancelKeyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordView.finishInput();
                keyLayout.setVisibility(View.GONE);
                keyboardView.setVisibility(View.GONE);
                passwordView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_parking_report_detain);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.app_themeColor));
        // The presenter is created and attached before initLocationData, because that method
        // reaches loadIntentData, which may call presenter.loadReportDetain straight away.
        presenter = new ReportPresenter();
        presenter.attachView(this);
        initLocationData();
    }

    @Override
    public void showReportDetain(ParkReportDetainBean bean) {
        dismissProgressDialog();
        if (bean != null) {
            submit.setVisibility(View.GONE);
            fillReportData(bean);
        }
    }

    @Override
    public void showYardList(YardListResult result) {
        dismissProgressDialog();
        // yardList is cleared and refilled in the same order as the labels below, so the wheel
        // index in onWheelChosen maps straight onto yardList.
        yardList.clear();
        yardList.addAll(result.getYardList());
        List<String> areas = new ArrayList<>();
        for (YardBean info : yardList) {
            areas.add(info.getCname());
        }
        if (yardPicker == null) {
            yardPicker = new CarPlatePicker(activityContext);
        }
        yardPicker.setItems(areas, 0);
        yardPicker.show();
        yardPicker.setOnPickListener(this);
    }

    @Override
    public void onWheelChosen(WheelChoiceView view) {
        // The wheel index is used directly on yardList, which showYardList filled in label order.
        // The plate-number row is shown only when the yard type is "LC" and hidden for every other
        // type.
        if (yardList != null && yardList.size() > 0) {
            YardBean yardInfo = yardList.get(view.getSeletedIndex());
            parkingName.setText(yardInfo.getCname());
            yardId = yardInfo.getCkid();
            String type = yardInfo.getCtype();
            if ("LC".equals(type)) {
                setPlateNumberVisible(true);
            } else {
                setPlateNumberVisible(false);
            }
        }
    }

    @Override
    public void onAddressSelected(Address address) {
        areaPicker.dismiss();
        String header = areaPicker.getCurrentProvince() + areaPicker.getCurrentCity() + areaPicker.getCurrentArea();
        areaPicker.getCurrentProvince();
        city = areaPicker.getCurrentCity();
        district = areaPicker.getCurrentArea();
        parkingArea.setText(city + " " + district);
    }

    @Override
    public void onMediaRemoved(String path) {
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getFilePath().equals(path)) {
                mediaList.remove(i);
                imageAdapter.setData(mediaList);
                imageAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void showImages(List<UploadImageBean> imgs) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < imgs.size(); i++) {
            UploadImageBean bean = imgs.get(i);
            buffer.append(bean.getSrc()).append(",");
        }
        submitReport(buffer.toString().substring(0, buffer.toString().length() - 1));
    }

    public void setPlateNumberVisible(boolean visible) {
        plateNumberLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        parking_plate_line.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a loaded report with every input disabled. The plate-number row is only ever switched
     * on here, for type "LC"; it is never hidden.
     */
    public void fillReportData(ParkReportDetainBean bean) {
        parkingName.setText(bean.getCname());
        parkingArea.setText(bean.getAddress());
        parkingPlatNumber.setText(bean.getCode());
        if (bean.getRemark() != null) {
            parkingReportMessage.setText(bean.getRemark());
        } else {
            // With no remark, the hint is cleared so the disabled field looks empty instead of
            // prompting for input.
            parkingReportMessage.setHint("");
        }
        parkingName.setEnabled(false);
        parkingArea.setEnabled(false);
        parkingPlatNumber.setEnabled(false);
        parkingReportMessage.setEnabled(false);
        plateNo.setEnabled(false);
        plateNo.setText(bean.getPlateNumber());
        String type = bean.getCtype();
        if ("LC".equals(type)) {
            setPlateNumberVisible(true);
        }
        // With no images, the retry limit is set to 0 and the grid becomes read-only, which leaves
        // no way to add media.
        if (StringUtils.isEmpty(bean.getImg())) {
            CacheSettings.retryLimit = 0;
            imageAdapter.setReadOnly(true);
            imageAdapter.notifyDataSetChanged();
        } else {
            // The comma-separated img string is split back into one MediaRes per path, the reverse
            // of how showImages joins the sources.
            String[] pics = bean.getImg().split(",");
            for (int i = 0; i < pics.length; i++) {
                MediaRes mediaRes = new MediaRes();
                mediaRes.setFilePath(pics[i]);
                mediaList.add(mediaRes);
            }
            imageAdapter.setData(mediaList);
            imageAdapter.setReadOnly(true);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReportSubmitted(String message) {
        dismissProgressDialog();
        try {
            if (JsonParser.getInstance().isResultSuccess(message)) {
                int reportId = new JSONObject(message).getInt("data");
                if (reportId > 0) {
                    showToast("提交成功");
                    final EventBus bus = EventBus.getDefault();
                    bus.post("com.cb.notification.ADD_MY_PARKING");
                    finish();
                } else if (new JSONObject(message).getInt("data") == -1) {
                    showToast("该车位已提交审核");
                } else {
                    showToast("提交失败");
                }
            } else {
                showToast(JsonParser.getInstance().getResultMessage(message));
            }
        } catch (Exception e) {
            CrashHelper.reportException(e);
        }
    }

    @Override
    public void onPathSelected(String path) {
        MediaRes mediaRes = new MediaRes();
        mediaRes.setType(0);
        mediaRes.setFilePath(path);
        mediaList.add(mediaRes);
        imageAdapter.setData(mediaList);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoResultReceived() {
        showProgressDialog(getString(R.string.loading));
    }

    /**
     * The img parameter is left out when imgList is null, which is the no-photo path from submit.
     * The remark parameter is sent only when the field is not empty. yardId comes from the
     * map-park extra or from the yard wheel.
     */
    public void submitReport(String imgList) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("hyid", SpUtils.getString(activityContext, "user_id"));
        maps.put("ckid", yardId);
        maps.put("code", parkingPlatNumber.getText().toString().trim());
        maps.put("plateNumber", plateNo.getText().toString());
        if (imgList != null) {
            maps.put("img", imgList);
        }
        if (!StringUtils.isEmptyInput(parkingReportMessage)) {
            maps.put("remark", parkingReportMessage.getText().toString().trim());
        }
        presenter.submitReport("/mobile/ratecod/insertIllegalCarToParking", maps);
    }

    @Override
    public void onItemClick(String path) {

    }

    @Override
    public void onAddMedia() {
        countPhotos();
        hideSoftInput();
        takePhoto();
    }

    public void initLocationData() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.parking_report_title));
        AMapLocation location = AppInfo.getInstance().getLocation();
        // city, district and province are copied from the location even if some are empty. The
        // area text is only shown when both city and district are non-empty.
        if (location != null) {
            if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict())) {
                parkingArea.setText(location.getCity() + " " + location.getDistrict());
            }
            district = AppInfo.getInstance().getLocation().getDistrict();
            city = AppInfo.getInstance().getLocation().getCity();
            province = AppInfo.getInstance().getLocation().getProvince();
        }
        // The photo grid has three columns, which matches the column count given to
        // MyGridViewAdapter in loadIntentData.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(6, 3));
        recyclerView.setLayoutManager(layoutManager);
        loadIntentData();
    }

    public void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Extra "model" equal to "1" loads an existing report by its "reportId" extra. Any
                // other value expects a "mapPark" Parcelable that fixes the yard in advance and
                // locks the area and yard fields.
                if ("1".equals(bundle.getString("model"))) {
                    String reportId = bundle.getString("reportId");
                    presenter.loadReportDetain(AppInfo.getInstance().getUserId(), reportId);
                } else {
                    MapPark info = bundle.getParcelable("mapPark");
                    parkingArea.setEnabled(false);
                    parkingName.setText(info.getCname());
                    parkingName.setEnabled(false);
                    yardId = info.getCkid();
                    String type = info.getCtype();
                    if ("LC".equals(type)) {
                        setPlateNumberVisible(true);
                    }
                }
            }
        }
        // The lists and the adapter are created after either branch. onMediaRemoved,
        // onPathSelected, fillReportData and submit all rely on them existing. The retry limit
        // starts at 3 here and is lowered to 0 only by fillReportData.
        yardList = new ArrayList<>();
        mediaList = new ArrayList<>();
        imageAdapter = new MyGridViewAdapter(this, 3, this);
        CacheSettings.retryLimit = 3;
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setData(mediaList);
    }

    @Override
    protected void requestCameraPermissions() {
        requestCameraPermissions(photoPicker);
    }

    @Override
    public void onTakePhoto() {
        requestCameraPermissions();
    }

    @Override
    public void onImageSaved() {
        dismissProgressDialog();
    }

    /**
     * Resets CacheSettings.initialIndex to the number of type-0 entries in mediaList. For example,
     * two picked photos and one path loaded from a report give 2, since loaded entries are not
     * given a type.
     */
    private void countPhotos() {
        CacheSettings.initialIndex = 0;
        for (MediaRes mediaRes : mediaList) {
            switch (mediaRes.getType()) {
                case 0:
                    CacheSettings.initialIndex++;
                    break;
            }
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            try {
                // getCurrentFocus may be null, and the resulting exception is reported instead of
                // being thrown.
                imm.hideSoftInputFromWindow(((BaseActivity) activityContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ex) {
                CrashHelper.reportException(ex);
            }
        }
    }

    private void takePhoto() {
        // Each call builds a new temporary path from a twelve-digit timestamp down to the second.
        // Two calls within the same second get the same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        photoPath = CacheDirs.imageTempDir + dateFormat.format(new Date()) + ".jpg";
        // The popup is built once and then reused. It is wired as the take-photo, popup and path
        // callback, so onTakePhoto, onPhotoResultReceived, onImageSaved and onPathSelected all
        // lead back here.
        if (photoPicker == null) {
            photoPicker = new SelectPhotoPopup(this);
            photoPicker.setOnTakePhotoListener(this);
            photoPicker.setPopupListener(this);
            photoPicker.setPathCallback(this);
        }
        photoPicker.show(ShowPhotoImageActivity.TYPE_COMMODITY_PLAN, 100, 101, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after takePhoto has created the picker. Before that they are
        // ignored.
        if (photoPicker != null)
            photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled, and nothing asks with it: requestCameraPermissions
        // asks with code 1, and the camera opens from its callback once the permissions are held.
        if (requestCode == CacheSettings.maxCount) {
            // Only the first grant result is checked. A denial shows the permission dialog, and an
            // IOException from opening the camera is reported.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    photoPicker.openCamera();
                } catch (IOException e) {
                    CrashHelper.reportException(e);
                }
            } else {
                showPermissionDialog();
            }
        }
    }

    @OnClick({R.id.parking_area, R.id.parking_name, R.id.submit, R.id.parking_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parking_area:
                // The picker is created, and given the location's province, city and district,
                // only on first use. Later opens keep whatever the user last chose.
                if (areaPicker == null) {
                    areaPicker = new CityPickerPopupWindow(this, this);
                    areaPicker.setSelectedRegion(province, city, district);
                }
                areaPicker.show();
                break;
            case R.id.parking_name:
                // A yard can only be chosen once an area is shown. The list is requested with the
                // current city and district, and the result comes back through showYardList.
                if (StringUtils.isBlank(parkingArea.getText().toString())) {
                    showToast("请选择所在城市");
                } else {
                    presenter.loadVehicleInfo(city, district);
                }
                break;
            case R.id.submit:
                if (TextUtils.isEmpty(parkingArea.getText())) {
                    showToast(getResources().getString(R.string.input_park_area));
                } else if (TextUtils.isEmpty(parkingName.getText())) {
                    showToast(getResources().getString(R.string.input_park_name));
                } else if (plateNumberLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(parkingPlatNumber.getText())) {
                    showToast(getResources().getString(R.string.input_park_number));
                } else if (TextUtils.isEmpty(plateNo.getText())) {
                    showToast(getResources().getString(R.string.input_plate_number));
                } else {
                    // Without photos the report is sent straight away. Otherwise, each file is
                    // uploaded under the key "imgs", and showImages submits once the sources come
                    // back.
                    if (mediaList == null || mediaList.size() == 0) {
                        submitReport(null);
                    } else {
                        List<File> listFiles = new ArrayList<>();
                        Pair[] params = new Pair[mediaList.size()];
                        for (int i = 0; i < mediaList.size(); i++) {
                            listFiles.add(new File(mediaList.get(i).getFilePath()));
                        }
                        for (int i = 0; i < mediaList.size(); i++) {
                            params[i] = new Pair<>("imgs", listFiles.get(i));
                        }
                        presenter.uploadReportImages(params);
                    }
                }
                break;
            case R.id.parking_number:
                // The stub is inflated on the first tap only. Every tap then resets to the first
                // cell with the provice keyboard and seven cells, because switchPasswordMode(2)
                // selects seven cells and records mode 1.
                if (keyboardPending) {
                    keyboardPending = false;
                    initKeyboard();
                }
                keyboardView.setKeyboard(new Keyboard(this, R.xml.provice));
                passwordView.setCurrentPosition(0);
                switchPasswordMode(2);
                break;
        }
    }
}
