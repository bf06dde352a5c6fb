/*
 * Full-screen popup whose bottom panel holds a wheel of choices and three buttons. The constructor
 * wires the content, buttons and touch handling once. setItems fills the wheel, and show slides
 * the panel in and anchors the popup to the bottom of the activity's root view. Pick hands the
 * wheel to the wheel listener and closes the popup. Commit notifies the commit listener and leaves
 * it open, while cancel or a touch above the panel closes it.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.picker.CarPlatePicker;
import com.qhzhtc.tingche.R;

import java.util.List;

public class ServiceChangePopup extends PopupWindow implements View.OnClickListener {
    /**
     * The constructor casts the given Context, so it must be an Activity.
     */
    private final Activity activity;
    private View contentView;
    private View parentView;
    private View panelView;
    private WheelChoiceView wheelView;
    private Context context;
    private CommitListener commitListener;
    /**
     * Both listeners must be set before their button is pressed, since onClick calls them
     * directly.
     */
    private CarPlatePicker.CarPickerListener wheelListener;

    public interface CommitListener {
        void onCommit();
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public ServiceChangePopup(Context context) {
        super();
        this.context = context;
        this.activity = (Activity) context;
        initView();
    }

    public void setWheelListener(CarPlatePicker.CarPickerListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    public void setItems(List<String> items, int index) {
        // The selection is applied before the items replace the list.
        wheelView.setSeletion(index);
        wheelView.setItems(items);
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_change_service, null);
        wheelView = (WheelChoiceView) contentView.findViewById(R.id.wheel_capital);
        panelView = contentView.findViewById(R.id.pop_layout);
        View cancelView = contentView.findViewById(R.id.cancel);
        View chooseView = contentView.findViewById(R.id.right);
        View commitView = contentView.findViewById(R.id.commit);
        wheelView.setOffset(2);
        cancelView.setOnClickListener(this);
        chooseView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // First child of the activity's content frame, used only as the anchor for showAtLocation.
        parentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // 点击弹出面板上方的区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // A touch that lifts above the panel's top edge closes the popup; returning true
                // consumes every touch on the backdrop.
                int top = contentView.findViewById(R.id.pop_layout).getTop();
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

    public void show() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        panelView.startAnimation(anim);
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // right passes the wheel on and closes; commit leaves the popup open.
        switch (v.getId()) {
            case R.id.right:
                wheelListener.onWheelChosen(wheelView);
                dismiss();
                break;
            case R.id.commit:
                commitListener.onCommit();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
