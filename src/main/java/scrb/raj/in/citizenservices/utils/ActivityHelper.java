package scrb.raj.in.citizenservices.utils;

import android.app.Activity;

/**
 * Ties location requests (AppUtils.getLocation) to the screen that makes them.
 */
public class ActivityHelper {

    /**
     * Final: one helper stays bound to one screen for its whole life.
     */
    final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
