/*
 * Shows a full-screen bottom sheet with two actions for one MapPark, plus cancel. The chosen
 * action goes to OnModeSelectedListener as a mode string together with the same park, and the
 * sheet then closes. The constructor builds everything at once. A listener must be set before an
 * action is tapped, because onClick calls modeListener directly.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.MapPark;
import com.qhzhtc.tingche.R;

public class MapModePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Public, and also set through setModeListener.
     */
    public OnModeSelectedListener modeListener;
    private View rootView;
    private Context context;
    private View popLayout;
    private View anchorView;
    private Activity activity;
    /**
     * Decides whether the album entry is shown, and is handed back unchanged with the selected
     * mode.
     */
    private MapPark mapPark;

    public MapModePopupWindow(Context context, MapPark mapPark) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        this.mapPark = mapPark;
        initView(context);
    }

    private void initView(Context context) {
        rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popw_select_mode, null);
        popLayout = rootView.findViewById(R.id.pop_layout);
        View cancel = rootView.findViewById(R.id.cancle_layout);
        TextView album = (TextView) rootView.findViewById(R.id.album);
        TextView photograph = (TextView) rootView.findViewById(R.id.photograph);
        cancel.setOnClickListener(this);
        album.setOnClickListener(this);
        photograph.setOnClickListener(this);
        // Hides the album entry for two park type codes; calling equals on the literals makes a
        // null ptype simply fail the test.
        if ("SZZC".equals(mapPark.getPtype()) || "MX".equals(mapPark.getPtype())) {
            album.setVisibility(View.GONE);
        }
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Covers the whole screen, so the touch listener below also receives taps above the panel.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        anchorView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A finger lift above the top of pop_layout dismisses the sheet; all touches on the root
        // are consumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = rootView.findViewById(R.id.pop_layout).getTop();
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

    /**
     * Starts the slide-in animation on the panel before showing. Unlike the city picker, it does
     * not change the activity window alpha.
     */
    public void show() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        popLayout.startAnimation(animation);
        this.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fullScreenImmersive(getContentView());
    }

    public void setModeListener(OnModeSelectedListener listener) {
        modeListener = listener;
    }

    public void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            view.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_layout:
                dismiss();
                break;
            case R.id.photograph:
                modeListener.onModeSelected("2", mapPark);
                dismiss();
                break;
            case R.id.album:
                modeListener.onModeSelected("1", mapPark);
                dismiss();
                break;
        }
    }


    public interface OnModeSelectedListener {
        void onModeSelected(String mode, MapPark mapPark);
    }
}
