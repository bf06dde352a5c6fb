/*
 * Collects a parking complaint: the user picks an area in a city popup, a car park from a wheel
 * filled by the presenter, and one of three fixed reasons from the same wheel, then types a
 * message and may attach photos from the camera or gallery. Photos are compressed to files, turned
 * into thumbnails and kept in mediaList, which backs the grid adapter. On submit the fields are
 * checked in order. With no photos the complaint goes out at once; otherwise the files are
 * uploaded first and showImages sends the complaint with the returned sources. An order passed in
 * the intent prefills the area and car park.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.adapter.MyGridViewAdapter;
import com.drareNix.tingche.contract.YardContract;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.presenter2.YardPresenter;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.ImageUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.decoration.GridSpaceItemDecoration;
import com.drareNix.tingche.view.Address;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.listener.AddressSelectCallback;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.popupwindow.CityPickerPopupWindow;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(extras = 32, path = "/app/ComplaintAdviceActivity")
public class ComplaintAdviceActivity extends BaseMvpActivity<YardPresenter> implements MyGridViewAdapter.MediaGridListener, YardContract.View2,
        AddressSelectCallback,CarPlatePicker.CarPickerListener, PhotoPickPopupWindow.OnTakePhotoListener {

    @BindView(R.id.parking_area)
    TextView parkingArea;
    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.report_model)
    TextView reportModel;
    @BindView(R.id.parking_report_message)
    EditText parkingReportMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Size bound handed to ImageUtils: the camera path uses it as both the width and height limit,
     * the gallery path as its single size. It is static so the nested ImageLoadTask can read it.
     */
    private static int imageSize = 640;//最终尺寸
    private CityPickerPopupWindow areaPopup;

    /**
     * Set only by onAddressSelected and passed to loadYards; they stay null when the area text
     * came from an order.
     */
    private String cityName,districtName;
    /**
     * One picker is shared by the car park list and the reason list, so its items and listener are
     * whatever was set by the list opened last.
     */
    private CarPlatePicker wheelPicker;
    private List<String> reportReasons = new ArrayList<>();
    /**
     * Path the camera is told to write to; it is kept so the result for request 100 reads the same
     * file.
     */
    private String imagePath;
    private SelectPhotoPopup photoPicker;
    private MyGridViewAdapter mediaAdapter;
    /**
     * Car parks from the last showYards call. The wheel's chosen index is used to read this list,
     * so it must match the items shown.
     */
    private List<YardBean> yardList;
    /**
     * Selected photos in the order they were added, read by submit, by removal and by the
     * background task when it appends.
     */
    private List<MediaRes> mediaList;
    private RecoCenterModel orderModel;
    /**
     * ckid of the car park picked by hand; submitComplaint sends it only when there is no order.
     */
    private String yardCid;
    private int reasonIndex;


    @Override
    protected void initContent() {
        // The layout must be set before initViews touches any bound view. initData, reached
        // through initViews, creates the lists every later callback uses.
        setContentLayout(R.layout.activity_complaint_advice);
        presenter = new YardPresenter();
        presenter.attachView(this);
        initViews();
        initReasons();
    }

    /**
     * The index of each entry is what submitComplaint sends as type, so reordering changes the
     * value sent for a reason: the third entry goes out as 2.
     */
    private void initReasons() {
        reportReasons.add("工作人员服务不足");
        reportReasons.add("停车场方面不足");
        reportReasons.add("其他");
    }

    @Override
    public void onWheelChosen(WheelChoiceView choiceView) {
        // The selected index picks both the shown name and the stored ckid from the same entry; an
        // empty list leaves the earlier choice in place.
        if (yardList != null && yardList.size() > 0) {
            parkingName.setText(yardList.get(choiceView.getSeletedIndex()).getCname());
            yardCid = yardList.get(choiceView.getSeletedIndex()).getCkid();
        }
    }

    @Override
    public void onAddressSelected(Address address) {
        // Only the city and district are kept: they are the arguments loadYards needs, and the
        // area text shows them separated by a space.
        areaPopup.dismiss();
        String city = areaPopup.getCurrentProvince() + areaPopup.getCurrentCity() + areaPopup.getCurrentArea();
        String provinceName = areaPopup.getCurrentProvince();
        cityName = areaPopup.getCurrentCity();
        districtName = areaPopup.getCurrentArea();
        parkingArea.setText(cityName+" "+districtName);
    }

    @Override
    public void onMediaRemoved(String filePath) {
        // Only the first item whose path equals filePath is removed. The break also stops the
        // index loop right after the removal, which shifts later items down one place.
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getFilePath().equals(filePath)) {
                mediaList.remove(i);
                mediaAdapter.setData(mediaList);
                mediaAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showImages(List<UploadImageBean> images) {
        // Each upload's src is appended with a trailing comma and the last comma is cut off:
        // sources a and b give "a,b," and then "a,b".
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < mediaList.size(); i++) {
            imgs.append(images.get(i).getSrc()).append(",");
        }
        submitComplaint(imgs.toString().substring(0,imgs.toString().length()-1));
    }

    @Override
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showMessage(String message) {
        // Serves as the error path as well: the toast is shown and any open progress dialog is
        // closed.
        showToast(message);
        dismissProgressDialog();
    }

    @Override
    public void showYards(List<YardBean> yardBeans) {
        dismissProgressDialog();
        // Cleared before the refill so the indices chosen on the wheel line up with this reply and
        // not an earlier one; the wheel opens on the first car park.
        yardList.clear();
        yardList.addAll(yardBeans);
        List<String> list = new ArrayList<>();
        for (YardBean yard : yardList) {
            list.add(yard.getCname());
        }
        // The same picker is reused for the reason list. Setting this as listener routes the
        // choice to this activity's onWheelChosen and not to the reason handler.
        if(wheelPicker==null){
            wheelPicker=new CarPlatePicker(activityContext);
        }
         wheelPicker.setItems(list, 0);
         wheelPicker.show();
        wheelPicker.setListener(this);
    }

    @Override
    public void onComplaintSubmitted(String message) {
        dismissProgressDialog();
        try {
            // A success reply closes the screen; otherwise the server's own message is shown. A
            // parse failure is only printed, and the dialog is already closed above.
            if (JsonParser.getInstance().isResultSuccess(message)) {
                showToast(getResources().getString(R.string.commit_complaint_advice_success));
                this.finish();
            } else {
                showToast(JsonParser.getInstance().getResultMessage(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An order passed under "orderCenter" prefills area and car park. submitComplaint
            // sends its accid, or without an order the car park picked by hand.
            if (bundle.containsKey("orderCenter")) {
                orderModel = bundle.getParcelable("orderCenter");
            }
        }
        if (orderModel != null) {
            parkingArea.setText(orderModel.getAddress());
            parkingName.setText(orderModel.getCname());
        }
        // These are created after the order is read and before any picker or photo callback can
        // run. Every later change to mediaList calls setData again before notifying.
        yardList = new ArrayList<>();
        mediaList = new ArrayList<>();
        mediaAdapter = new MyGridViewAdapter(this, 3, this);
        mediaAdapter.setData(mediaList);
        recyclerView.setAdapter(mediaAdapter);
    }

    public void submitComplaint(String imgs) {
        HashMap<String, String> params = new HashMap<String, String>();
        // hyid is the user id stored under user_id and read through SpUtils; accid is an empty
        // string when there is no order.
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        params.put("accid", orderModel != null ? orderModel.getAccid() : "");
        // Without an order, the car park picked by hand is sent instead.
        if (orderModel == null && yardCid != null) {
            params.put("ckid", yardCid);
        }
        // reasonIndex is assigned only by the reason picker, so this is the reason index. Submit
        // requires a reason, so it is set by then.
        params.put("type", reasonIndex + "");
        // img is left out entirely when no photos were attached, since submit passes null in that
        // case.
        if (imgs != null) {
            params.put("img", imgs);
        }
        // reason carries the trimmed message; submit has already refused a blank one.
        if (!StringUtils.isBlank(parkingReportMessage)) {
            params.put("reason", parkingReportMessage.getText().toString().trim());
        }
        presenter.submitYard("/mobile/user/insertUserComplainRecord", params);
    }

    public void initViews() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this,R.color.app_themeColor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_advice_title));
        // Three columns. initData runs last, so the adapter is attached after the layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(6, 3));
        initData();
    }

    @OnClick({R.id.parking_area, R.id.parking_name, R.id.report_model, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parking_area:
                // The popup is built once and reused; its selection comes back through
                // onAddressSelected.
                if(areaPopup==null){
                    areaPopup=new CityPickerPopupWindow(this, this);
                }
                areaPopup.show();
                break;
            case R.id.parking_name:
                // Loading car parks needs a chosen area; the list itself arrives in showYards.
                if(StringUtils.isEmpty(parkingArea.getText().toString())){
                    showToast("请选择所在城市");
                    return;
                }
                presenter.loadYards(cityName,districtName);
                break;
            case R.id.report_model:
                // Shared with the car park picker. The listener below replaces whichever was set
                // before and keeps the chosen index so submitComplaint can read it.
                if (wheelPicker == null) {
                    wheelPicker = new CarPlatePicker(activityContext);
                }
                wheelPicker.setItems(reportReasons, 0);
                wheelPicker.show();
                wheelPicker.setListener(new CarPlatePicker.CarPickerListener()  {

                    @Override
                    public void onWheelChosen(WheelChoiceView choiceView) {
                        reasonIndex = choiceView.getSeletedIndex();
                        reportModel.setText(choiceView.getSeletedItem());
                    }
                });
                break;
            case R.id.submit:
                // Checks run in screen order and only the first empty field is reported: area, car
                // park, reason, then message.
                if (StringUtils.isBlank(parkingArea.getText().toString())) {
                    showToast(getResources().getString(R.string.input_location_area));
                } else if (StringUtils.isBlank(parkingName.getText().toString())) {
                    showToast(getResources().getString(R.string.input_parking_name));
                } else if (StringUtils.isBlank(reportModel.getText().toString())) {
                    showToastResource(R.string.input_parking_report_model);
                } else if (StringUtils.isBlank(parkingReportMessage.getText().toString())) {
                    showToast(getResources().getString(R.string.input_complaint_content));
                } else {
                    // No photos means no upload, so the complaint goes out without an img value.
                    if (mediaList == null || mediaList.size() == 0) {
                        submitComplaint(null);
                    } else {
                        List<File> imageList = new ArrayList<>();
                        // One pair per photo in mediaList order, each with the key imgs and the
                        // photo's file.
                        Pair<String, File>[] bodys = new Pair[mediaList.size()];
                        for (int i = 0; i < mediaList.size(); i++) {
                            imageList.add(new File(mediaList.get(i).getFilePath()));
                        }
                        for (int i = 0; i < mediaList.size(); i++) {
                            bodys[i] = new Pair("imgs", imageList.get(i));
                        }
                        // For this path the complaint itself is sent later, from showImages.
                        presenter.uploadImages(bodys);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {}

    @Override
    public void onAddMedia() {
        // The current photo count is written to a shared setting and the keyboard is hidden before
        // the photo popup shows.
        countPhotos();
        hideKeyboard();
        takePhoto();
    }

    private void addMedia(MediaRes mediaRes) {
        mediaList.add(mediaRes);
        mediaAdapter.setData(mediaList);
        mediaAdapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        // The name is a 12-digit timestamp with two digits each for year, month, day, hour, minute
        // and second, so two shots in the same second share one path.
        imagePath = CacheDirs.imageTempDir + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        // Built once, with this activity as the listener for its take-photo action.
        if (photoPicker == null) {
            photoPicker = new SelectPhotoPopup(this);
            photoPicker.setOnTakePhotoListener(this);
        }
        // 100: camera result, 101: gallery result (see onActivityResult)
        photoPicker.show(ShowPhotoImageActivity.TYPE_COMMODITY_PLAN, 100, 101, imagePath);
    }

    @Override
    protected void requestCameraPermissions() {
        // Hands the photo popup to the base class's permission request; onTakePhoto is the caller.
        requestCameraPermissions(photoPicker);
    }

    @Override
    public void onTakePhoto() {
        requestCameraPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    File imageFile = null;
                    try {
                        // The EXIF rotation value is multiplied by -90 before it is passed to
                        // compressImageFile: a value of 1 becomes -90.
                        int ex = ImageUtils.readExifRotation(imagePath);
                        imageFile = ImageUtils.compressImageFile(imagePath, imageSize, imageSize, ex * -90);
                        // A null file adds nothing. A thrown error shows a toast and also adds
                        // nothing.
                        if (imageFile == null) break;
                        ImageUtils.compressFileInPlace(imageFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("获取图片失败");
                        break;
                    }
                    File finalImageFile = imageFile;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The thumbnail is decoded at a quarter of the width and height. The grid gets
                    // the bitmap; the upload later uses the file path.
                    options.inSampleSize = 4;
                    Bitmap bitmap = BitmapFactory.decodeFile(finalImageFile.getAbsolutePath(), options);
                    MediaRes mediaRes = new MediaRes();
                    mediaRes.setType(0);
                    mediaRes.setFilePath(finalImageFile.getAbsolutePath());
                    mediaRes.setCoverImg(bitmap);
                    addMedia(mediaRes);
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // Gallery picks arrive as a list of paths. They are compressed off the main
                    // thread, and the dialog stays up until the task ends.
                    List<String> selectListPic = (List<String>) IntentUtils.getExtra(data, "PhotoListselectPic", null);
                    if (selectListPic != null && !selectListPic.isEmpty()) {
                        showProgressDialog(getResources().getString(R.string.picture_image_loading));
                        imageTask = new ImageLoadTask(this);
                        imageTask.execute(selectListPic);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void countPhotos() {
        // Shared static count of type-0 media. It is reset and recounted each time so it matches
        // mediaList before the picker opens.
        CacheSettings.initialIndex = 0;
        for (MediaRes mediaRes : mediaList) {
            if (mediaRes.getType() == 0) {
                CacheSettings.initialIndex++;
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no view has focus, getCurrentFocus returns null; the resulting exception is caught
        // and printed and the keyboard is left as it is.
        if (inputMethodManager.isActive()) {
            try {
                inputMethodManager.hideSoftInputFromWindow(((BaseActivity) activityContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the latest gallery task is held, which is the one onDestroy can cancel.
     */
    private ImageLoadTask imageTask;

    /**
     * Static and holding only a weak activity reference, so a running task does not keep a closed
     * screen alive.
     */
    static class ImageLoadTask extends AsyncTask<List<String>, Integer, List<MediaRes>> {

        private WeakReference<Activity> activityRef;

        ImageLoadTask(Activity baseActivity) {
            activityRef = new WeakReference(baseActivity);
        }

        @SafeVarargs
        protected final List<MediaRes> processPaths(List<String>... selectPics) {
            List<MediaRes> mediaRses = new ArrayList<>();
            for (String selectPic : selectPics[0]) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;

                File imageFile = null;
                //压缩
                try {
                    imageFile = ImageUtils.compressImageToSize(selectPic, imageSize);
                    ImageUtils.compressFileInPlace(imageFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // A file between 50 and 100 KB gives floor(sqrt(1)) + 1 = 2, so it is decoded
                // larger than a file at or under 50 KB, which keeps 4.
                if (imageFile.length() > 1024 * 50) {
                    // Above 50 KB, the sample is floor(sqrt(KB / 50)) + 1: 400 KB gives sqrt(8) →
                    // 2 + 1 = 3. It is computed from the compressed file and applied when decoding
                    // it.
                    options.inSampleSize = (int) Math.sqrt(imageFile.length() / 50 / 1024) + 1;
                }

                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

                MediaRes mediaRes = new MediaRes();
                mediaRes.setType(0);
                mediaRes.setFilePath(imageFile.getAbsolutePath());
                mediaRes.setCoverImg(bitmap);
                mediaRses.add(mediaRes);
            }
            return mediaRses;
        }

        protected void handleResult(List<MediaRes> result) {
            super.onPostExecute(result);
            // If the activity has already been collected, the result is dropped.
            ComplaintAdviceActivity context = (ComplaintAdviceActivity) activityRef.get();
            if (context == null) {
                return;
            }
            // The dialog is closed even when the batch failed, and the failure is told.
            context.dismissProgressDialog();
            if (result != null) {
                // Results are appended after the existing photos, then the grid is refreshed.
                context.mediaList.addAll(result);
                context.mediaAdapter.setData(context.mediaList);
                context.mediaAdapter.notifyDataSetChanged();
            } else {
                context.showToast("获取图片失败");
            }
        }

        @Override
        @SafeVarargs
        protected final List<MediaRes> doInBackground(List<String>... params) {
            return processPaths(params);
        }

        @Override
        protected void onPostExecute(List<MediaRes> result) {
            handleResult(result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the worker. A cancelled AsyncTask calls onCancelled instead
        // of onPostExecute, so handleResult does not run after destruction.
        if (imageTask != null) {
            imageTask.cancel(true);
            imageTask = null;
        }
    }
}
