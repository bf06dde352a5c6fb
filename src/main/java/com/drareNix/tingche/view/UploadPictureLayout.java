/*
 * Keeps a list of MediaRes alongside one ImageView per picture, with each image inserted before
 * the add cell so the add cell stays last. setImagePath appends to both the list and the row,
 * decoding a downscaled bitmap from the file path. setMaxCount and setImagePath both recompute
 * whether the add cell shows. getMediaImgs returns the field itself rather than a copy.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.MediaRes;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of picked pictures followed by an add cell. The add cell, shown while fewer than the
 * maximum pictures are set, reports taps to the OnImageLayoutClickListener; the screen then
 * picks a picture and hands its path to setImagePath.
 */
public class UploadPictureLayout extends LinearLayout {

    public interface OnImageLayoutClickListener {
        void onImageLayoutClick();
    }

    private final List<MediaRes> mediaImgs = new ArrayList<>();
    private final TextView addCell;
    private final int cellSize;
    /**
     * Allows one picture until setMaxCount changes it.
     */
    private int maxCount = 1;
    private OnImageLayoutClickListener listener;

    public UploadPictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        cellSize = getResources().getDimensionPixelSize(R.dimen.widget_picture_size);
        addCell = new TextView(context);
        addCell.setText("+");
        addCell.setGravity(Gravity.CENTER);
        addCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        addCell.setTextColor(Color.GRAY);
        addCell.setBackgroundColor(Color.parseColor("#F2F2F2"));
        addCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageLayoutClick();
                }
            }
        });
        addView(addCell, cellParams());
    }

    private LayoutParams cellParams() {
        LayoutParams params = new LayoutParams(cellSize, cellSize);
        // The gap after each cell is a tenth of its side, using integer division; for example, 8
        // px for an 80 px cell.
        params.rightMargin = cellSize / 10;
        return params;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // A lower maximum does not remove pictures already added; it only hides the add cell once
        // the count reaches it.
        addCell.setVisibility(mediaImgs.size() < maxCount ? VISIBLE : GONE);
    }

    public void setImagePath(String path) {
        // Pictures past the cap are dropped silently, so neither a MediaRes nor a view is created.
        if (mediaImgs.size() >= maxCount) {
            return;
        }
        MediaRes media = new MediaRes();
        media.setFilePath(path);
        mediaImgs.add(media);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, one sixteenth of the pixels, which is
        // enough for a thumbnail cell.
        options.inSampleSize = 4;
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        // Index getChildCount()-1 is the add cell's slot, so the new image goes just before it.
        addView(image, getChildCount() - 1, cellParams());
        addCell.setVisibility(mediaImgs.size() < maxCount ? VISIBLE : GONE);
    }

    public List<MediaRes> getMediaImgs() {
        return mediaImgs;
    }

    public void setOnImageLayoutClickListener(OnImageLayoutClickListener listener) {
        this.listener = listener;
    }
}
