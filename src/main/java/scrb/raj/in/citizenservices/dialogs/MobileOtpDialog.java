/*
 * Shows the one-field dialog with a title naming the mobile number and a number keypad. It reports
 * that number as verified once the typed code equals the OTP passed to newInstance. Both values
 * come from the arguments bundle, not from fields.
 */
package scrb.raj.in.citizenservices.dialogs;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.datainfosys.rajasthanpolice.publicapp.R;

/**
 * Asks for the OTP sent to a mobile number and checks it against the one sent.
 */
public class MobileOtpDialog extends DialogFragment {

    private OnMobileVerifiedListener listener;

    public interface OnMobileVerifiedListener {
        void onMobileVerified(String mobileNumber);
    }

    public static MobileOtpDialog newInstance(String mobileNumber, String otp) {
        Bundle args = new Bundle();
        args.putString("mobile", mobileNumber);
        args.putString("otp", otp);
        MobileOtpDialog dialog = new MobileOtpDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnMobileVerifiedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_input, container, false);
        final String mobile = getArguments().getString("mobile");
        final String otp = getArguments().getString("otp");
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.enter_otp_title, mobile));
        final EditText input = view.findViewById(R.id.et_dialog_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_dialog_ok).setOnClickListener(v -> {
            // The comparison is exact text after trimming: with an expected "0457", " 0457 "
            // passes but "457" fails, so leading zeros matter.
            if (!input.getText().toString().trim().equals(otp)) {
                input.setError(getString(R.string.otp_invalid_message));
                return;
            }
            // A wrong code leaves the dialog open for another try; only a match closes it and
            // calls the listener, if one is set.
            dismiss();
            if (listener != null) {
                listener.onMobileVerified(mobile);
            }
        });
        return view;
    }
}
