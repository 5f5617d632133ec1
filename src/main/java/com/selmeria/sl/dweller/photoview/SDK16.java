/*
 * Runs the runnable on the view's next animation frame; callers must make sure the device is API
 * 16 or newer.
 */
package com.selmeria.sl.dweller.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Wrapper to protect API16-only calls
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
