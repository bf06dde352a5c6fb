/*
 * Builds a six-column grid of space codes inside a bottom popup, with no layout file.
 * setParkingSpaces swaps the adapter's list and refreshes the grid, and show anchors the popup at
 * the bottom of the activity's window. A tap dismisses the popup first and then passes the tapped
 * item to the listener. The context must be an Activity, because show needs its window.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.qhzhtc.tingche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup showing a lot's spaces as a grid of space numbers (occupied ones, flag "1", in
 * grey). Tapping a space closes the popup and hands it to the OnParkingSpaceSelectListener.
 */
public class ParkingSpaceFigure extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface OnParkingSpaceSelectListener {
        void onSelected(ParkLogBean parkLogBean);
    }

    private final Activity activity;
    private final SpaceAdapter adapter = new SpaceAdapter();
    private OnParkingSpaceSelectListener listener;

    public ParkingSpaceFigure(Context context) {
        super(context);
        // A non-Activity context makes this cast throw ClassCastException.
        activity = (Activity) context;
        GridView grid = new GridView(context);
        grid.setNumColumns(6);
        grid.setBackgroundColor(Color.WHITE);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.widget_navigation_bar_padding);
        grid.setPadding(padding, padding, padding, padding);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setParkingSpaces(List<ParkLogBean> spaces) {
        // A null list becomes an empty one, so getCount never throws. Any other list is stored as
        // given, not copied, so the adapter reads the caller's own list.
        adapter.spaces = spaces == null ? new ArrayList<ParkLogBean>() : spaces;
        adapter.notifyDataSetChanged();
    }

    public void setOnParkingSpaceSelectListener(OnParkingSpaceSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before reporting. Every cell is reported, including those with flag "1". The
        // grid has no header rows, so position indexes spaces directly.
        dismiss();
        if (listener != null) {
            listener.onSelected(adapter.spaces.get(position));
        }
    }

    private static class SpaceAdapter extends BaseAdapter {
        List<ParkLogBean> spaces = new ArrayList<>();

        @Override
        public int getCount() {
            return spaces.size();
        }

        @Override
        public Object getItem(int position) {
            return spaces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every cell this adapter makes is a TextView, so a recycled view can be cast back.
            // Its text and color are set again on each call, so nothing stale carries over.
            TextView cell = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            ParkLogBean space = spaces.get(position);
            cell.setGravity(Gravity.CENTER);
            // Vertical padding is in pixels, not dp.
            cell.setPadding(0, 24, 0, 24);
            cell.setText(space.getCode());
            // Flag "1" picks the first color; any other flag, null included, picks the second.
            cell.setTextColor("1".equals(space.getFlag()) ? Color.parseColor("#979AAB") : Color.parseColor("#EC4949"));
            return cell;
        }
    }
}
