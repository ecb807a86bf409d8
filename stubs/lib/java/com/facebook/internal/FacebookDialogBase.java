package com.facebook.internal;

import android.app.Activity;

/**
 * Stand-in for the Facebook SDK's dialog base (facebook-common): a dialog that shows content from
 * an activity. Only what the app calls.
 */
public abstract class FacebookDialogBase<CONTENT> {

    protected final Activity activity;

    protected FacebookDialogBase(Activity activity) {
        this.activity = activity;
    }

    public abstract void show(CONTENT content);
}
