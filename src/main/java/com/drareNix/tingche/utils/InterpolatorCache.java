/*
 * Loads the platform fast-out-slow-in interpolator once and hands that same instance to every
 * later caller.
 */
package com.drareNix.tingche.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class InterpolatorCache {
    private static Interpolator unusedInterpolator = null;

    private static Interpolator fastOutSlowIn = null;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        // There is no locking, so two threads racing here may each load an interpolator. Only the
        // first call's Context is used.
        if (fastOutSlowIn == null) {
            fastOutSlowIn = AnimationUtils.loadInterpolator(
                    context, android.R.interpolator.fast_out_slow_in);
        }
        return fastOutSlowIn;
    }
}
