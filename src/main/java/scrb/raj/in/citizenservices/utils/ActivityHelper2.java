package scrb.raj.in.citizenservices.utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * ActivityHelper for an AppCompat screen: tied to the screen that makes it.
 */
public class ActivityHelper2 {

    /**
     * Final: one helper stays bound to one screen for its whole life.
     */
    final AppCompatActivity activity;

    public ActivityHelper2(AppCompatActivity activity) {
        this.activity = activity;
    }
}
