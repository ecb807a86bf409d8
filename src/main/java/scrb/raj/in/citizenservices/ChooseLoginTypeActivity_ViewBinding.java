/*
 * Wires the two login-choice buttons of ChooseLoginTypeActivity to its click handlers, and can
 * detach them again. Each button gets a DebouncingOnClickListener, which ignores rapid repeat
 * clicks so one tap does not open a login screen twice.
 */
package scrb.raj.in.citizenservices;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

public class ChooseLoginTypeActivity_ViewBinding implements Unbinder {
    private ChooseLoginTypeActivity target;

    /**
     * The buttons are kept so that unbind can remove their listeners, which hold the activity.
     */
    private View ssoButton;
    private View aadharButton;

    public ChooseLoginTypeActivity_ViewBinding(final ChooseLoginTypeActivity target, View source) {
        this.target = target;

        View find;
        find = Utils.findRequiredView(source, R.id.btn_sso_id, "method 'onSsoButtonClick'");
        ssoButton = find;
        find.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSsoButtonClick(v);
            }
        });
        find = Utils.findRequiredView(source, R.id.btn_aadhar_number, "method 'onAaadharButtonClick'");
        aadharButton = find;
        find.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAaadharButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null. After the first call the activity
        // is no longer reachable from either button.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        ssoButton.setOnClickListener(null);
        ssoButton = null;
        aadharButton.setOnClickListener(null);
        aadharButton = null;
    }
}
