package com.drareNix.tingche.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Full-screen popup over an activity. Subclasses give the layout and animation style and find
 * their views in initView(); parentView is the activity's content view, to show the popup on.
 */
public abstract class BasePopup extends PopupWindow {
    protected Activity activity;
    protected View contentView;
    protected View parentView;

    public BasePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        parentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        if (getAnimStyle() != 0) {
            setAnimationStyle(getAnimStyle());
        }
        initView();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract int getAnimStyle();
}
