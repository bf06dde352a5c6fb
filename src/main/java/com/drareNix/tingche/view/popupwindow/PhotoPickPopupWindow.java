/*
 * Lets the user take a photo or pick one from an in-app list, routes the chosen image through
 * CropImageViewActivity and reports the cropped file path. The activities are started from the
 * host activity, so the host must forward its onActivityResult to this popup's method. Request
 * codes 20002 (camera), 20003 (list), 20001 (a content or document URI) and 20004 (crop) link the
 * steps. currentPath carries the image path from one step to the next. The photograph button only
 * calls OnTakePhotoListener, which is expected to call takePhoto.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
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
import com.drareNix.tingche.ui.CropImageViewActivity;
import com.drareNix.tingche.ui.PhotoListActivity;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 上传图片选择器.
 */

public class PhotoPickPopupWindow extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private OnTakePhotoListener takePhotoListener;
    private boolean cameraPending = false;
    private Context context;
    private Activity activity;
    /**
     * Set by createImageFile and overwritten by each result branch. It is built by plain
     * concatenation, so it matches the created File only when imageTempDir ends with a separator.
     */
    private String currentPath = "";
    private View popLayout;
    private View anchorView;
    public OnPathSelectedListener pathListener;

    public PhotoPickPopupWindow(Context context) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        initView(context);
    }

    /**
     * 查询uri对应的图片文件路径.
     *
     * @param uri       文件的uri.
     * @param selection sql的选择语句.
     */
    private String queryImagePath(Uri uri, String selection) {
        String filePath = null;
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return filePath;
    }

    private void initView(Context context) {
        // Uses the same full-screen, tap-above-to-dismiss pattern as the other pickers.
        rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popw_alert_select_phone, null);
        popLayout = rootView.findViewById(R.id.pop_layout);
        View cancel = rootView.findViewById(R.id.cancel);
        TextView photograph = (TextView) rootView.findViewById(R.id.photograph);
        TextView album = (TextView) rootView.findViewById(R.id.album);
        cancel.setOnClickListener(this);
        photograph.setOnClickListener(this);
        album.setOnClickListener(this);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        anchorView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Creates the directory if it is missing but not the file itself. Names have second
     * resolution, so two captures in the same second share one name.
     */
    private File createImageFile() {
        String filePath = CacheDirs.imageTempDir;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String fileName = dateFormat.format(new Date()) + ".jpg";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File image = new File(filePath, fileName);
        currentPath = filePath + fileName;
        return image;
    }

    /**
     * Started from the host activity, so its result arrives there with code 20003.
     */
    private void openPhotoList() {
        Intent toListIntent = new Intent(activity, PhotoListActivity.class);
        activity.startActivityForResult(toListIntent, 20003);
    }

    public void show() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        popLayout.startAnimation(animation);
        this.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fullScreenImmersive(getContentView());
    }

    /**
     * Canceled results are ignored entirely, as are unknown request codes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // Camera result: without data the saved currentPath is used as a file URI,
                // otherwise the URI in the data. currentPath then becomes the URI's path, and both
                // the path and the URI go to the crop screen.
                case 20002:
                    Uri uri;
                    if (data == null) {
                        uri = Uri.fromFile(new File(currentPath));
                    } else {
                        uri = data.getData();
                    }
                    if (uri != null) {
                        currentPath = uri.getPath();
                    }

                    Intent intent = new Intent(context, CropImageViewActivity.class);
                    IntentUtils.putExtra(intent, "PhotoListselectPic", currentPath);
                    IntentUtils.putExtra(intent, "source", uri);
                    ((BaseActivity) context).startActivityForResult(intent, 20004);
                    break;
                case 20003:
                    // Only the first path from the list is used; a null or empty list starts no
                    // crop.
                    List<String> photoList = (List<String>) IntentUtils.getExtra(data, "PhotoListselectPic", null);
                    if (photoList != null && !photoList.isEmpty()) {
                        currentPath = photoList.get(0);
                        Intent cropIntent = new Intent(context, CropImageViewActivity.class);
                        IntentUtils.putExtra(cropIntent, "PhotoListselectPic", currentPath);
                        ((BaseActivity) context).startActivityForResult(cropIntent, 20004);
                    }
                    break;
                case 20001:
                    // Resolves the URI to a file path before cropping. On API above 19, media
                    // document URIs use the part after ":" as _ID (e.g. docId "image:42" gives
                    // _ID=42), download documents append docId as a numeric id, and plain content
                    // or file URIs are queried or read directly. Older APIs query the URI as is.
                    if (data.getData() != null) {
                        Uri photoUri = data.getData();
                        if (Build.VERSION.SDK_INT > 19) {
                            if (DocumentsContract.isDocumentUri(context, photoUri)) {
                                // 如果是document类型的uri,则通过document id处理
                                String docId = DocumentsContract.getDocumentId(photoUri);
                                if ("com.android.providers.media.documents".equals(photoUri.getAuthority())) {
                                    // Requires a colon in docId, or indexing [1] throws
                                    // ArrayIndexOutOfBoundsException.
                                    String id = docId.split(":")[1]; // 解析出数字格式的id
                                    String selection = MediaStore.Images.Media._ID + "=" + id;
                                    currentPath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                                } else if ("com.android.providers.downloads.documents".equals(photoUri.getAuthority())) {
                                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/plublic_downloads"),
                                            Long.valueOf(docId));
                                    currentPath = queryImagePath(contentUri, null);
                                }
                            } else if ("content".equalsIgnoreCase(photoUri.getScheme())) {
                                //content:类型的uri,使用普通方式
                                currentPath = queryImagePath(photoUri, null);
                            } else if ("file".equalsIgnoreCase(photoUri.getScheme())) {
                                //file类型的uri,可以直接获取图片路径
                                currentPath = photoUri.getPath();
                            }
                        } else {
                            currentPath = queryImagePath(photoUri, null);
                        }
                        Intent intent2 = new Intent(context, CropImageViewActivity.class);
                        IntentUtils.putExtra(intent2, "PhotoListselectPic", currentPath);
                        ((BaseActivity) context).startActivityForResult(intent2, 20004);
                    }
                    break;
                case 20004://用户剪裁图片
                    // The crop screen returns the path in the "file" extra; pathListener must be
                    // set by then.
                    if (data != null) {
                        String result = data.getStringExtra("file");
                        pathListener.onPathSelected(result);
                    }
                    break;
            }
        }
    }

    /**
     * 设置文件选择监听.
     */
    public void setPathListener(OnPathSelectedListener listener) {
        pathListener = listener;
    }

    public void setTakePhotoListener(OnTakePhotoListener listener) {
        takePhotoListener = listener;
    }

    /**
     * On API 24 and above, the output URI comes from FileProvider with authority packageName +
     * ".fileProvider", which must match the app's declared provider; older APIs use a file URI.
     * createImageFile sets currentPath, which the 20002 branch falls back on when the camera
     * returns no data.
     */
    public void takePhoto() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File image = createImageFile();
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", image);
        } else {
            uri = Uri.fromFile(image);
        }
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(capture, 20002);
    }

    public void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            view.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.photograph:
                takePhotoListener.onTakePhoto();
                dismiss();
                break;
            case R.id.album:
                openPhotoList();
                dismiss();
                break;
        }
    }

    public interface OnPathSelectedListener {
        void onPathSelected(String path);
    }

    public interface OnTakePhotoListener {
        void onTakePhoto();
    }
}
