/*
 * Runs a form for adding a parking space: the user picks a city, chooses a car park from a list
 * the presenter loads, fills in name, phone, space number and address, and adds pictures to two
 * grids, up to 3 park pictures and up to 6 related pictures. Pictures come from the camera or the
 * gallery through onActivityResult, are compressed to files, and go to the grid chosen by the
 * static picType that the tapped "+" cell sets. Submitting checks the form and uploads every
 * picture file through the presenter. When the upload results arrive in showUploadedImages, their
 * src values are split back into the two groups for submitParkInfo, whose reply is handled in
 * onShareSubmitted.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.application.AppInfo;
import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.contract.UploadImageContract;
import com.drareNix.tingche.enums.SelectPicType;
import com.drareNix.tingche.presenter2.UploadPresenter;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.UploadImageBean;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.entity.YardListResult;
import com.drareNix.tingche.okhttp.AppConfig;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.utils.ImageUtils;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.view.MyGridView;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.listener.AddressSelectCallback;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.drareNix.tingche.view.Address;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 新增车位
 */
public class ReleaseParkActivity extends BaseMvpActivity<UploadPresenter> implements UploadImageContract.View2, CarPlatePicker.CarPickerListener{

    @BindView(R.id.username)
    EditText username;

    @BindView(R.id.city)
    TextView city;

    @BindView(R.id.garagename)
    TextView garagename;

    @BindView(R.id.garageAddress)
    EditText garageAddress;

    @BindView(R.id.garageNo)
    EditText garageNo;

    @BindView(R.id.userphone)
    EditText userphone;

    @BindView(R.id.remarks)
    EditText remarks;

    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.gridView)
    MyGridView gridView;

    @BindView(R.id.myParkGridView)
    MyGridView myParkGridView;

    private SelectPhotoPopup photoHelper;

    /**
     * Shared picture limit. Each MediaGridAdapter constructor overwrites it, so after initAdapters
     * it holds 6, and every "+" click sets it to the tapped grid's own limit.
     */
    public static int maxPicCount = 9;

    /**
     * Size bound passed to the ImageUtils compress calls, both for camera shots (as width and
     * height) and for gallery files.
     */
    private static int imageSize = 640;

    /**
     * Number of type-0 pictures in the grid last tapped, recomputed from zero by countLocalPics
     * before the camera popup opens.
     */
    public static int picCount = 0;

    /**
     * Set on a thumbnail click to the clicked picture's index plus one, so the first picture gives
     * 1.
     */
    public static int selectedPicIndex = 0;

    private List<MediaRes> parkPicList;

    private List<MediaRes> dataPicList;

    private MediaGridAdapter parkPicAdapter;

    private MediaGridAdapter dataPicAdapter;

    /**
     * Tells which grid an incoming picture belongs to. It is set by a "+" click and read by
     * addMedia, countLocalPics and CompressTask; being static, the static CompressTask can read it
     * without going through the activity.
     */
    private static SelectPicType picType;

    /**
     * Usable grid width in pixels; each cell is a third of it.
     */
    private int gridItemSize;

    private int photoCount;

    /**
     * Target file for the next camera shot, set in openCamera and read back when request code 2
     * returns.
     */
    private String photoPath;

    /**
     * Stays empty until a car park is chosen in onWheelChosen, and is sent as "ckid".
     */
    private String garageId = "";

    private CarPlatePicker wheelPicker;

    private List<YardBean> yardList;

    private String province = "";

    private String cityName = "";

    private String districtName = "";

    private String fullAddress = "";

    private boolean isClick = false;

    @Override
    protected void initContent() {
        // Set the layout first, because the bound views used by initViews and initAdapters
        // exist only after it.
        setContentLayout(R.layout.activity_release_space);
        StatusBarUtils.setStatusBarColor(ReleaseParkActivity.this, getResources().getColor(R.color.app_themeColor));
        // The presenter is created and attached here, so it exists before any click can reach
        // uploadImages or loadList.
        presenter = new UploadPresenter();
        presenter.attachView(this);
        initViews();
        initAdapters();
    }

    /**
     * Receives the car park list, despite the method name. It replaces yardList with the result
     * and shows the names in the same order, so a wheel index is also a yardList index. The picker
     * is created on first use and reused, and it starts at index 0.
     */
    @Override
    public void showUploadResult(YardListResult result) {
        dismissProgressDialog();
        yardList.clear();
        yardList.addAll(result.getYardList());
        List<String> list = new ArrayList<>();
        for (YardBean bean : yardList){
            list.add(bean.getCname());
        }
        if (wheelPicker == null){
            wheelPicker = new CarPlatePicker(activityContext);
        }
        wheelPicker.setData(list,0);
        wheelPicker.show();
        wheelPicker.setListener(this);
    }

    @Override
    public void onWheelChosen(WheelChoiceView wheelChoiceView) {
        // The size check avoids a lookup when no list has been loaded or the result was empty.
        if (yardList != null && yardList.size() > 0){
            garagename.setText(yardList.get(wheelChoiceView.getSeletedIndex()).getCname());
            garageId = yardList.get(wheelChoiceView.getSeletedIndex()).getCkid();
            // A car park with a stored address fills the address field and locks it against focus;
            // one without an address makes the field editable again, undoing an earlier lock.
            if (!StringUtils.isEmpty(yardList.get(wheelChoiceView.getSeletedIndex()).getXxdz())){
                garageAddress.setText(yardList.get(wheelChoiceView.getSeletedIndex()).getXxdz());
                garageAddress.setFocusable(false);
            } else {
                garageAddress.setFocusable(true);
                garageAddress.setFocusableInTouchMode(true);
            }
        }
    }

    @Override
    public void onShareSubmitted(String string) {
        // The dialog is dismissed before parsing, so a JSON exception only prints a trace and
        // never leaves the dialog open.
        dismissProgressDialog();
        try {
            if (JsonParser.getInstance().isResultSuccess(string)){
                // "data" decides the outcome: any positive value is success and closes the screen,
                // -1 means the space was already submitted for review, and any other value, such
                // as 0 or -2, counts as failure.
                if (new JSONObject(string).getInt("data") > 0){
                    showToast("提交成功");
                    org.a.a.c.a.a_2.b().b("com.cb.notification.ADD_MY_PARKING");
                    finish();
                } else if (new JSONObject(string).getInt("data") == -1){
                    showToast("该车位已提交审核");
                } else {
                    showToast("提交失败");
                }
            } else {
                showToast(JsonParser.getInstance().getResultMessage(string));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both picture arguments are comma-joined src lists from showUploadedImages. City and area use
     * the user's picks when set and fall back to the current location's values otherwise;
     * initViews already copies the location into them when one exists.
     */
    public void submitParkInfo(String ckimg,String img){
        AppConfig config = new AppConfig();
        HashMap<String,String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext,"user_id"));
        params.put("name",username.getText().toString().trim());
        params.put("ckid",garageId);
        params.put("parkingNumber",garageNo.getText().toString().trim());
        params.put("phonenum",userphone.getText().toString().trim());
        params.put("ckimg",ckimg);
        params.put("img",img);
        if (!StringUtils.isEmpty(cityName)){
            params.put("city",cityName);
        } else {
            params.put("city", AppInfo.getInstance().getLocation().getCity());
        }
        if (!StringUtils.isEmpty(districtName)){
            params.put("area",districtName);
        } else {
            params.put("area", AppInfo.getInstance().getLocation().getDistrict());
        }
        params.put("villagename",garagename.getText().toString().trim());
        params.put("street",garageAddress.getText().toString().trim());
        params.put("note",remarks.getText().toString().trim());
        // The version parameters go into the same map before it is sent.
        config.addVersionParams(params);

        presenter.submitForm("/mobile/ratecod/parkingSharePutIn",params);
    }

    /**
     * The split assumes the results come back in upload order, which onViewClicked builds as all
     * park pictures first, then all related pictures. For example, with 2 park and 3 related
     * pictures, results 0 and 1 form the first list and results 2 to 4 the second. Each builder
     * ends with a comma that the substring drops.
     */
    @Override
    public void showUploadedImages(List<UploadImageBean> uploadImageBeanList) {
        StringBuilder parkBuilder = new StringBuilder();
        StringBuilder dataBuilder = new StringBuilder();
        for (int i = 0;i < parkPicList.size();i++){
            parkBuilder.append(uploadImageBeanList.get(i).getSrc()).append(",");
        }
        for (int i = parkPicList.size();i < uploadImageBeanList.size();i++){
            dataBuilder.append(uploadImageBeanList.get(i).getSrc()).append(",");
        }
        submitParkInfo(parkBuilder.toString().substring(0,parkBuilder.toString().length()-1),dataBuilder.toString().substring(0,dataBuilder.toString().length() - 1));
    }

    @Override
    public void showLoading() {
        showProgressDialog("提交中...");
    }

    public void initViews() {
        showNavigationBar(false);
        // When no location is known, the city label keeps its layout text and cityName and
        // districtName stay empty until the user picks an address.
        navigationBar.setTitle("新增车位");
        yardList = new ArrayList<>();
        if (AppInfo.getInstance().getLocation() != null){
            city.setText(AppInfo.getInstance().getLocation().getCity() + " " + AppInfo.getInstance().getLocation().getDistrict());
            districtName = AppInfo.getInstance().getLocation().getDistrict();
            cityName = AppInfo.getInstance().getLocation().getCity();
        }
    }

    public void initAdapters(){
        parkPicList = new ArrayList<>();
        dataPicList = new ArrayList<>();
        // Each cell is a third of the screen width minus 40 dp. For example, if the screen is 1080
        // px and 40 dp comes out as 120 px, gridItemSize is 960 and each cell 320 px.
        gridItemSize = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this,40.0F);
        // The park grid allows 3 pictures and the related grid 6. Both adapters are handed the
        // activity's own lists, so adding to or removing from those lists changes what the grids
        // show.
        parkPicAdapter = new MediaGridAdapter(this,SelectPicType.SELECT_PARK_PIC,3);
        parkPicAdapter.setMediaList(parkPicList);
        gridView.setAdapter(parkPicAdapter);
        dataPicAdapter = new MediaGridAdapter(this, SelectPicType.SELECT_PARK_DATA_PIC,6);
        dataPicAdapter.setMediaList(dataPicList);
        myParkGridView.setAdapter(dataPicAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 相册选择图片回调
                if (resultCode == Activity.RESULT_OK) {
                    // Gallery result. An absent or empty list returns before the progress dialog
                    // is shown, so no dialog is left open.
                    List<String> selectPic = (List<String>) IntentUtils.getValue(data, "PhotoListselectPic", null);

                    if (selectPic == null || selectPic.isEmpty()) {
                        return;
                    }
                    showProgressDialog(getResources().getString(R.string.picture_image_loading));
                    // 创建压缩图片任务
                    CompressTask mComTask = new CompressTask(this);
                    mComTask.execute(selectPic);
                }
                break;
            case 2: // 拍照回调

                if (resultCode == Activity.RESULT_OK) {


                    File file;// 临时文件

                    try {
                        // Camera result. It reads the file at photoPath, the path set in
                        // openCamera before the popup was shown.
                        int degree = ImageUtils.readExifRotation(this.photoPath);
                        file = ImageUtils.compressImageFile(this.photoPath, imageSize, imageSize, degree * -90);
                        // 图片不存在
                        if (file == null) {
                            return;
                        }
                        // 压缩
                        ImageUtils.compressFileInPlace(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("获取图片失败");
                        return;
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes the preview at a quarter of the width and height,
                    // which keeps the thumbnail bitmap small.
                    options.inSampleSize = 4;
                    Bitmap preBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    MediaRes media = new MediaRes();
                    media.setType(0);
                    media.setFilePath(file.getAbsolutePath());
                    media.setCoverImg(preBitmap);
                    addMedia(media);
                    photoCount++;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Adapter for one picture grid. It always shows a trailing "+" cell while the list is below
     * its own limit.
     */
    private class MediaGridAdapter extends BaseAdapter {
        /**
         * The weak reference keeps the adapter from holding the activity alive. It is used only
         * for the inflater and the dp conversion.
         */
        private WeakReference<ReleaseParkActivity> activityRef;
        private List<MediaRes> mediaList;
        private SelectPicType picType;
        private int maxCount;


        public MediaGridAdapter(ReleaseParkActivity activity,SelectPicType type,int maxCount) {
            picType = type;
            this.maxCount = maxCount;
            // Overwrites the shared static limit; see maxPicCount.
            maxPicCount = maxCount;
            activityRef = new WeakReference<>(activity);
        }

        public void setMediaList(List<MediaRes> mediaList) {
            this.mediaList = mediaList;
        }

        @Override
        public int getCount() {
            // The check uses this adapter's own maxCount, not the shared static maxPicCount, so
            // each grid keeps its own limit.
            if (mediaList.size() < maxCount) {
                return mediaList.size() + 1;
            }
            return mediaList.size();
        }

        @Override
        public Object getItem(int i) {
            return mediaList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activityRef.get()).inflate(R.layout.weibo_edit_media_item_report, viewGroup,
                        false);
                holder = new ViewHolder();
                holder.mediaView = (ImageView) convertView.findViewById(R.id.mediaView);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(gridItemSize/3,
                    gridItemSize / 3);
            lp.setMargins(0, DeviceUtils.dpToPx(activityRef.get(),20.0F),0,0);
            holder.mediaView.setLayoutParams(lp);

            // Positions below the list size are pictures; the one position past them is the "+"
            // cell. Both branches set convertView's click listener, so a recycled view never keeps
            // the other branch's action, and the delete icon is hidden on the "+" cell.
            if (position < mediaList.size()) {
                final MediaRes media = mediaList.get(position);
                final String filePath = media.getFilePath();

                switch (media.getType()) {
                    case 0:
                        Bitmap bm = media.getCoverImg();
                        if (bm != null) {
                            holder.mediaView.setImageBitmap(bm);
                        } else {
                            // A picture without a cover bitmap shows the same drawable as the "+"
                            // cell.
                            holder.mediaView.setImageResource(com.amap.api.navi.R.drawable.navi_exit_num_bg);
                        }
                        holder.deleteView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // 点击显示大图
                updateMediaClick(position, convertView,media);
                // 删除
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is found among type-0 items but removed from the full list.
                        // The two match because every item added in this activity has type 0. Only
                        // the first item with a matching path is removed.
                        List<MediaRes> localPicList = new ArrayList<>();
                        for (MediaRes picMedia : mediaList) {
                            switch (picMedia.getType()) {
                                case 0:
                                    localPicList.add(picMedia);
                                    break;
                                default:
                                    break;
                            }
                        }
                        for (int i = 0; i < localPicList.size(); i++) {
                            if (localPicList.get(i).getFilePath().equals(filePath)) {
                                switch (picType){
                                    case SELECT_PARK_PIC:
                                        parkPicList.remove(i);
                                        parkPicAdapter.setMediaList(parkPicList);
                                        parkPicAdapter.notifyDataSetChanged();
                                        break;
                                    case SELECT_PARK_DATA_PIC:
                                        dataPicList.remove(i);
                                        dataPicAdapter.setMediaList(dataPicList);
                                        dataPicAdapter.notifyDataSetChanged();
                                        break;
                                    default:break;
                                }
                                photoCount--;
                                return;
                            }
                        }
                    }
                });
            } else {
                // 更新最后一张"+"背景图片
                holder.mediaView.setImageResource(com.amap.api.navi.R.drawable.navi_exit_num_bg);
                holder.deleteView.setVisibility(View.GONE);

                // 点击添加图片
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The statics are set before the popup opens, so the result of this pick
                        // goes to the grid that was tapped.
                        maxPicCount = maxCount;
                        ReleaseParkActivity.picType = MediaGridAdapter.this.picType;
                        countLocalPics();
                        hideKeyboard();
                        openCamera();
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            ImageView mediaView;
            ImageView deleteView;
        }

        private void updateMediaClick(final int position, View convertView,final MediaRes media) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<MediaRes> localPicList = new ArrayList<>();
                    for (MediaRes picMedia : mediaList) {
                        switch (picMedia.getType()) {
                            case 0:
                                localPicList.add(picMedia);
                                break;
                            default:
                                break;
                        }
                    }
                    // The loop does not stop at the first match, so with duplicate paths the last
                    // match's index plus one is kept.
                    for (int i = 0; i < localPicList.size(); i++) {
                        if (localPicList.get(i).getFilePath().equals(media.getFilePath())) {
                            selectedPicIndex = i + 1;
                        }
                    }
                    previewMedia(mediaList.get(position));
                }
            });
        }

    }

    /**
     * Compresses each picked file and builds a type-0 MediaRes with a preview bitmap for it. If
     * any one file fails, the whole batch returns null, and nothing from it is added.
     */
    static class CompressTask extends AsyncTask<List<String>, Void, List<MediaRes>> {
        /**
         * The weak reference lets the activity be collected while the task runs; onPostExecute
         * then returns without touching it.
         */
        private WeakReference<Activity> activityRef;

        public CompressTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected List<MediaRes> doInBackground(List<String>... lists) {
            List<MediaRes> result = new ArrayList<>();
            for (String filePath : lists[0]) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                File file;
                // 压缩
                try {
                    file = ImageUtils.compressImageToSize(filePath,imageSize);
                    ImageUtils.compressFileInPlace(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                long fileSize = file.length();
                // Files over 50 KB get a sample size from their size in 50 KB units, using integer
                // division. For example, a 200 KB file gives 204800 / 50 / 1024 = 4, sqrt 4 = 2,
                // plus 1 = 3; a 60 KB file gives 1, so 2. Files of 50 KB or less keep 4.
                if (fileSize > 50 * 1024) {
                    options.inSampleSize = (int) Math.sqrt(fileSize / 50 / 1024) + 1;
                }

                // 生成预览图
                Bitmap preBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                MediaRes media = new MediaRes();
                media.setType(0);
                media.setFilePath(file.getAbsolutePath());
                media.setCoverImg(preBitmap);

                result.add(media);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<MediaRes> result) {
            super.onPostExecute(result);
            ReleaseParkActivity mActivity = (ReleaseParkActivity) activityRef.get();
            if (mActivity == null) {
                return;
            }
            mActivity.dismissProgressDialog();
            if (result != null) {
                // picType is read when the task finishes, not when it started, so the results go
                // to whichever grid was last tapped.
                switch (picType) {
                    case SELECT_PARK_PIC:
                        mActivity.parkPicList.addAll(result);
                        mActivity.parkPicAdapter.setMediaList(mActivity.parkPicList);
                        mActivity.parkPicAdapter.notifyDataSetChanged();
                        break;
                    case SELECT_PARK_DATA_PIC:
                        mActivity.dataPicList.addAll(result);
                        mActivity.dataPicAdapter.setMediaList(mActivity.dataPicList);
                        mActivity.dataPicAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            } else {
                mActivity.showToast("获取图片失败");
            }
        }
    }

    private void previewMedia(MediaRes media) {
        // 预览
        if (media != null) {
            Intent intent = new Intent(activityContext, WeiboImgWatchActivity.class);
            // Only the local file path is passed to the viewer, under "image_url".
            IntentUtils.putValue(intent, "image_url", media.getFilePath());
            startActivity(intent);
        } else {
            showToast("资源路径错误");
        }

    }

    private void addMedia(MediaRes media) {
        // Adds to the grid named by the static picType. Any other value drops the media without
        // showing it.
        switch (picType){
            case SELECT_PARK_PIC:
                parkPicList.add(media);
                parkPicAdapter.setMediaList(parkPicList);
                parkPicAdapter.notifyDataSetChanged();
                break;
            case SELECT_PARK_DATA_PIC:
                dataPicList.add(media);
                dataPicAdapter.setMediaList(dataPicList);
                dataPicAdapter.notifyDataSetChanged();
                break;
            default:break;
        }
    }

    /**
     * 读取图片数量
     */
    private void countLocalPics() {
        // Counts type-0 items in the data grid when picType says so, and in the park grid for any
        // other value.
        picCount = 0;

        if (picType == SelectPicType.SELECT_PARK_DATA_PIC){
            for (MediaRes media : dataPicList) {
                switch (media.getType()) {
                    case 0:
                        picCount++;
                        break;
                    default:
                        break;
                }
            }
        } else {
            for (MediaRes media : parkPicList) {
                switch (media.getType()) {
                    case 0:
                        picCount++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @OnClick({R.id.submit,R.id.city,R.id.parklist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order and stop at the first empty field or empty grid, showing its
            // message. Both grids need at least one picture before anything is uploaded.
            case R.id.submit:
                if (StringUtils.isEditTextEmpty(username)){
                    showToast("请输入姓名");
                    return;
                }
                if (StringUtils.isEditTextEmpty(userphone)){
                    showToast("请输入电话号码");
                    return;
                }
                if(StringUtils.isEmpty(garagename.getText().toString())){
                    showToast("请选择车场名称");
                    return;
                }
                if (StringUtils.isEditTextEmpty(garageAddress)){
                    showToast("请输入详细地址");
                    return;
                }
                if (StringUtils.isEditTextEmpty(garageNo)){
                    showToast("请输入车位号");
                    return;
                }
                if (parkPicList.size() == 0){
                    showToast("至少添加一张图片");
                    return;
                }
                if (dataPicList.size() == 0){
                    showToast("至少需要一张车位相关图片");
                    return;
                }
                List<MediaRes> resList = new ArrayList<>();
                resList.addAll(parkPicList);
                resList.addAll(dataPicList);
                // Every file goes in one part named "imgs", park pictures first and related
                // pictures after; showUploadedImages relies on that order.
                Pair<String,File>[] parts = new Pair[resList.size()];
                List<File> files = new ArrayList<>();
                for (int i = 0;i < resList.size();i++){
                    files.add(new File(resList.get(i).getFilePath()));
                }
                for (int  i = 0;i <  resList.size();i++){
                    parts[i] = new Pair<>("imgs", files.get(i));
                }
                presenter.uploadImages(parts);
                break;
            case R.id.city:
                DialogUtils.getInstance(this).showWheelDialog(new AddressSelectCallback() {
                    @Override
                    public void onAddressSelected(Address address) {
                        // The address is stored in its parts, and the label shows city and
                        // district separated by a space, matching the form initViews uses.
                        fullAddress = address.getProvince() + address.getCity() + address.getDistrict();
                        province = address.getProvince();
                        cityName = address.getCity();
                        districtName = address.getDistrict();
                        city.setText(cityName + " " + districtName);
                    }

                    @Override
                    public void onCancel() {
                        boolean active = DateCompareUtils.isValid(fullAddress);
                    }
                });
                break;
            case R.id.parklist:
                // The check is on the label text, so a label filled from the layout passes it even
                // while cityName is still empty.
                if (StringUtils.isEmpty(city.getText().toString())){
                    showToast("请选择所在城市");
                    return;
                }
                presenter.loadList(cityName,districtName);
                break;
            default:break;
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // 指定调用相机拍照后照片的储存路径
        photoPath = CacheDirs.imageTempDir + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format
                (new Date()) + ".jpeg";

        // The popup is built once and reused. Its take-photo action first asks for camera
        // permissions through the popup.
        if (photoHelper == null) {
            photoHelper = new SelectPhotoPopup(ReleaseParkActivity.this);
            // 拍照 asks for the camera permissions first, then the popup opens the camera.
            photoHelper.setOnTakePhotoListener(new PhotoPickPopupWindow.OnTakePhotoListener() {
                @Override
                public void onTakePhoto() {
                    requestCameraPermissions(photoHelper);
                }
            });
        }
        photoHelper.show(ShowPhotoImageActivity.TYPE_COMMODITY_PLAN, 2, 1, this.photoPath);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can return null when no view has focus; the catch covers that, and the
        // keyboard simply stays as it is.
        if (imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(((BaseActivity) activityContext).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
