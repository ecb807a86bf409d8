package scrb.raj.in.citizenservices.utils;

/**
 * Static helpers shared by the screens.
 */
public class AppUtils {

    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
