/*
 * Unchecks every other box in the group as soon as one box becomes checked, by acting as the
 * listener of each box it is given.
 */
package scrb.raj.in.citizenservices.utils;

/**
 * Makes its boxes exclusive, like a radio group: checking one unchecks the others.
 */
public class CheckBoxGroup implements CheckedChangeListener {

    private BooleanImageView[] checkBoxes = {};

    public void setCheckBoxes(BooleanImageView[] checkBoxes) {
        this.checkBoxes = checkBoxes;
        for (BooleanImageView checkBox : checkBoxes) {
            // A box holds a single listener, so this replaces any listener it had before.
            checkBox.setCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(BooleanImageView view, boolean checked) {
        if (checked) {
            for (BooleanImageView checkBox : checkBoxes) {
                // Unchecking a box calls back here with checked false, which does nothing, so the
                // loop does not recurse.
                if (checkBox != view && checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }
        }
    }
}
