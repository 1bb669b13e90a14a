/*
 * Reads the display size from the activity it was built with; each call measures again, so the
 * width follows the current orientation.
 */
package com.renredor.urdujokesdpstatus.utilData;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Method {
    private Activity activity;

    public Method(Activity activity) {
        this.activity = activity;
    }

    /**
     * The width of the screen in pixels.
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
