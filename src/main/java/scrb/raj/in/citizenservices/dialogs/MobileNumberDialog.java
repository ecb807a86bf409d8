/*
 * Shows a one-field dialog prefilled with the given mobile number. It passes the trimmed number to
 * the listener once it is at least ten characters long; shorter input keeps the dialog open with
 * an error. Cancel closes it without a callback.
 */
package scrb.raj.in.citizenservices.dialogs;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.datainfosys.rajasthanpolice.publicapp.R;

/**
 * Asks for the mobile number to verify.
 */
public class MobileNumberDialog extends DialogFragment {

    private MobileNumberListener listener;

    public interface MobileNumberListener {
        void onNumberEntered(String mobileNumber);
    }

    public static MobileNumberDialog newInstance(String mobileNumber) {
        Bundle args = new Bundle();
        // The number travels in the arguments bundle, so it survives recreation of the fragment.
        args.putString("mobile", mobileNumber);
        MobileNumberDialog dialog = new MobileNumberDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(MobileNumberListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_input, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(R.string.enter_mobile_title);
        final EditText input = view.findViewById(R.id.et_dialog_input);
        // TYPE_CLASS_PHONE brings up a phone keypad that also allows characters such as "+", so
        // the check below is on length only.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setText(getArguments().getString("mobile"));
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_dialog_ok).setOnClickListener(v -> {
            String mobile = input.getText().toString().trim();
            // The input is already trimmed, so this counts every remaining character, spaces and
            // signs included: "98765 4321" has 10 and passes, "987654321" has 9 and fails; there
            // is no upper limit.
            if (TextUtils.getTrimmedLength(mobile) < 10) {
                input.setError(getString(R.string.mobile_number_invalid_message));
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onNumberEntered(mobile);
            }
        });
        return view;
    }
}
