/*
 * BaseAdapter that draws one tile per parking log. getView reuses rows through a holder stored in
 * the view's tag and makes each tile a sixth of the screen width. It shows the record's code,
 * picks one of two colour and image pairs from its flag, and passes taps to an optional listener
 * with the record and its position. The list passed in is kept by reference, not copied.
 */
package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.utils.DeviceUtils;
import com.qhzhtc.tingche.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ParkingSpaceFigureAdapter extends BaseAdapter {


    private List<ParkLogBean> parkLogs;
    private WeakReference<Context> contextRef;
    private Context context;
    private OnSpaceClickListener listener;

    public ParkingSpaceFigureAdapter(Context context, List<ParkLogBean> parkLogs) {
        this.contextRef = new WeakReference<>(context);
        // The strong reference is taken from the weak one at once, so getView can use context to
        // inflate rows and read the screen width.
        this.context = contextRef.get();
        this.parkLogs = parkLogs;
    }

    @Override
    public int getCount() {
        return parkLogs != null && parkLogs.size() > 0 ? parkLogs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return parkLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids do not stay fixed when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and given a holder; a reused row takes back the holder stored
        // in its tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.park_details_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ParkLogBean parkLog = parkLogs.get(position);
        // Tile width is the screen width divided by six, e.g. 1080 px gives 180 px; the height
        // wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.getScreenWidth(context) / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.parentLayout.setLayoutParams(params);
        holder.carNo.setText(parkLog.getCode());
        // Flag "1" gets one text colour and image; any other flag, null included, gets the other
        // pair.
        if ("1".equals(parkLog.getFlag())) {
            holder.carNo.setTextColor(Color.parseColor("#979AAB"));
            holder.carImage.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_sou14);
        } else {
            holder.carNo.setTextColor(Color.parseColor("#EC4949"));
            holder.carImage.setImageResource(com.amap.api.navi.R.drawable.amap_navi_lbs_sou4);
        }
        // The listener is checked at click time; the record and position are the ones captured in
        // this getView call.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSpaceClick(parkLog, position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.carImage)
        ImageView carImage;
        @BindView(R.id.carNo)
        TextView carNo;
        @BindView(R.id.charging)
        ImageView charging;
        @BindView(R.id.shared)
        ImageView shared;
        @BindView(R.id.geomagnetic)
        ImageView geomagnetic;
        @BindView(R.id.parentLayout)
        RelativeLayout parentLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnSpaceClickListener {
        void onSpaceClick(ParkLogBean parkLog, int position);
    }

}
