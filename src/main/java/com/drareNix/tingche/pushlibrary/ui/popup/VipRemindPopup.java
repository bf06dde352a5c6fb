/*
 * Full-screen popup that lists plates running short of membership days and offers a button to the
 * MonthlyPaymentRecordActivity route. The constructor inflates and wires the views through
 * initView. Callers then fill the text with showPlates and display it with show. A release above
 * the main layout dismisses it, and so does either button.
 */
package com.drareNix.tingche.pushlibrary.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.pushlibrary.R;
import com.drareNix.tingche.router.RouteNavigator;
import com.drareNix.tingche.utils.DeviceUtils;

import java.util.List;
import java.util.Locale;

public class VipRemindPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;

    /**
     * First child of the activity's content frame. show centers the popup over it, so the activity
     * must already have set its content view.
     */
    private View anchorView;

    private View contentView;

    private TextView titleText;
    private Button cancelButton;
    private Button rightButton;

    public VipRemindPopup(Activity activity) {
        this.activity = activity;
        initView();
    }

    public void initView() {
        contentView = View.inflate(activity, R.layout.layout_vip_plate_window, null);
        titleText = (TextView) contentView.findViewById(R.id.remind_title);
        rightButton = (Button) contentView.findViewById(R.id.btn_right);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        // 设置点击监听器
        rightButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup rather than the activity receives input while it is shown.
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        anchorView = decorView.getChildAt(0);

        // Consumes every touch on the content view. On ACTION_UP, if the touch's y is above the
        // top edge of mainLayout, the popup closes; releases inside the layout leave it open.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                float y = contentView.findViewById(R.id.mainLayout).getTop();
                float x = event.getY();
                int Action = event.getAction();
                if (Action == MotionEvent.ACTION_UP) {
                    if (x < y) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Builds one entry per plate, each ending in a semicolon, then drops the final semicolon and
     * puts the text into the string resource's format. Example: plate A with 3 days and plate B
     * with 5 give A已不足3天;B已不足5天. The list must not be empty; the presenter checks this.
     */
    public void showPlates(List<PlateRequest> plateRequest) {
        StringBuilder sb = new StringBuilder();
        for (PlateRequest request : plateRequest) {
            sb.append(request.getPlateNumber()).append("已不足").append(request.getDay()).append("天;");
        }

        String confirmMsg = sb.substring(0, sb.length() - 1);

        String msg = String.format(Locale.getDefault(), activity.getResources().getString(R.string.remind_plate_vip_lab), confirmMsg);
        titleText.setText(msg);
    }

    public void show() {
        // The fade-in starts on the content view before the window is shown.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        contentView.startAnimation(anim);

        showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        DeviceUtils.fullScreenImmersive(contentView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses first, so the popup is closed when the next screen opens.
        if (id == R.id.btn_right) {
            dismiss();
            RouteNavigator.getInstance().navigate("/depositlibrary/MonthlyPaymentRecordActivity");
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

}
