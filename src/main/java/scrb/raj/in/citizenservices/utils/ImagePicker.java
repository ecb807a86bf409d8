/*
 * Lets a screen get a picture from a gallery app or the camera and turns whatever comes back into
 * a file in the app's cache. The constructor used decides whether requests start through a
 * fragment or an activity. openPicker or openCamera starts the request, and the host must forward
 * its onActivityResult here so the result reaches the listener. The listener then gets the
 * absolute path of the copy, or a cancel callback when the user backed out or the picture could
 * not be read or written.
 */
package scrb.raj.in.citizenservices.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture for a screen (an activity or a fragment): from the gallery, or taken with the
 * camera. The host passes its onActivityResult here; the listener gets the path of a local copy
 * of the picture in the app's cache.
 */
public class ImagePicker {

    /**
     * onActivityResult handles only this request code; results with any other code belong to the
     * host and are ignored.
     */
    public static final int REQUEST_PICK_IMAGE = 4101;

    private final Activity activity;
    /**
     * Only one of activity and fragment is set. The fragment is preferred when present, so the
     * result arrives in the fragment's own onActivityResult.
     */
    private final Fragment fragment;
    private MediaCallbacks.MediaListener listener;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ImagePicker(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setMediaListener(MediaCallbacks.MediaListener listener) {
        this.listener = listener;
    }

    /**
     * Offers the gallery, with the camera as the other choice.
     */
    public void openPicker() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, null);
        // Adds the camera as an extra entry beside the gallery apps in the same chooser.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        if (fragment != null) {
            fragment.startActivityForResult(chooser, REQUEST_PICK_IMAGE);
        } else {
            activity.startActivityForResult(chooser, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Starts through the activity passed in, not the stored host, so the result arrives in that
     * activity's onActivityResult.
     */
    public void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICK_IMAGE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a listener the result is dropped, so setMediaListener must be called before the
        // picked picture comes back.
        if (requestCode != REQUEST_PICK_IMAGE || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onMediaCaptureCancelled();
            return;
        }
        try {
            listener.onMediaSelected(saveCopy(data));
        } catch (IOException e) {
            // A failed read or write is reported the same way as a cancel.
            listener.onMediaCaptureCancelled();
        }
    }

    /**
     * The gallery answers with a content Uri, the camera (without an output file) with a bitmap.
     */
    private String saveCopy(Intent data) throws IOException {
        // requireContext throws if the fragment is not attached when the result arrives.
        Context context = fragment != null ? fragment.requireContext() : activity;
        Uri uri = data.getData();
        // The extension follows the content's MIME type, so a PNG from the gallery is saved as
        // .png. A camera bitmap, or a type with no known extension, falls back to jpg.
        String extension = uri == null ? null
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(context.getCacheDir(),
                "picked_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (OutputStream out = new FileOutputStream(file)) {
            if (uri != null) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        throw new IOException("cannot read " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // A camera started without an output file returns a small bitmap under "data". It
                // is written out again as JPEG at quality 90.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null) {
                    throw new IOException("no picture");
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return file.getAbsolutePath();
    }
}
