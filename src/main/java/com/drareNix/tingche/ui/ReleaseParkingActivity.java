/*
 * Lets the user publish a parking space for sharing. The space passed in the intent fills the
 * labels, the user picks a start time, an end time and a price, and the release button posts these
 * fields to the server. The time pickers check each choice against the other end of the range and
 * against the current time before changing a label. A grid shows the photo entries plus a trailing
 * add cell. Camera photos are compressed on the UI thread in onActivityResult, while gallery picks
 * are compressed by an AsyncTask that appends to the shared mediaList and photoCount.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DateCompareUtils;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.utils.ImageUtils;
import com.drareNix.tingche.utils.JsonParser;
import com.drareNix.tingche.utils.AppLogger;
import com.drareNix.tingche.utils.LogUtils;
import com.drareNix.tingche.utils.SpUtils;
import com.drareNix.tingche.utils.StatusBarUtils;
import com.drareNix.tingche.utils.StringUtils;
import com.drareNix.tingche.view.DateResult;
import com.drareNix.tingche.view.MyGridView;
import com.drareNix.tingche.view.listener.DateDialogListener;
import com.drareNix.tingche.view.datetime.DateConstants;
import com.qhzhtc.tingche.R;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ReleaseParkingActivity extends BaseActivity {
    /**
     * Request codes handed to the photo popup and matched again in onActivityResult: 1 for a
     * gallery selection, 2 for a camera capture.
     */
    public static final int REQ_SELECT_MEDIA_TEMP_IMG = 1;
    public static final int REQ_CAPTURE_MEDIA_TEMP_IMG = 2;
    /**
     * Static, so it is shared by every instance. It is raised by camera results and by
     * ImageLoadTask, and lowered by the delete button.
     */
    public static int photoCount = 0;//图片数
    /**
     * Set by a grid tap to the 1-based position of the tapped photo among the image entries, so
     * tapping the second image stores 2.
     */
    public static int previewIndex = 0;
    /**
     * The grid shows an add cell only while mediaList holds fewer entries than this.
     */
    public static int maxMediaCount = 3;
    /**
     * Recomputed by countImages each time the camera popup is launched.
     */
    public static int imageCount = 0;

    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.garageAddress)
    TextView garageAddress;
    @BindView(R.id.mystartTime)
    TextView mystartTime;
    @BindView(R.id.myendTime)
    TextView myendTime;
    @BindView(R.id.totalprice)
    EditText totalprice;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.mediaGridView)
    MyGridView mediaGridView;
    @BindView(R.id.releasePark)
    Button releasePark;
    /**
     * Screen width minus 40dp, in pixels. Each grid cell is a square a third of this wide; at 1080
     * px and density 3 that is 1080 - 120 = 960, so cells are 320 px.
     */
    private int itemSize;
    private MediaGridAdapter mediaAdapter;
    private MyParking parking;

    /**
     * Paths returned by the gallery picker. The field is replaced on each selection and read by
     * ImageLoadTask on its background thread.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Entries backing the grid, in display order. The list is written to and read back from the
     * instance-state bundle under "media".
     */
    private ArrayList<MediaRes> mediaList = new ArrayList<>();
    private SelectPhotoPopup photoPicker;
    /**
     * Target file for the camera. It is set in launchCamera before the popup opens, so
     * onActivityResult can read it when the capture returns.
     */
    private String photoPath;
    /**
     * Upper bound in pixels for the width and height of compressed copies.
     */
    private final int imageMaxSize = 640;

    @Override
    protected void initContent() {
        // The layout is set first so that the views written by initData and fillViews exist.
        setContentLayout(R.layout.activity_releaseparking);
        StatusBarUtils.setColor(this, this.getResources().getColor(R.color.app_themeColor));
        initData();
    }

    public void initData() {
        showNavigationBar(false);
        navigationBar.setTitle("发布车位");
        // Defaults to null when the extra "myParking" is absent, but fillViews and submitRelease
        // dereference it, so callers must supply it.
        parking = (MyParking) IntentUtils.getExtra(getIntent(), "myParking", null);
        itemSize = DeviceUtils.getScreenWidth(activityContext) - DeviceUtils.dpToPx(activityContext, 40.0F);
        mediaAdapter = new MediaGridAdapter();
        mediaGridView.setAdapter(mediaAdapter);
        fillViews();
    }

    public void fillViews() {
        garageName.setText(parking.getVillagename());
        parkNo.setText(parking.getParkingNumber());
        garageAddress.setText(parking.getStreet());
        // The start defaults to the current minute. All later comparisons parse both labels with
        // the pattern yyyy-MM-dd HH:mm.
        mystartTime.setText(DateUtils.formatNow("yyyy-MM-dd HH:mm"));
        myendTime.setText(DateUtils.nextMonthString());
    }

    /**
     * One handler for three views, wired up by the generated binding class.
     */
    @OnClick({R.id.mystartTime,R.id.myendTime, R.id.releasePark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mystartTime:
                // Picker type 1 edits the start label and type 2 edits the end label.
                showDateTimePicker(1);
                break;
            case R.id.myendTime:
                showDateTimePicker(2);
                break;
            case R.id.releasePark:
                // Submission needs a non-empty price and a start that is not after the end.
                // Otherwise a toast explains the problem and nothing is sent.
                if (StringUtils.isInputEmpty(totalprice)) {
                    showToast("请输入价格");
                } else if (DateCompareUtils.isAfter(mystartTime.getText().toString().trim(), myendTime.getText().toString().trim(), "yyyy-MM-dd HH:mm")) {
                    showToast("开始时间不能大于结束时间");
                } else {
                    submitRelease(true);
                }
                break;
        }
    }

    /**
     * Handles the release request. Both onError and onSuccess dismiss the progress dialog opened
     * in submitRelease.
     */
    private ResultCallback<String> resultCallback = new TypedResultCallback<String>() {
        @Override
        public void onProgress(float progress) {
            AppLogger.getInstance().log("stringResultCallback onResponse , progress = " + progress);
        }

        @Override
        public void onError(Request request, Exception e) {
            dismissProgressDialog();
            AppLogger.getInstance().log("stringResultCallback onError , e = " + e.getMessage());
        }

        @Override
        public void onSuccess(String response) {
            dismissProgressDialog();
            // An empty body only closes the dialog, with no toast.
            if (StringUtils.isEmpty(response)) return;
            try {
                // When the server reports success, the integer field "data" decides the outcome: a
                // positive value means the space was published and the activity closes, while zero
                // or less shows a failure toast.
                if (JsonParser.getInstance().isResultSuccess(response)) {
                    JSONObject json = new JSONObject(response);
                    int data = json.getInt("data");
                    if (data > 0) {
                        showToast("发布成功");
                        org.a.a.c.a.a_2.b().b("com.cb.notification.YUDING_CARS_RE");
                        ReleaseParkingActivity.this.finish();
                    } else {
                        showToast("发布失败");
                    }
                } else {
                    // When the server reports failure, its own message is shown.
                    showToast(JsonParser.getInstance().getResultMessage(response));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The user id is read from shared preferences under "user_id". The name, number and ckid come
     * from the parking object, and the site from the address label, which fillViews filled from
     * its street. The times and price are trimmed view text. The reply arrives in resultCallback.
     */
    public void submitRelease(boolean isTop) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", SpUtils.getString(activityContext, "user_id"));
        params.put("cname", parking.getVillagename());
        params.put("startTime", mystartTime.getText().toString().trim());
        params.put("endTime", myendTime.getText().toString().trim());
        params.put("parkingNumber", parking.getParkingNumber());
        params.put("site", garageAddress.getText().toString().trim());
        params.put("price", totalprice.getText().toString().trim());
        params.put("ckid", parking.getCkid());
        sendRequest("/mobile/ratecod/addShareInFormations", params, "releaseParking", resultCallback);
        showProgressDialog("正在发布...");
    }

    protected void hideSoftKeyboard() {
        // Acts only when the input method is active. A null current focus throws inside the try
        // block, so the exception is printed and the keyboard is left as it is.
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(activityContext.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(((BaseActivity) activityContext).getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.log("onActivityResult " + requestCode + ", " + resultCode + ", " + data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_SELECT_MEDIA_TEMP_IMG:
                if (resultCode == RESULT_OK) {
                    // The picker returns its list under "PhotoListselectPic". ImageLoadTask reads
                    // selectedPaths directly instead of taking execute arguments, so the field
                    // must be set before the task starts.
                    selectedPaths = (List<String>) IntentUtils.getExtra(data, "PhotoListselectPic", null);
                    
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        //开了个异步线程处理图片
                        new ImageLoadTask(ReleaseParkingActivity.this).execute();
                    }
                }
                break;

            case REQ_CAPTURE_MEDIA_TEMP_IMG:
                if (resultCode == RESULT_OK) {
                    File out = null;
                    try {
                        // The capture is compressed to fit 640x640 and rotated by -90 times the
                        // EXIF reading. A null result leaves silently and an exception leaves with
                        // a toast, so mediaList is unchanged in both cases.
                        int angle = ImageUtils.readExifRotation(photoPath);
                        
                        out = ImageUtils.compressImageFile(photoPath, imageMaxSize, imageMaxSize, -90 * angle);
                        if(out != null)
                        	ImageUtils.compressFileInPlace(out);
                        else
                        	break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("获取图片失败");
                        break;
                    }
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 7;
                    Bitmap bitmap = BitmapFactory.decodeFile(out.getAbsolutePath(), opts);
                    File picFile = new File(out.getAbsolutePath());
                    if (picFile.length() > 50 * 1024) {
                        opts.inSampleSize = (int) Math.sqrt(picFile.length() / 50 / 1024) + 1;
                    }
                    // Type 0 marks an image. The stored path is the compressed copy, not the raw
                    // capture.
                    MediaRes media = new MediaRes();
                    media.setType(0);
                    media.setFilePath(out.getAbsolutePath());
                    media.setCoverImg(bitmap);
                    mediaList.add(media);
                    photoCount++;
                    mediaAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.log("editor run in restore============InstanceState");
        // Replaces the grid's backing list with the one saved in onSaveInstanceState.
        mediaList = (ArrayList<MediaRes>) savedInstanceState.getSerializable("media");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.log("editor run in save===============InstanceState");
        // The list is stored as a Serializable, so every MediaRes in it must be serializable when
        // the bundle is written.
        outState.putSerializable("media", mediaList);
    }

    /**
     * 拍摄照片
     */
    private void launchCamera() {
        // Counts current images, then builds a new timestamped target path. The popup is created
        // once and reused on later launches.
        countImages();
        // The timestamp has second resolution, so two launches within the same second produce the
        // same path.
        photoPath = CacheDirs.imageTempDir + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        if (photoPicker == null) {
            photoPicker = new SelectPhotoPopup(this);
        }
        photoPicker.show(ShowPhotoImageActivity.TYPE_COMMODITY_PLAN, REQ_CAPTURE_MEDIA_TEMP_IMG, REQ_SELECT_MEDIA_TEMP_IMG, photoPath);
    }

    /**
     * 计算上传图片的个数
     */
    private void countImages() {
        // Only entries of type 0 are counted.
        imageCount = 0;
        for (MediaRes res : mediaList) {
            // type 0 is an image
            switch (res.getType()) {
                case 0: {
                    imageCount++;
                    break;
                }
            }
        }

    }

    /**
     * 异步线程 处理多图问题
     */
    static class ImageLoadTask extends AsyncTask<List<String>, Void, List<MediaRes>> {
        /**
         * Held weakly so the task does not keep a finished activity alive. Once the reference is
         * cleared, loading returns an empty list and the UI update is skipped.
         */
        private WeakReference<ReleaseParkingActivity> activityRef;

        public ImageLoadTask(ReleaseParkingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected List<MediaRes> doInBackground(List<String>... params) {
            // Loads entries on the background thread. onPostExecute appends them to mediaList and
            // tells the grid about the change.
            return loadImages(params);
        }

        @Override
        protected void onPostExecute(List<MediaRes> mediaRes) {
            refreshGrid(mediaRes);
        }

        /**
         * Runs on the UI thread after loading: it appends the new entries, adds their number to
         * photoCount and refreshes the grid.
         */
        protected void refreshGrid(List<MediaRes> mediaRes) {
            super.onPostExecute(mediaRes);
            ReleaseParkingActivity activity = activityRef.get();
            if (activity == null || mediaRes == null) return;
            activity.mediaList.addAll(mediaRes);
            ReleaseParkingActivity.photoCount += mediaRes.size();
            activity.mediaAdapter.notifyDataSetChanged();
        }

        /**
         * Returns the loaded entries. The first failing path stops the loop, and entries loaded
         * before it are kept.
         */
        protected List<MediaRes> loadImages(List<String>... params) {
            // The params argument is not read; the paths come from activity.selectedPaths.
            ReleaseParkingActivity activity = activityRef.get();
            List<MediaRes> loaded = new ArrayList<>();
            if (activity == null) return loaded;
            for (String path : activity.selectedPaths) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 5;
                File file = null;
                try {
                    file = ImageUtils.compressImageToSize(path, activity.imageMaxSize);
                    ImageUtils.compressFileInPlace(file);
                    if(file == null) return loaded;
                } catch (Exception e) {
                    LogUtils.logError("image load error", e);
                    return loaded;
                }
                if (file.length() > 50 * 1024) {
                    // The sample size grows with the compressed file size. For example, 204800
                    // bytes gives 204800/50/1024 = 4, sqrt 2, plus 1 = 3, and 122880 bytes gives
                    // 2, sqrt 1, plus 1 = 2. Files of at most 51200 bytes keep 5.
                    opts.inSampleSize = (int) Math.sqrt(file.length() / 50 / 1024) + 1;
                }
                AppLogger.getInstance().log("filelength = " + file.length() + ", " + opts.inSampleSize);
                // The cover is decoded from the compressed copy, whose path is also stored.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                MediaRes media = new MediaRes();
                media.setType(0);
                media.setFilePath(file.getAbsolutePath());
                media.setCoverImg(bitmap);
                loaded.add(media);
            }
            return loaded;
        }
    }

    /**
     * 图片Gridview适配器
     */
    private class MediaGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Entries plus one add cell while below maxMediaCount: 2 entries give 3 cells, and 3
            // entries give 3 cells with no add cell.
            int count = mediaList.size();
            if (count < maxMediaCount) {
                count += 1;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MediaItemHolder holder;
            // Recycled cells keep their holder in the tag, so the inflate and lookups happen only
            // for new cells.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.weibo_edit_media_item_report, parent, false);
                holder = new MediaItemHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.mediaView);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (MediaItemHolder) convertView.getTag();
            }
            // Size and margin are reapplied on every bind because a recycled cell may come from
            // any position.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(itemSize / 3, itemSize / 3);
            param.setMargins(0, DeviceUtils.dpToPx(activityContext, 10.0F), 0, 0);
            holder.image.setLayoutParams(param);
            // Positions below the list size show photos. The one extra position, present only
            // below the limit, is the add cell.
            if (position < mediaList.size()) {
                MediaRes media = mediaList.get(position);
                final String filePath = media.getFilePath();
                int type = media.getType();
                LogUtils.log(" type = " + type);
                // An image without a cover bitmap shows a placeholder drawable. Only image entries
                // show the delete button.
                if (type == 0) {
                    Bitmap bitmap = media.getCoverImg();
                    if (bitmap != null) holder.image.setImageBitmap(bitmap);
                    else holder.image.setImageResource(com.amap.api.navi.R.drawable.navi_exit_num_bg);
                    holder.deleteButton.setVisibility(View.VISIBLE);
                }
                // Finds the tapped path among the image entries to set previewIndex, then opens
                // the entry at this position in the preview screen.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MediaRes> readList = new ArrayList<>();
                        for (MediaRes mediaRes : mediaList) {
                            switch (mediaRes.getType()) {
                                case 0:
                                    readList.add(mediaRes);
                                    break;
                            }
                        }
                        if (readList.size() > 0) {
                            for (int i = 0; i < readList.size(); i++) {
                                if (readList.get(i).getFilePath().equals(filePath)) {
                                    previewIndex = i + 1;
                                    break;
                                }
                            }

                        }
                        openPreview(mediaList.get(position));
                    }
                });
                // The index found in the image-only list is removed from mediaList. The two
                // indices match because every entry added in this class has type 0.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MediaRes> readList = new ArrayList<>();
                        for (MediaRes mediaRes : mediaList) {
                            switch (mediaRes.getType()) {
                                case 0:
                                    readList.add(mediaRes);
                                    break;
                            }
                        }
                        for (int i = 0; i < readList.size(); i++) {
                            if (readList.get(i).getFilePath().equals(filePath)) {
                                mediaList.remove(i);
                                photoCount--;
                                mediaAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });
            } else {
                // The add cell replaces any listener left over from a recycled photo cell. A tap
                // hides the keyboard and then opens the camera or gallery popup.
                holder.image.setImageResource(com.amap.api.navi.R.drawable.landfront_a8);
                holder.deleteButton.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftKeyboard();
                        launchCamera();
                    }
                });
            }
            return convertView;
        }

        /**
         * Passes the file path as "image_url" to the preview activity; a null entry only shows a
         * toast.
         */
        private void openPreview(MediaRes media) {
            if (media != null) {
                Intent intent = new Intent(activityContext, WeiboImgWatchActivity.class);
                IntentUtils.putExtra(intent, "image_url", media.getFilePath());
                startActivity(intent);
            } else showToast("资源路径出错");
        }

        private class MediaItemHolder {
            public ImageView image;
            public ImageView deleteButton;
        }

    }

    /**
     * Forwards onStart and onRequest to the base callback unchanged. Subclasses supply the
     * progress, error and success handlers.
     */
    public abstract class TypedResultCallback<T> extends ResultCallback<T> {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onRequest(Request request) {
            super.onRequest(request);
        }
    }

    /**
     * The dialog is bounded by "2030-12-30 12:12:12" and the current time. A new end is refused if
     * the start is after it, and a new start is refused if it is after the end. Either is accepted
     * only when it is after now, so with the clock at 10:00, choosing 09:00 shows the error toast.
     */
    public void showDateTimePicker(final int pickerType) {
        DialogUtils.getInstance(this).showDateDialog("", DateConstants.DATE_TIME, null, "2030-12-30 12:12:12", DateCompareUtils.getCurrentTime(),
                new DateDialogListener() {
                    @Override
                    public void onDateSelected(DateResult dateResult) {
                        String time = dateResult.format(DateConstants.DATE_TIME);
                        if (pickerType == 2) {
                            if (DateCompareUtils.isAfter(mystartTime.getText().toString().trim(), time, "yyyy-MM-dd HH:mm")) {
                                showToast("时间选择有误");
                            } else if (DateCompareUtils.isAfter(time, DateUtils.formatNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
                                myendTime.setText(time);
                                ReserveParkActivity.calcHours(mystartTime.getText().toString().trim(), time);
                            } else showToast("时间选择有误");
                        } else {
                            if (DateCompareUtils.isAfter(time, myendTime.getText().toString().trim(), "yyyy-MM-dd HH:mm")) {
                                showToast("时间选择有误");
                            } else if (DateCompareUtils.isAfter(time, DateUtils.formatNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
                                mystartTime.setText(time);
                                ReserveParkActivity.calcHours(mystartTime.getText().toString().trim(), time);
                            } else showToast("时间选择有误");
                        }
                    }
                });

    }

}
