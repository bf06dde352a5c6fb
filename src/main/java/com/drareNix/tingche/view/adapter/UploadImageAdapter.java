/*
 * Feeds a RecyclerView grid of picked media tiles, followed by one trailing "add" tile while the
 * list is below a size limit. onCreateViewHolder inflates the row layout, and ViewHolder sizes
 * each tile to a square one third of the screen width minus 52dp. onBindViewHolder sends each row
 * to bindItem. bindItem decides from the position whether the row is a real item or the add tile.
 * Tile clicks open a preview or call onAddClick, and delete clicks hand the file path to the
 * OnImageActionListener.
 */
package com.drareNix.tingche.view.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.cache.CacheSettings;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.presenter.ResourceIds;
import com.drareNix.tingche.ui.WeiboImgWatchActivity;
import com.drareNix.tingche.ui.adapter.BaseListAdapter;
import com.drareNix.tingche.utils.DeviceUtils;
import com.drareNix.tingche.utils.ImageLoader;

public class UploadImageAdapter extends BaseListAdapter<MediaRes, RecyclerView.ViewHolder> {

    private boolean readOnly = false;

    private int itemSize;

    private OnImageActionListener listener;

    public UploadImageAdapter(OnImageActionListener listener, int maxSize, Activity activity) {
        super(activity);

        this.listener = listener;

        // The limit is written to a static field that getItemCount reads, so the most recently
        // built adapter sets the limit for every instance.
        CacheSettings.retryLimit = maxSize;
        // For example, if 52dp is 156px on a 1080px-wide screen, itemSize is 924 and each tile is
        // 308px square.
        itemSize = DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(context, 52);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    private void previewMedia(ImageView imageView, MediaRes media) {
        if (media != null) {
            WeiboImgWatchActivity.start((Activity) context, imageView, media.getFilePath());
        } else {
            Toast.makeText(context, "资源路径错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(ResourceIds.LayoutIds.weibo_edit_media_item_report, parent, false);
        return new ViewHolder(layout);
    }

    /**
     * Positions below items.size() are real media; the one position past the end exists only when
     * getItemCount added the add slot.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        if (position < items.size()) {
            MediaRes mediaItem = items.get(position);
            final String filePath = mediaItem.getFilePath();
            // Only type 0 items get an image and delete visibility set here. Other types keep
            // whatever the recycled holder last showed, though their click listeners are still
            // replaced below. The image source falls back from the in-memory cover bitmap, to
            // loading the file path, to the placeholder.
            if (mediaItem.getType() == 0) {
                Bitmap coverImg = mediaItem.getCoverImg();
                if (coverImg != null) {
                    holder.mediaView.setImageBitmap(coverImg);
                } else if (filePath != null) {
                    ImageLoader.loadImage((Activity) context, filePath, holder.mediaView);
                } else {
                    holder.mediaView.setImageResource(ResourceIds.DrawableIds.placeholderimage);
                }

                if (!readOnly) {
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.itemView.setEnabled(true);
                } else {
                    holder.delete.setVisibility(View.GONE);
                    holder.itemView.setEnabled(false);
                }
            }

            // The click looks up items.get(position) when it fires, using the position captured at
            // bind time. The delete listener instead passes the filePath captured now.
            holder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewMedia(holder.mediaView, items.get(position));
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(filePath);
                }
            });
        } else {
            // This is the add tile. The delete icon is hidden and a tile tap asks the listener to
            // add media.
            holder.mediaView.setImageResource(ResourceIds.DrawableIds.placeholderimage);
            holder.delete.setVisibility(View.GONE);
            holder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
        }
    }

    /**
     * With a limit of 9, three items give 4 rows (3 plus the add tile), and nine items give
     * exactly 9 with no add tile.
     */
    @Override
    public int getItemCount() {
        // one extra slot for the "add" placeholder while below the limit
        if (items.size() < CacheSettings.retryLimit) {
            return items.size() + 1;
        }

        return items.size();
    }

    /**
     * An inner class, because its constructor reads the adapter's itemSize and context, so holders
     * are built through an adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(ResourceIds.ViewIds.mediaView)
        ImageView mediaView;

        @BindView(ResourceIds.ViewIds.delete)
        ImageView delete;

        @BindView(ResourceIds.ViewIds.media_layout)
        RelativeLayout mediaLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Tiles are square with a 20dp top margin. The params are recreated per holder, so
            // changing itemSize only affects holders created later.
            LinearLayout.LayoutParams mediaLayoutParams = new LinearLayout.LayoutParams(itemSize / 3, itemSize / 3);
            mediaLayoutParams.setMargins(0, DeviceUtils.dpToPx(context, 20), 0, 0);
            mediaLayout.setLayoutParams(mediaLayoutParams);
        }
    }

    public interface OnImageActionListener {
        void onAddClick();

        void onDeleteClick(String path);
    }
}
