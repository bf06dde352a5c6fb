/*
 * Shows a full-screen bottom sheet with photograph, album and cancel choices, and turns the picked
 * image into compressed file paths for the caller. show() stores the request codes, target image
 * path and select type in fields, then inflates and displays the sheet over the activity's content
 * root. A tap on a button routes through onClick: album launches PhotoListActivity for a result,
 * while photograph only notifies the OnTakePhotoListener, and openCamera() is public for the
 * caller to invoke. The hosting activity then forwards results to onActivityResult, which
 * compresses the chosen files and reports each output path through PathCallback and PopupListener.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.upload.OnProgressListener;
import com.drareNix.tingche.utils.ImageUtils;
import com.drareNix.tingche.utils.IntentUtils;
import com.drareNix.tingche.view.popupwindow.PhotoPickPopupWindow;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Input list for compression: replaced by the album result list, or cleared and refilled with
     * the single camera file path.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private TextView photographButton, albumButton;
    private View cancelButton;
    /**
     * Notified when the photograph button is tapped; that button does not call openCamera itself.
     */
    private PhotoPickPopupWindow.OnTakePhotoListener selectCallback;
    private int cameraRequestCode, albumRequestCode;
    private Context context;
    private String imagePath;
    private PathCallback pathCallback;
    private String selectType;

    private Activity activity;

    /**
     * The activity serves as the Context for inflation and FileProvider lookups and as the
     * Activity that launches results; no view is built until show().
     */
    public SelectPhotoPopup(Activity activity) {
        WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        this.context = activityRef.get();
        this.activity = activityRef.get();
    }


    /**
     * The picker's selections are read back in onActivityResult from the PhotoListselectPic extra.
     */
    private void openAlbum() {
        Intent intent = new Intent(activity, PhotoListActivity.class);
        IntentUtils.put(intent, "selectType", selectType);
        activity.startActivityForResult(intent, albumRequestCode);
    }

    /**
     * Needs show() first, because it reads imagePath and cameraRequestCode from it. The empty
     * target file is created so a Uri can be built for it, and the camera app writes its picture
     * there; the camera branch of onActivityResult reads that file by imagePath rather than from
     * the returned Intent.
     */
    public void openCamera() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(imagePath);
        Uri fileUri;
        if (!file.exists()) {
            file.createNewFile();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 0.1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        activity.startActivityForResult(intent, cameraRequestCode);
    }


    /**
     * The hosting activity must forward its results here. Cancelled results do nothing, and
     * onPhotoResultReceived fires before any compression begins. Dispatch uses the literal codes
     * 101 (album) and 100 (camera), not the codes passed to show().
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if(popupListener != null){
                popupListener.onPhotoResultReceived();
            }
            switch (requestCode) {
                case 101:   // 在相册选择结果处理
                    // The cast is unchecked. A null or empty selection skips compression, so
                    // neither PathCallback nor onImageSaved fires, although onPhotoResultReceived
                    // already has.
                    selectedPaths = (List<String>) IntentUtils.get(data, "PhotoListselectPic", null);
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        // Each compressed file is reported as it completes; onImageSaved fires
                        // only when a PathCallback is set, once per file.
                        ImageUtils.compressImages(activity, selectedPaths, 100, CacheDirs.imageTempDir, new OnProgressListener() {
                            @Override
                            public void onProgress(File file, int currentIndex) {
                                if (pathCallback != null){
                                    pathCallback.onPathSelected(file.getAbsolutePath());
                                    if(popupListener != null){
                                        popupListener.onImageSaved();
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 100:   // 拍照结果处理
                    // selectedPaths can be null here after an album result that carried no list,
                    // so it is recreated before being reduced to the single camera path.
                    if (selectedPaths == null) {
                        selectedPaths = new ArrayList<>();
                    }
                    selectedPaths.clear();
                    selectedPaths.add(imagePath);
                    ImageUtils.compressImages(activity, selectedPaths, 100, CacheDirs.imageTempDir, new OnProgressListener() {
                        @Override
                        public void onProgress(File file, int currentIndex) {
                            if (pathCallback != null){
                                pathCallback.onPathSelected(file.getAbsolutePath());
                                if(popupListener != null){
                                    popupListener.onImageSaved();
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }
    public void setPopupListener(SelectPhotoPopup.PopupListener listener) {
        this.popupListener = listener;
    }

    private SelectPhotoPopup.PopupListener popupListener;
    /**
     * Two-stage hooks: onPhotoResultReceived once per OK result before compression, onImageSaved
     * after each compressed file has been passed to PathCallback.
     */
    public interface PopupListener {
        //图片选择成功后的回调
        public void onPhotoResultReceived();
        //图片压缩成功后的回调
        public void onImageSaved();
    }

    public void setPathCallback(PathCallback callback) {
        this.pathCallback = callback;
    }

    public void setOnTakePhotoListener(PhotoPickPopupWindow.OnTakePhotoListener callback) {
        this.selectCallback = callback;
    }

    /**
     * Receives the absolute path of each compressed image, one call per file.
     */
    public interface PathCallback {
        public void onPathSelected(String path);
    }

    /**
     * Each call inflates a fresh layout and rebinds the buttons, and it overwrites the request
     * codes and imagePath that later camera and result handling rely on.
     */
    public void show(String selectType, int cameraRequestCode, int albumRequestCode, String imagePath) {
        this.cameraRequestCode = cameraRequestCode;
        this.imagePath = imagePath;
        this.albumRequestCode = albumRequestCode;
        this.selectType = selectType;

        final View conentView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popw_alert_select_phone, null);
        cancelButton = conentView.findViewById(R.id.cancel);
        photographButton = (TextView) conentView.findViewById(R.id.photograph);
        albumButton = (TextView) conentView.findViewById(R.id.album);
        View popLayout = conentView.findViewById(R.id.pop_layout);

        photographButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // Semi-transparent black backdrop fills the full-screen window behind the sheet.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The popup is anchored to the first child of the activity's content frame, so the
        // activity's content view must already be set.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = (View) parent.getChildAt(0);
        Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        popLayout.startAnimation(showAnimation);
        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fullScreenImmersive(getContentView());
        // A release above the top of pop_layout dismisses: with pop_layout's top at 1200px,
        // ACTION_UP at y=800 dismisses and y=1300 does not. Returning true consumes every touch
        // that reaches the content view.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int height = conentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                    conentView.performClick();
                }
                return true;
            }
        });
    }

    /**
     * Requests a stable, fullscreen layout behind the navigation bar with sticky immersive mode;
     * below KitKat no flags are applied at all, including the layout ones.
     */
    public void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The id checks are independent ifs; every button dismisses the sheet, and album starts the
     * picker before dismissing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == photographButton.getId()) {
            if (selectCallback != null) {
                selectCallback.onTakePhoto();
            }
            dismiss();
        }
        if (id == albumButton.getId()) {
            openAlbum();
            dismiss();
        }
        if (id == cancelButton.getId()) {
            dismiss();
        }
    }
}
