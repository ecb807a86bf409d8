package scrb.raj.in.citizenservices.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session, kept in shared preferences.
 */
public class SessionManager {

    private static final String PREF_NAME = "citizen_services_session";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_NOTIFICATION_CONFIGURED = "notification_configured";
    private static final String KEY_NOTIFICATION_TONE = "notification_tone";
    private static final String KEY_SOS_ENABLED = "sos_enabled";
    private static final String KEY_POLICE_PHONE = "police_phone";
    private static final String KEY_FEEDBACK_GIVEN = "feedback_given_";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = preferences(context);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getLanguage(Context context) {
        return preferences(context).getString(KEY_LANGUAGE, "");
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
        return pref.getBoolean(KEY_SOS_ENABLED, false);
    }

    public String getPolicePhone() {
        return pref.getString(KEY_POLICE_PHONE, "");
    }

    public void setFeedbackGiven(String userId) {
        pref.edit().putBoolean(KEY_FEEDBACK_GIVEN + userId, true).apply();
    }
}
