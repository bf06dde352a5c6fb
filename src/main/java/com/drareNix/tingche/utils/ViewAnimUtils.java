/*
 * Fades views out to GONE and in to VISIBLE through the view's shared ViewPropertyAnimator. Each
 * call cancels the running animation first, so a fade-in and a fade-out started close together do
 * not overlap.
 */
package com.drareNix.tingche.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 透明度渐变显示和隐藏
 */
public class ViewAnimUtils {

    private static final long DEFAULT_DURATION = 200L;

    /**
     * 渐隐，结束后设为 GONE
     */
    public static void alphaForGone(final View view) {
        // Views that are already hidden are left alone, so repeat calls attach no listener.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DEFAULT_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // The animator is shared by the view, so a listener left here would also hide the
                // view at the end of a later animation.
                view.animate().setListener(null);
            }
        });
    }

    /**
     * 设为 VISIBLE 并在 duration 毫秒内渐显
     */
    public static void alphaForVisible(View view, long duration) {
        view.animate().cancel();
        // Drops a pending fade-out listener so it cannot set GONE after this fade-in.
        view.animate().setListener(null);
        if (view.getVisibility() != View.VISIBLE) {
            // Alpha starts at 0 only when hidden, so a visible, half-faded view fades up from its
            // current alpha.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration);
    }
}
