/*
 * Backs a ListView with a list of ParkPlateBean held by reference, showing each plate number and
 * forwarding delete taps to an optional listener. setData only swaps the reference, so
 * notifyDataSetChanged is needed before the list redraws.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-payment plate history: one row per plate with a delete action that reports the
 * row's position to the OnDeleteListener.
 */
public class QuickRecordAdapter extends BaseAdapter {

    /**
     * Receives the position as it was bound, which the receiver maps against the list it passed to
     * setData.
     */
    public interface OnDeleteListener {
        void onRecordDelete(int position);
    }

    private final LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before setData.
     */
    private List<ParkPlateBean> plates = new ArrayList<>();
    private OnDeleteListener onDeleteListener;

    public QuickRecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<ParkPlateBean> plates) {
        this.plates = plates;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getCount() {
        return plates.size();
    }

    @Override
    public Object getItem(int position) {
        return plates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only rebound; inflation happens only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.quick_record_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.plate_number)).setText(plates.get(position).getPlateNumber());
        // A new listener is set on every call and replaces the one a recycled row carried, so the
        // tap reports this row's position.
        convertView.findViewById(R.id.record_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if (onDeleteListener != null) {
                    onDeleteListener.onRecordDelete(position);
                }
            }
        });
        return convertView;
    }
}
