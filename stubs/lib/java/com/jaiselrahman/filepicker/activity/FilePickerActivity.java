package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for FilePicker's FilePickerActivity (jaiselrahman FilePicker, not served): it has no
 * list to pick from and closes at once; a test or run answers the caller's request with the
 * files ("MEDIA_FILES", a list of MediaFile) in the result.
 */
public class FilePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
