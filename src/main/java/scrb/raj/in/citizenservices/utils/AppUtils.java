package scrb.raj.in.citizenservices.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import scrb.raj.in.citizenservices.fragments.ProfilePersonalAddressFragment;
import scrb.raj.in.citizenservices.pojo.DistrictThanaPojo;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;

/**
 * Static helpers shared by the screens.
 */
public class AppUtils {

    private static final String TAG = "CitizenServices";

    /**
     * Maps null to "" so text views and concatenation never show "null".
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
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
        // Not cancelable, so back or an outside tap cannot close it without running onOk.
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
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void focusField(Context context, TextInputLayout layout) {
        // The keyboard opens only when the field really took focus.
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
        // Whole string must match, lower case allowed, series optional: "RJ14CA1234" and "RJ 14
        // 1234" pass, a leading space fails.
        return number.matches("[A-Za-z]{2} ?[0-9]{1,2} ?[A-Za-z]{0,3} ?[0-9]{1,4}");
    }

    public static boolean isValidMobileNumber(String number) {
        // Ten digits starting with 6 to 9 after trimming; "+91..." or a leading 0 fails.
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
                        // A "package:" URI opens this app's own details page.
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
            // Every Java platform must support SHA-256, so the catch should not run. The caller
            // owns and closes the stream.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros: byte 0x0a gives "0a", and 32 bytes give 64 characters.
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
        // getFileExtensionFromUrl reads a URL string, hence the file: URI. Lower-casing lets "PDF"
        // map like "pdf".
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        return TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    /**
     * Texts the police number (when one is known and SMS is allowed) that a report was sent.
     */
    public static void notifyReportSubmitted(Context context, String policePhone) {
        // Without SEND_SMS granted, nothing is sent and no error is shown.
        if (!TextUtils.isEmpty(policePhone) && ContextCompat.checkSelfPermission(context,
                Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            // No sent or delivery intents, so the outcome never comes back.
            SmsManager.getDefault().sendTextMessage(policePhone, null,
                    context.getString(R.string.crime_report_sms_message), null, null);
        }
    }

    public static void markFeedbackGiven(Context context, String userId) {
        new SessionManager(context).setFeedbackGiven(userId);
    }

    public static void log(String message) {
        // String.valueOf turns a null message into "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * The keys every Connect request carries besides its own: the device and the language code.
     */
    public static void addCommonParams(Context context, Map<String, String> params) {
        // Overwrites any device or langcd keys already in params.
        params.put("device", Build.MODEL);
        // Read from resources, so it follows the app's language.
        params.put("langcd", context.getString(R.string.lang_Cd));
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * The text of an asset file, or null when it cannot be read.
     */
    public static String loadJsonFromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[in.available()];
            int read = 0;
            while (read < buffer.length) {
                read += in.read(buffer, read, buffer.length - read);
            }
            // Decoded as UTF-8 whatever the platform default.
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            log("asset " + fileName + ": " + e.getMessage());
            // Null, not "", so callers must check before parsing.
            return null;
        }
    }

    /**
     * Great-circle distance in km between two points given in degrees.
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine with an earth radius of 6371 km: one degree of latitude gives about 111.2 km.
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The last known device location: "network_gps_enabled" is "true" when location is allowed,
     * a provider is on and it has a fix, which is then in "lat" and "lng".
     */
    public static HashMap<String, String> getLocation(Activity activity, ActivityHelper activityHelper) {
        HashMap<String, String> result = new HashMap<>();
        // Preset to "false" so every early return reports no location.
        result.put("network_gps_enabled", "false");
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only fine location is checked; a coarse-only grant gives no location.
        if (manager == null || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return result;
        }
        // GPS is tried first; the network provider counts only when GPS is off or has no fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A cached last fix, possibly old; nothing waits for a new one.
            Location location = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
            if (location != null) {
                result.put("network_gps_enabled", "true");
                // Stored as strings; Double.parseDouble restores them.
                result.put("lat", String.valueOf(location.getLatitude()));
                result.put("lng", String.valueOf(location.getLongitude()));
                break;
            }
        }
        return result;
    }

    /**
     * Downloads url into dirPath/fileName (making the folder), blocking; false when it fails.
     */
    public static boolean downloadFile(String url, String fileName, String dirPath) {
        try {
            // Blocking I/O that must run off the main thread, or Android throws
            // NetworkOnMainThreadException. The trim drops stray spaces around the URL.
            HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            try {
                // Only 200 counts; any other code, even another 2xx, gives false and writes
                // nothing.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // mkdirs' result is ignored: an existing folder is fine, and other failures
                // surface when the file opens.
                new File(dirPath).mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return true;
            } finally {
                // Runs on every path, including the early false.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getErrorMessage(Exception e) {
        // A null exception message shows as "(null)".
        return "Could not reach the server, please try again. (" + e.getMessage() + ")";
    }

    /**
     * The file name's extension without the dot, or "" when it has none.
     */
    public static String getFileExtension(String path) {
        // Only the part after the last '/' is searched: "a.b/c" gives "" and "x.tar.gz" gives
        // "gz".
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
    }

    /**
     * Where a downloaded file of this name is kept (the folder is made if missing).
     */
    public static String getDownloadPath(String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "CitizenServices");
        // Public Downloads/CitizenServices; an existing folder is fine.
        folder.mkdirs();
        return new File(folder, fileName).getAbsolutePath();
    }

    /**
     * A black-on-white QR code of the text, size pixels square.
     */
    public static Bitmap generateQrCode(String text, int size) {
        try {
            // matrix.get takes (x, y), column first, while pixels run row by row: size 200 gives
            // 40,000 entries.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Text QR cannot hold, such as text too long, becomes an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Keeps the signed-in SSO user for the screens that read it through SessionManager; another
     * user's sign-in also drops the kept profile photo.
     */
    public static void saveSsoProfile(Context context, SsoLoginResponse.SsoProfile profile, String ssoId) {
        if (new SessionManager(context).saveSsoProfile(profile, ssoId)) {
            // deleteFile removes by name from the app's private files folder.
            context.deleteFile("profile_image.jpg");
        }
    }

    public static String getDefaultErrorMessage() {
        return "Something went wrong, please try again.";
    }

    /**
     * The districts of the pass forms (code and name), kept in the app.
     */
    public static ArrayList<DistrictThanaPojo> getDistrictList() {
        // Fixed in the app with no server call, in the order of these rows.
        String[][] rows = {{"2701", "JAIPUR"}, {"2702", "JODHPUR"}, {"2703", "UDAIPUR"}};
        ArrayList<DistrictThanaPojo> districts = new ArrayList<>();
        for (String[] row : rows) {
            DistrictThanaPojo district = new DistrictThanaPojo();
            district.setCode(row[0]);
            district.setName(row[1]);
            districts.add(district);
        }
        return districts;
    }

    /**
     * The comma-separated values of the text, e.g. "jpg,png" gives [jpg, png].
     */
    public static ArrayList<String> splitList(String csv) {
        // The ArrayList wrapper makes the result growable. Trailing empty items drop ("jpg,png,"
        // gives [jpg, png]), spaces stay, and "" gives one empty item.
        return new ArrayList<>(Arrays.asList(csv.split(",")));
    }

    /**
     * Copies a picked image into the app's folder under a new name that starts with prefix, and
     * returns the copy's path (the source path when it cannot be copied).
     */
    public static String compressImage(String sourcePath, String prefix) {
        // getDownloadPath is used only for its folder, which it also creates. Source "b.jpg" with
        // prefix "p_" gives "p_<millis>.jpg"; a source with no extension gets a name ending in
        // ".". Bytes are copied unchanged.
        File copy = new File(new File(getDownloadPath(prefix)).getParentFile(),
                prefix + System.currentTimeMillis() + "." + getFileExtension(sourcePath));
        return copyFile(sourcePath, copy) ? copy.getAbsolutePath() : sourcePath;
    }

    /**
     * Copies the file at sourcePath to copy; false when it cannot be copied.
     */
    public static boolean copyFile(String sourcePath, File copy) {
        try (InputStream in = new FileInputStream(sourcePath); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The date that text gives in the pattern, or null when it gives none.
     */
    public static Date parseDate(Context context, String pattern, String text) {
        try {
            // A fresh formatter each call, since SimpleDateFormat is not thread-safe.
            // Locale.ENGLISH keeps month names English. Parsing is lenient and ignores trailing
            // text.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * value, written in fromPattern, rewritten in toPattern; null when value does not parse.
     */
    public static String formatDate(Context context, String toPattern, String fromPattern, String value) {
        // Null value short-circuits here, so parseDate never gets null.
        Date date = value == null ? null : parseDate(context, fromPattern, value);
        return date == null ? null : new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
    }

    public static boolean isNotEmpty(String value) {
        // Blank counts as empty: "  " gives false.
        return value != null && !value.trim().isEmpty();
    }

    /**
     * The position of the item shown as label, or 0 (the first item) when there is none.
     */
    public static int getSpinnerIndex(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Exact, case-sensitive match on each item's String.valueOf.
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(label)) {
                return i;
            }
        }
        // An unknown label selects the first item.
        return 0;
    }

    /**
     * The districts of the profile's address form, codes as the server gives them.
     */
    public static List<ProfilePersonalAddressFragment.DistrictOption> getDistrictOptions(Context context) {
        String[] codes = context.getResources().getStringArray(R.array.district_codes);
        String[] names = context.getResources().getStringArray(R.array.district_names);
        List<ProfilePersonalAddressFragment.DistrictOption> options = new ArrayList<>();
        // Pairs by index: the two arrays must match in length and order, and a shorter names array
        // throws.
        for (int i = 0; i < codes.length; i++) {
            options.add(new ProfilePersonalAddressFragment.DistrictOption(codes[i], names[i]));
        }
        return options;
    }

    /**
     * The login id is the SSO id (SessionManager.getSsoId).
     */
    public static void saveLoginId(Context context, String loginId) {
        // The same key that holds the SSO id, so one overwrites the other.
        new SessionManager(context).putValue(SessionManager.KEY_SSO_ID, loginId);
    }

    /**
     * True when the view shows a picture.
     */
    public static boolean isImageSet(ImageView imageView) {
        // Any drawable counts, including a placeholder set in the layout.
        return imageView.getDrawable() != null;
    }

    /**
     * A dialog with a title, a message and a positive button (and a negative one unless
     * singleButton or negative is empty); the callback gets the label of the button pressed.
     */
    public static void showConfirmDialog(Context context, String title, String message, final String positive,
                                         final String negative, boolean cancelable,
                                         final ResultCallback<String> callback, boolean singleButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> callback.onResult(positive));
        // negative must not be null unless singleButton is true, since isEmpty is called on it.
        if (!singleButton && !negative.isEmpty()) {
            builder.setNegativeButton(negative, (dialog, which) -> callback.onResult(negative));
        }
        builder.show();
    }
}
