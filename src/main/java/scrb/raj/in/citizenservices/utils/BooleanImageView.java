package scrb.raj.in.citizenservices.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that is a check box: a tap toggles it while it is enabled, and its checked state is
 * the view's selected state, so a selector drawable shows it.
 */
public class BooleanImageView extends AppCompatImageView {

    /**
     * Kept apart from the selected state so isChecked does not depend on what else calls
     * setSelected.
     */
    private boolean checked;
    private CheckedChangeListener checkedChangeListener;

    public BooleanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the state and notifies the listener the same way setChecked does.
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // The listener hears every call, even one that leaves the state unchanged.
        this.checked = checked;
        // The selected state is what a selector drawable uses to draw the checked look.
        setSelected(checked);
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        checkedChangeListener = listener;
    }
}
