/*
 * Keeps the app's settings and session in one private shared-preferences file, reached through a
 * typed getter and setter per key. Instance methods use the handle taken at construction, while
 * the static methods open the same file from any Context, so both see the same values. Profiles,
 * FAQs and update info are stored as Gson JSON strings and parsed back on each read. Writes use
 * apply, which returns at once and saves to disk in the background, while later reads in the same
 * process already see the new value.
 */
package scrb.raj.in.citizenservices.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.datainfosys.rajasthanpolice.publicapp.R;

import com.google.gson.Gson;

import java.util.List;

import scrb.raj.in.citizenservices.json.objects.ProfileFormData;
import scrb.raj.in.citizenservices.pojo.AppUpdateInfoPojo;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import scrb.raj.in.citizenservices.json.objects.FaqResponseObject;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;

/**
 * The app's stored settings and session, kept in shared preferences.
 */
public class SessionManager {

    /**
     * Name of the single file that holds every value here; a different name would start from an
     * empty file and leave saved values behind.
     */
    private static final String PREF_NAME = "citizen_services_session";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_NOTIFICATION_CONFIGURED = "notification_configured";
    private static final String KEY_NOTIFICATION_TONE = "notification_tone";
    private static final String KEY_SOS_ENABLED = "sos_enabled";
    private static final String KEY_SOS_ACTIVE = "sos_active";
    private static final String KEY_SOS_ALERT_ENABLED = "sos_alert_enabled";
    private static final String KEY_POLICE_PHONE = "police_phone";
    /**
     * Only a prefix: setFeedbackGiven appends the user id, so each user gets a separate key such
     * as feedback_given_ followed by that id.
     */
    private static final String KEY_FEEDBACK_GIVEN = "feedback_given_";
    private static final String KEY_PROFILE_FORM_DATA = "profile_form_data";
    private static final String KEY_SSO_PROFILE = "sso_profile";
    static final String KEY_SSO_ID = "sso_id";
    private static final String KEY_CURFEW_ALERT_ACCEPTED = "curfew_alert_accepted";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_DEVICE_REGISTERED = "device_registered";
    private static final String KEY_APP_UPDATE_INFO = "app_update_info";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_MOBILE_REGISTERED = "mobile_registered";
    private static final String KEY_FAQ_LIST = "faq_list";
    private static final String KEY_DISTRICT_LISTS = "district_lists";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        // Every instance method reads and writes through this one handle.
        pref = preferences(context);
    }

    /**
     * MODE_PRIVATE makes the file readable only by this app.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved language, else the device's.
     */
    public static String getLanguage(Context context) {
        // Falls back to the device locale's language code, such as "en", only while no language
        // has been saved.
        return preferences(context).getString(KEY_LANGUAGE, context.getResources().getConfiguration().locale.getLanguage());
    }

    public boolean isNotificationConfigured() {
        return pref.getBoolean(KEY_NOTIFICATION_CONFIGURED, false);
    }

    public void setNotificationConfigured(boolean configured) {
        pref.edit().putBoolean(KEY_NOTIFICATION_CONFIGURED, configured).apply();
    }

    public void setNotificationTone(String tone) {
        pref.edit().putString(KEY_NOTIFICATION_TONE, tone).apply();
    }

    public boolean isSosEnabled() {
        // SOS counts as enabled until false is stored.
        return pref.getBoolean(KEY_SOS_ENABLED, true);
    }

    public String getPolicePhone() {
        // Returns an empty string, not null, when no number was saved.
        return pref.getString(KEY_POLICE_PHONE, "");
    }

    public void setFeedbackGiven(String userId) {
        pref.edit().putBoolean(KEY_FEEDBACK_GIVEN + userId, true).apply();
    }

    /**
     * The login id: the SSO id that the sign-in saved.
     */
    public String getUserId() {
        // Same value as getSsoId, so it is an empty string, not null, before sign-in.
        return getSsoId();
    }

    /**
     * The citizen's saved profile, or null when none is saved.
     */
    public ProfileFormData getProfileFormData() {
        // With no saved string, Gson.fromJson gets null and returns null, which is how the missing
        // case reaches the caller.
        return new Gson().fromJson(pref.getString(KEY_PROFILE_FORM_DATA, null), ProfileFormData.class);
    }

    public void saveProfileFormData(ProfileFormData formData) {
        pref.edit().putString(KEY_PROFILE_FORM_DATA, new Gson().toJson(formData)).apply();
    }

    /**
     * The signed-in SSO user's profile, or null before sign-in.
     */
    public SsoLoginResponse.SsoProfile getSsoProfile() {
        return new Gson().fromJson(pref.getString(KEY_SSO_PROFILE, null), SsoLoginResponse.SsoProfile.class);
    }

    /**
     * The API token of the saved profile, or null.
     */
    public String getAuthToken() {
        // Reads and parses the stored profile again on each call.
        SsoLoginResponse.SsoProfile profile = getSsoProfile();
        return profile == null ? null : profile.getApiToken();
    }

    public String getSsoId() {
        return pref.getString(KEY_SSO_ID, "");
    }

    public boolean isLoggedIn() {
        // Being signed in means a non-empty SSO id, which saveSsoProfile stores.
        return !TextUtils.isEmpty(getSsoId());
    }

    public void setMobileRegistered(boolean registered) {
        pref.edit().putBoolean(KEY_MOBILE_REGISTERED, registered).apply();
    }

    public static void saveToken(Context context, String token) {
        preferences(context).edit().putString(KEY_FCM_TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        // Returns an empty string until a token has been saved.
        return preferences(context).getString(KEY_FCM_TOKEN, "");
    }

    public static void setRegistered(Context context, boolean registered) {
        preferences(context).edit().putBoolean(KEY_DEVICE_REGISTERED, registered).apply();
    }

    public static String getDeviceId(Context context) {
        // Comes from the system's ANDROID_ID setting, not from this preferences file.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The cached answer of the app version call (JSON), or null.
     */
    public static String getAppUpdateInfo(Context context) {
        return preferences(context).getString(KEY_APP_UPDATE_INFO, null);
    }

    public static void saveAppUpdateInfo(Context context, AppUpdateInfoPojo info) {
        preferences(context).edit().putString(KEY_APP_UPDATE_INFO, new Gson().toJson(info)).apply();
    }

    public static int getVersionCode(Context context) {
        // 0 means no version code has been saved yet.
        return preferences(context).getInt(KEY_VERSION_CODE, 0);
    }

    public static void saveVersionCode(Context context, int versionCode) {
        preferences(context).edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }

    public void saveFaqList(List<FaqResponseObject> faqList) {
        pref.edit().putString(KEY_FAQ_LIST, new Gson().toJson(faqList)).apply();
    }

    /**
     * The FAQs saved last, as an ArrayList, or null when none were saved.
     */
    public List<FaqResponseObject> getFaqList() {
        String json = pref.getString(KEY_FAQ_LIST, null);
        // The TypeToken keeps the element type, so the list holds FaqResponseObject values rather
        // than Gson's generic maps.
        return json == null ? null
                : new Gson().<ArrayList<FaqResponseObject>>fromJson(json, new TypeToken<ArrayList<FaqResponseObject>>() { }.getType());
    }

    /**
     * Saves the signed-in profile; another user's sign-in drops the profile form kept before.
     * True when the id is another user's.
     */
    boolean saveSsoProfile(SsoLoginResponse.SsoProfile profile, String ssoId) {
        // Compares with the id saved before this call. On a first sign-in the stored id is "", so
        // a new id such as "abc" counts as another user and any saved profile form is dropped.
        boolean otherUser = !ssoId.equals(getSsoId());
        // The profile, the id and the removal share one editor, so they are applied together.
        SharedPreferences.Editor editor = pref.edit().putString(KEY_SSO_PROFILE, new Gson().toJson(profile)).putString(KEY_SSO_ID, ssoId);
        if (otherUser) {
            editor.remove(KEY_PROFILE_FORM_DATA);
        }
        editor.apply();
        return otherUser;
    }

    public void setCurfewAlertAccepted() {
        pref.edit().putBoolean(KEY_CURFEW_ALERT_ACCEPTED, true).apply();
    }

    /**
     * Closes a screen that needs the SSO sign-in when nobody is signed in.
     */
    public static void checkSession(Activity activity) {
        if (!new SessionManager(activity).isLoggedIn()) {
            // finish only schedules the close, so the caller's code after this call still runs and
            // should return by itself.
            Toast.makeText(activity, R.string.sign_in_first, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    public boolean isSosActive() {
        return pref.getBoolean(KEY_SOS_ACTIVE, false);
    }

    public void setSosActive(boolean active) {
        pref.edit().putBoolean(KEY_SOS_ACTIVE, active).apply();
    }

    public boolean isSosAlertEnabled() {
        return pref.getBoolean(KEY_SOS_ALERT_ENABLED, true);
    }

    /**
     * A stored value (the SOS contacts and message), or null when it was never saved.
     */
    public String getValue(String key) {
        // Takes any key, so a caller's key must not match one of the constants above or it would
        // overwrite that setting.
        return pref.getString(key, null);
    }

    public void putValue(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void saveDistrictLists(List<wspDistrictConnect.DistrictLists> districtLists) {
        // Stored as JSON in the same way as the FAQ list.
        pref.edit().putString(KEY_DISTRICT_LISTS, new Gson().toJson(districtLists)).apply();
    }
}
