/*
 * Shows the picture handed over in the intent, cuts the largest centered square out of it when the
 * done button is tapped, scales that square down to at most 640 pixels a side, writes it as a JPEG
 * file and returns the file's absolute path under "file" with RESULT_OK. The picture is decoded
 * once in initContent into the bitmap field, and saveCropped later reads that field, so what is
 * saved is the bitmap on screen.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.drareNix.tingche.cache.CacheDirs;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentUtils;
import com.qhzhtc.tingche.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 剪裁图片：取图片中间的正方形，保存到 CacheDirs.imageTempDir，路径放在 "file" 中返回。
 * 图片来自 "PhotoListselectPic" 的文件路径，文件不存在时读 "source" 的 Uri。
 */
public class CropImageViewActivity extends BaseActivity {

    /**
     * Upper bound, in pixels, for each side of the saved square; a smaller square keeps its size.
     */
    private static final int MAX_SIZE = 640;

    private Bitmap bitmap;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_crop_image);
        showNavigationBar(false);
        navigationBar.setTitle("剪裁图片");
        ImageView imageView = (ImageView) findViewById(R.id.crop_image);
        Button doneButton = (Button) findViewById(R.id.crop_done);
        bitmap = loadBitmap();
        // A missing or undecodable picture closes the screen at once; the return keeps the click
        // handler from being set on an activity that is finishing.
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = saveCropped();
                if (path == null) {
                    showToast("图片保存失败");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("file", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private Bitmap loadBitmap() {
        // A file path under "PhotoListselectPic" is used when that file exists; otherwise the
        // content Uri under "source" is read, and null comes back when neither gives a picture or
        // reading throws.
        String path = (String) IntentUtils.getExtra(getIntent(), "PhotoListselectPic", null);
        if (path != null && new File(path).exists()) {
            return BitmapFactory.decodeFile(path);
        }
        Uri source = (Uri) IntentUtils.getExtra(getIntent(), "source", null);
        if (source == null) {
            return null;
        }
        try {
            InputStream in = getContentResolver().openInputStream(source);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private String saveCropped() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets center the square: an 800x600 picture gives side 600 and a crop at x 100, y
        // 0; a 1000x1500 one gives side 1000 at x 0, y 250, which the next step scales to 640x640.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        if (side > MAX_SIZE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
        }
        File dir = new File(CacheDirs.imageTempDir);
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(out);
            try {
                square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                stream.close();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
