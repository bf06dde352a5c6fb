/*
 * Shows one row per ParkReportBean in a RecyclerView and hands taps to an optional
 * OnReportListener. The list is kept by reference after setData, and a null list becomes a fresh
 * empty one, so getItemCount and binding never see null. Each bind captures that row's bean in new
 * click listeners, which replace those a recycled holder carried.
 */
package com.drareNix.tingche.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.callback.OnReportListener;
import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the illegal-parking report list: car park, space number and time, with a delete button.
 * A row tap reports the bean through onReport; the delete button hands the report id to onMessage.
 */
public class SwipeRecyclerViewAdapter extends RecyclerView.Adapter<SwipeRecyclerViewAdapter.ViewHolder> {
    /**
     * Empty until setData, so the adapter shows no rows.
     */
    private List<ParkReportBean> reports = new ArrayList<>();
    private OnReportListener listener;

    /** A null list shows no rows. */
    public void setData(List<ParkReportBean> reports) {
        this.reports = reports == null ? new ArrayList<ParkReportBean>() : reports;
    }

    public void setOnReportListener(OnReportListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, so the adapter needs no context of its
        // own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parking_report, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ParkReportBean bean = reports.get(position);
        holder.parkingName.setText(bean.getCname());
        holder.parkingNumber.setText(bean.getCode());
        holder.time.setText(bean.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnReportListener, or with a null listener, are dropped.
                if (listener != null) listener.onReport(bean);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button sends the report id as text through onMessage, not through
                // onReport; for example, id 42 becomes "42".
                if (listener != null) listener.onMessage(String.valueOf(bean.getId()));
            }
        });
    }

    /**
     * Finds the four views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView parkingName;
        final TextView parkingNumber;
        final TextView time;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            parkingName = (TextView) itemView.findViewById(R.id.parking_name);
            parkingNumber = (TextView) itemView.findViewById(R.id.parking_number);
            time = (TextView) itemView.findViewById(R.id.time);
            delete = (TextView) itemView.findViewById(R.id.delete);
        }
    }
}
