package scrb.raj.in.citizenservices.utils;

/**
 * Told when a BooleanImageView is checked or unchecked.
 */
public interface CheckedChangeListener {

    /**
     * This is called on every setChecked, including one that repeats the current value.
     */
    void onCheckedChanged(BooleanImageView view, boolean checked);
}
