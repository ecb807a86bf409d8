package scrb.raj.in.citizenservices.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers shared by the screens.
 */
public class AppUtils {

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A dialog with the message and an OK button.
     */
    public static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * A dialog with the message; its OK button runs onOk.
     */
    public static void showMessageDialog(Activity activity, String message, final Runnable onOk) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk.run();
                    }
                }).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void focusField(Context context, TextInputLayout layout) {
        if (layout.getEditText() != null && layout.getEditText().requestFocus()) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(layout.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * An Indian registration number: state letters, district digits, series letters and number,
     * spaces allowed between them (RJ 14 CA 1234, DL3C1234).
     */
    public static boolean isValidVehicleNumber(String number) {
        return number.matches("[A-Za-z]{2} ?[0-9]{1,2} ?[A-Za-z]{0,3} ?[0-9]{1,4}");
    }

    public static boolean isValidMobileNumber(String number) {
        return number.trim().matches("[6-9][0-9]{9}");
    }

    /**
     * Tells why a permission is needed and opens the app's settings page.
     */
    public static void showPermissionSettingsDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.permission_denied_message)
                .setPositiveButton(R.string.go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The lower-case hex SHA-256 of what the stream holds.
     */
    public static String computeChecksum(InputStream in) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The MIME type that the file's extension names, or null.
     */
    public static String getMimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        return TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /**
     * Texts the police number (when one is known and SMS is allowed) that a report was sent.
     */
    public static void notifyReportSubmitted(Context context, String policePhone) {
        if (!TextUtils.isEmpty(policePhone) && ContextCompat.checkSelfPermission(context,
                Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            SmsManager.getDefault().sendTextMessage(policePhone, null,
                    context.getString(R.string.crime_report_sms_message), null, null);
        }
    }

    public static void markFeedbackGiven(Context context, String userId) {
        new SessionManager(context).setFeedbackGiven(userId);
    }
}
