package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.ImageLoader;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the complaint and report screens: the photos and, unless read-only and while
 * fewer than CacheSettings.retryLimit, a trailing "add" cell. The list is kept by reference.
 */
public class MyGridViewAdapter extends RecyclerView.Adapter<MyGridViewAdapter.ViewHolder> {
    private final Activity activity;
    private final int columns;
    private final MediaGridListener listener;
    private List<MediaRes> items = new ArrayList<>();
    private boolean readOnly;
    /** Cell width in pixels; 0 keeps the item layout's size. */
    private int itemWidth;

    public MyGridViewAdapter(Activity activity, int columns, MediaGridListener listener) {
        this.activity = activity;
        this.columns = columns;
        this.listener = listener;
    }

    public void setData(List<MediaRes> items) {
        this.items = items;
    }

    /** Read-only: no delete buttons and no add cell. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** Sizes each cell to one column of the given width; the flag makes the grid read-only. */
    public void setItemWidth(int parentWidth, boolean readOnly) {
        this.itemWidth = parentWidth / columns;
        this.readOnly = readOnly;
    }

    @Override
    public int getItemCount() {
        return items.size() + (!readOnly && items.size() < CacheSettings.retryLimit ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.weibo_edit_media_item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (itemWidth > 0) {
            int size = itemWidth - DeviceUtils.dpToPx(activity, 16);
            holder.mediaView.getLayoutParams().width = size;
            holder.mediaView.getLayoutParams().height = size;
        }
        if (position < items.size()) {
            final MediaRes media = items.get(position);
            Bitmap cover = media.getCoverImg();
            if (cover != null) {
                holder.mediaView.setImageBitmap(cover);
            } else {
                ImageLoader.loadImage(activity, media.getFilePath(), holder.mediaView);
            }
            holder.delete.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMediaRemoved(media.getFilePath());
                }
            });
            holder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(media.getFilePath());
                }
            });
        } else {
            holder.mediaView.setImageResource(R.drawable.placeholderimage);
            holder.delete.setVisibility(View.GONE);
            holder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddMedia();
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mediaView;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            mediaView = (ImageView) itemView.findViewById(R.id.mediaView);
            delete = (ImageView) itemView.findViewById(R.id.delete);
        }
    }

    /** What the grid reports; each screen overrides the callbacks it uses. */
    public interface MediaGridListener {
        /** A photo's delete button, with its path. */
        default void onMediaRemoved(String path) {
        }

        /** The add cell. */
        default void onAddMedia() {
        }

        /** A tap on a photo, with its path. */
        default void onItemClick(String path) {
        }
    }
}
