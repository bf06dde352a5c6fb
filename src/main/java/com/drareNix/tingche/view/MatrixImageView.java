/*
 * Shows an image that Glide loads from a URL, with a progress bar while it loads, and offers pinch
 * zoom, drag, double-tap zoom and edge snapping. Callers drive these methods with their own
 * MotionEvents. Three matrices share the state: currentMatrix is the transform being built,
 * touchMatrix is a snapshot taken when a gesture starts, and initMatrix is the fit-to-view
 * transform set after loading. zoom, drag, doubleTapZoom and adjustMatrix change only
 * currentMatrix. setView pushes it to the ImageView and recomputes the displayed size and edges
 * that the other methods read, so callers must run setView to show a change.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * 自定义缩放的图像View
 */
public class MatrixImageView extends RelativeLayout {
    private Context context;
    private ImageView imageView;
    private TextView errorTextView;
    private ProgressBar progressBar;
    /**
     * 定义各种matrix，已存储trans,scale等相关信息
     */
    private Matrix currentMatrix = new Matrix();
    /**
     * Fit-to-view transform computed once the bitmap arrives; reset paths copy it back into
     * currentMatrix.
     */
    private Matrix initMatrix = new Matrix();
    /**
     * Snapshot at gesture start. zoom and drag rebuild from it on each event, so changes do not
     * pile up from move to move.
     */
    private Matrix touchMatrix = new Matrix();
    private ImageBounds bounds = new ImageBounds();
    /**
     * 定义图片,view的宽，高，及缩放比例等数据
     */
    private float imageWidth;
    private float imageHeight;
    private int viewWidth;
    private int viewHeight;
    private float scale = 0.0F;
    /**
     * Displayed width at fit scale. Zoom limits are measured as multiples of it.
     */
    private float scaledWidth;
    private float[] matrixValues = new float[9];
    private PointF touchPoint = new PointF();

    private float startDistance = 0.0F;

    private boolean loading = false;
    private boolean imageLoaded = false;

    private com.bumptech.glide.request.target.SimpleTarget loadTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation transition) {
            //第一次加载图片，对matrix的初始化操作
            imageView.setImageBitmap(resource);
            if (resource != null) {
                loading = false;
                imageLoaded = true;
                imageView.setBackgroundColor(0);
                progressBar.setVisibility(View.GONE);
                if (resource != null) {
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    viewWidth = MatrixImageView.this.getWidth();
                    viewHeight = MatrixImageView.this.getHeight();
                    imageWidth = resource.getWidth();
                    imageHeight = resource.getHeight();
                    // Fit scale is the smaller ratio after leaving 10 px of margin. In a 1080x1920
                    // view, a 2000x1000 image gives 1070/2000 = 0.535 against 1910/1000 = 1.91, so
                    // the scale is 0.535 and scaledWidth is 1070.
                    float widthScale = (viewWidth - 10) / imageWidth;
                    float heightScale = (viewHeight - 10) / imageHeight;
                    scale = widthScale <= heightScale ? widthScale : heightScale;
                    scaledWidth = imageWidth * scale;
                    currentMatrix.reset();
                    // Centers the unscaled image first, then scales about the view center, so the
                    // image stays centered.
                    currentMatrix.postTranslate((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);
                    float cenX = viewWidth / 2;
                    float cenY = viewHeight / 2;
                    currentMatrix.postScale(scale, scale, cenX, cenY);
                    initMatrix.set(currentMatrix);
                    touchMatrix.set(currentMatrix);
                    setView();
                }
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // Only clears the loading flag; the progress bar and error text are left as they were.
            loading = false;
        }
    };

    public MatrixImageView(Context context) {
        super(context);
        initView(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public float startPinch(MotionEvent event) {
        // Reads the first two pointers, so the event must hold at least two. The snapshot is taken
        // only when the fingers are more than 10 px apart.
        startDistance = getDistance(event);
        if (startDistance > 10f) {
            touchMatrix.set(currentMatrix);
        }
        return startDistance;
    }

    public void adjustMatrix(int length) {
        if (imageLoaded) {
            // All four checks read the edges from the last setView, not the edges after
            // translations made earlier in this call. A gap on one side with overflow on the other
            // is closed by shifting the image back to the edge. Horizontally, an image not wider
            // than the view is reset to the fit transform instead.
            if ((bounds.left > 0) && (bounds.right > viewWidth)) {
                if (imageWidth > viewWidth) {
                    currentMatrix.postTranslate(0 - bounds.left, 0);
                } else {
                    currentMatrix.set(initMatrix);
                }
            }
            if ((bounds.right < viewWidth) && (bounds.left < 0)) {
                if (imageWidth > viewWidth) {
                    currentMatrix.postTranslate(viewWidth - bounds.right, 0);
                } else {
                    currentMatrix.set(initMatrix);
                }
            }
            if ((bounds.top > 0) && (bounds.bottom > viewHeight)) {
                currentMatrix.postTranslate(0, 0 - bounds.top);
            }

            if ((bounds.bottom < viewHeight) && (bounds.top < 0)) {
                currentMatrix.postTranslate(0, viewHeight - bounds.bottom);
            }
            if (length == 2) {
                setView();
                // After setView refreshes imageWidth, the displayed width is held between 1 and 3
                // times the fit width. For example, with scaledWidth 1070 and a displayed width of
                // 4000, the scale is 3210/4000 = 0.8025, which brings the width back to 3210.
                if (imageWidth < scaledWidth) {
                    currentMatrix.set(initMatrix);
                } else if (imageWidth > scaledWidth * 3) {
                    scale = scaledWidth * 3 / imageWidth;
                    currentMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
                }
            }
        }
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(ViewResourceIds.Layouts.netease_news_album_item, this);
        errorTextView = (TextView) findViewById(ViewResourceIds.Ids.loadErrorTextView);
        progressBar = (ProgressBar) findViewById(ViewResourceIds.Ids.progressBar);
        imageView = (ImageView) findViewById(ViewResourceIds.Ids.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * 双击缩放
     */
    public void doubleTapZoom(boolean zoom) {
        if (imageLoaded) {
            if (zoom) {
                // imageWidth is the displayed width from the last setView, so this doubles the fit
                // width. At fit size the ratio is exactly 2.
                scale = (2 * scaledWidth) / imageWidth;
                currentMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
            } else {
                currentMatrix.set(initMatrix);
            }
        }
    }

    public Drawable getDrawable() {
        return imageView.getDrawable();
    }

    public int getErrorTvVisibility() {
        return errorTextView.getVisibility();
    }

    public int getPbVisibility() {
        return progressBar.getVisibility();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 拖动图片的过程
     */
    public void onTouchDown(MotionEvent event) {
        // Drag offsets are measured from this point against this snapshot.
        touchMatrix.set(currentMatrix);
        touchPoint.set(event.getX(), event.getY());
    }

    public void setImageUrl(String url) {
        // The Handler binds to the calling thread's looper, so this must be called on a thread
        // that has one. Loading starts 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                loading = true;
                Glide.with(context).load(url).asBitmap().into(loadTarget);
            }
        }, 100L);
    }

    /**
     * Lets a caller supply the starting pinch distance itself and take the snapshot with it.
     */
    public void setSaveMatrix(float startDistance) {
        this.startDistance = startDistance;
        touchMatrix.set(currentMatrix);
    }

    public void setView() {
        imageView.setImageMatrix(currentMatrix);
        Rect r = imageView.getDrawable().getBounds();
        imageView.getImageMatrix().getValues(matrixValues);
        // Index 0 is the x scale, used for both width and height because only uniform scales are
        // applied. Indexes 2 and 5 are the x and y translation, which give the left and top edges.
        imageWidth = r.width() * matrixValues[0];
        imageHeight = r.height() * matrixValues[0];
        bounds.left = matrixValues[2];
        bounds.top = matrixValues[5];
        bounds.right = (bounds.left + imageWidth);
        bounds.bottom = (bounds.top + imageHeight);
    }

    public void zoom(MotionEvent event) {
        if (imageLoaded) {
            float distance = getDistance(event);
            if (distance > 10f) {
                currentMatrix.set(touchMatrix);
                // The scale is relative to the gesture start, not cumulative. Fingers that start
                // 200 px apart and are now 300 px apart give 1.5.
                scale = distance / startDistance;
                currentMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
            }
        }
    }

    public void drag(MotionEvent event) {
        if (imageLoaded) {
            currentMatrix.set(touchMatrix);

            // On an axis where the image sits inside the view, movement is blocked along that
            // axis. If it fits vertically, it moves only horizontally, and only when it overflows
            // horizontally. If it fits only horizontally, it moves only vertically. Otherwise it
            // moves freely by the offset since onTouchDown.
            if (((bounds.left > 0) && (bounds.right < viewWidth)) || ((bounds.top > 0) && (bounds.bottom < viewHeight))) {
                if ((bounds.top > 0) && (bounds.bottom < viewHeight)) {
                    if ((bounds.left <= 0) || (bounds.right >= viewWidth)) {
                        currentMatrix.postTranslate(event.getX() - touchPoint.x, 0);
                    }
                } else {
                    currentMatrix.postTranslate(0, event.getY() - touchPoint.y);
                }
            } else {
                currentMatrix.postTranslate(event.getX() - touchPoint.x, event.getY() - touchPoint.y);
            }
        }
    }

    public float getDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public boolean getBack() {
        // True before any image loads, or when the left edge is at or right of the view's left
        // side.
        return (!imageLoaded) || (bounds.left >= 0.0F);
    }

    public boolean getNext() {
        // True before any image loads, or when the right edge is at or left of the view's right
        // side.
        return (!imageLoaded) || (bounds.right <= viewWidth);
    }

    private class ImageBounds {
        private float left;
        private float top;
        private float right;
        private float bottom;
    }
}
