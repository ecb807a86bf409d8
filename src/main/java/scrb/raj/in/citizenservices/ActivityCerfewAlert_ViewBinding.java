/*
 * Connects ActivityCerfewAlert's checkbox and two buttons to its fields and sends both buttons'
 * clicks to its onViewClicked(View). unbind() nulls those fields and removes the listeners; a
 * second call throws IllegalStateException.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

public class ActivityCerfewAlert_ViewBinding implements Unbinder {
    private ActivityCerfewAlert target;

    /**
     * Kept only so unbind() can remove the listener set on this button.
     */
    private View viewBtnOk;

    private View viewBtnCancel;

    /**
     * A missing id, or a view of another type, makes Butterknife throw IllegalStateException with
     * the quoted description.
     */
    public ActivityCerfewAlert_ViewBinding(final ActivityCerfewAlert target, View source) {
        this.target = target;

        View view;
        target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        // The debouncing listener ignores a click that arrives before the previous click's posted
        // re-enable runs, so a quick double tap on OK reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCerfewAlert target = this.target;
        // this.target is cleared right after this check, so a second unbind() fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chk = null;
        target.btnOk = null;
        target.btnCancel = null;

        // The listeners capture the activity, so removing them is what stops these views from
        // keeping it reachable.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
    }
}
