/*
 * Collects a complaint made of a plate number, a text message and one photo, and sends it in two
 * steps. The commit click checks plate, then message, then photo, and uploads the picked files
 * through presenter.uploadImages. showImages receives the upload results, joins their src values
 * with commas and calls submitAppeal with the form values. setLoadingState(true) then shows
 * success, broadcasts and finishes. The plate comes from either the input keyboard or a picker
 * filled from loadCars via showCars, and taking a photo goes through a permission request first.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.contract.CarListContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.common.PermissionRationaleHandler;
import com.drareNix.tingche.presenter2.CarPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.crash.CrashHelper;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.UploadPictureLayout;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form for filing a complaint with a plate number, a message and one photo. Photos go out through
 * uploadImages and the complaint through submitAppeal.
 */
public class ComplaintCommitActivity extends BaseMvpActivity<CarPresenter> implements CarListContract.View2, SelectPhotoPopup.PopupListener,
        SelectPhotoPopup.PathCallback, CarPlatePicker.CarPickerListener, PhotoPickPopupWindow.OnTakePhotoListener {
    @BindView(R.id.keyboardInputView)
    KeyboardInputView inputView;
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.choiceVehicle)
    TextView choiceVehicle;
    @BindView(R.id.uploadPictureLayout)
    UploadPictureLayout uploadPictureLayout;
    @BindView(R.id.parking_report_message)
    EditText parkingReportMsg;
    private SelectPhotoPopup imagePicker;
    /**
     * Plates of the user's cars, filled by showCars; while empty, a tap on choiceVehicle asks the
     * presenter for the cars again.
     */
    private List<String> plateNumbers = new ArrayList<>();
    /**
     * Created on first use and reused for later picks.
     */
    private CarPlatePicker carPicker;

    private void setupUploadLayout() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_commit_title));
        uploadPictureLayout.setOnImageLayoutClickListener(new UploadPictureLayout.OnImageLayoutClickListener() {

            @Override
            public void onImageLayoutClick() {
                openImagePicker();
            }
        });
        // Caps the picture layout at one image.
        uploadPictureLayout.setMaxCount(1);
    }

    /**
     * The name has twelve digits, year through second, so two opens within the same second give
     * the same path.
     */
    private void openImagePicker() {
        // The photo file is named after the current time
        String imagePath = CacheDirs.imageTempDir + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault())
                .format(new Date()) + ".jpeg";
        // The popup is created and its three listeners registered only once; later calls just pass
        // it a new path.
        if (imagePicker == null) {
            imagePicker = new SelectPhotoPopup(this);
            imagePicker.setOnTakePhotoListener(this);
            imagePicker.setPathCallback(this);
            imagePicker.setPopupListener(this);
        }
        imagePicker.show(ShowPhotoImageActivity.TYPE_COMMODITY_PLAN, 100, 101, imagePath);
    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_complaint_commit);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.app_themeColor));
        // Binding must happen before setupUploadLayout, which uses uploadPictureLayout.
        ButterKnife.bind(this);
        presenter = new CarPresenter();
        presenter.attachView(this);
        setupUploadLayout();
    }

    @Override
    public void onWheelChosen(WheelChoiceView wheelChoiceView) {
        if (wheelChoiceView != null) {
            plateNo.setText(wheelChoiceView.getSeletedItem());
        }
    }

    @Override
    public void showCars(List<CarBean> cars) {
        plateNumbers.clear();
        if (!cars.isEmpty() && cars.size() > 0) {
            for (CarBean carBean : cars) {
                plateNumbers.add(carBean.getPlate_number());
            }
            if (carPicker == null) {
                carPicker = new CarPlatePicker(activityContext);
            }
            carPicker.setData(plateNumbers, 0);
            carPicker.show();
            carPicker.setCarPickerListener(this);
        } else {
            showToast("暂无车辆信息");
        }
    }

    @Override
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            showSimpleToast(getResources().getString(R.string.complaint_commit_success));
            // Tell other screens that a complaint was committed
            org.a.a.c.a.a_2.b().b("com.cb.notification.COMPLAINT_COMMIT_SUCCESS");
            finish();
        }
    }

    @Override
    public void showImages(List<UploadImageBean> uploadImageBeans) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < uploadImageBeans.size(); i++) {
            stringBuilder.append(uploadImageBeans.get(i).getSrc()).append(",");
        }
        String imgs = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        presenter.submitAppeal(AppInfo.getInstance().getUserId(), plateNo.getText().toString(), parkingReportMsg.getText().toString(), imgs);
    }

    @Override
    public void onPathSelected(String s) {
        uploadPictureLayout.setImagePath(s);
    }

    @Override
    public void onPhotoResultReceived() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    @Override
    protected void requestCameraPermissions() {
        // Camera and storage permissions are requested together. The camera is opened only from
        // onStart, which runs once they are granted.
        requestAppPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionRationaleHandler(this) {
            @Override
            public void onStart() {
                try {
                    // imagePicker is set by openImagePicker before any take-photo callback can
                    // reach here.
                    imagePicker.openCamera();
                } catch (IOException e) {
                    CrashHelper.reportException(e);
                }
            }
        });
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
     * Results reach the popup only once it exists, since it is created on the first image-layout
     * click.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached when the screen is destroyed.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @OnClick({R.id.commit, R.id.plateNo, R.id.choiceVehicle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choiceVehicle:
                // An empty plate list means the cars have not been loaded, so the presenter is
                // asked and showCars opens the picker later.
                if (plateNumbers.size() == 0) {
                    presenter.loadCars(AppInfo.getInstance().getUserId());
                } else {
                    if (carPicker == null) {
                        carPicker = new CarPlatePicker(activityContext);
                    }
                    carPicker.setData(plateNumbers, 0);
                    carPicker.show();
                    carPicker.setCarPickerListener(this);
                }
                break;
            case R.id.plateNo:
                // The keyboard listener is set again on each tap and writes the entered plate into
                // plateNo.
                inputView.setInputKeyboard();
                inputView.setOnGetPlatNumberListener(new KeyboardInputView.OnGetPlatNumberListener() {
                    @Override
                    public void onGetPlateNumber(String plateNumber) {
                        plateNo.setText(plateNumber);
                    }
                });
                break;
            case R.id.commit:
                // The first missing item gets a toast and nothing is sent.
                if (StringUtils.isEmpty(plateNo.getText().toString())) {
                    showSimpleToast(getResources().getString(R.string.complaint_input_plate_number));
                } else if (StringUtils.isEmpty(parkingReportMsg)) {
                    showSimpleToast(getResources().getString(R.string.complaint_input_complaint_content));
                } else {
                    List<MediaRes> mediaRes = uploadPictureLayout.getMediaImgs();
                    if (mediaRes != null && mediaRes.size() > 0) {
                        // Each picked file becomes a Pair under the part name "imgs"; with the
                        // one-image cap this gives one pair.
                        Pair[] pairs = new Pair[mediaRes.size()];
                        List<File> files = new ArrayList<>();
                        for (int j = 0; j < mediaRes.size(); j++) {
                            File file = new File(mediaRes.get(j).getFilePath());
                            files.add(file);
                        }
                        for (int i = 0; i < mediaRes.size(); i++) {
                            pairs[i] = new Pair<>("imgs", files.get(i));
                        }
                        presenter.uploadImages(pairs);
                    } else {
                        showSimpleToast(getResources().getString(R.string.complaint_input_complaint_img));
                    }
                }
                break;
        }
    }
}
