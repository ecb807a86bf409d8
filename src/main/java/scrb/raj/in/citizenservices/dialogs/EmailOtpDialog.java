/*
 * Shows the one-field dialog with a number keypad and a title naming the email address. It reports
 * the address as verified once the typed code equals the expected OTP. Both the address and the
 * expected code arrive through the arguments bundle from newInstance.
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
 * Asks for the OTP sent to an email address and checks it against the one sent.
 */
public class EmailOtpDialog extends DialogFragment {

    private OnEmailVerifiedListener listener;

    public interface OnEmailVerifiedListener {
        void onEmailVerified(String email);
    }

    public static EmailOtpDialog newInstance(String email, String otp) {
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("otp", otp);
        EmailOtpDialog dialog = new EmailOtpDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnEmailVerifiedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_input, container, false);
        final String email = getArguments().getString("email");
        final String otp = getArguments().getString("otp");
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(getString(R.string.enter_otp_title, email));
        final EditText input = view.findViewById(R.id.et_dialog_input);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_dialog_ok).setOnClickListener(v -> {
            // The match is on exact text after trimming: with an expected "0457", " 0457 " passes
            // but "457" does not, so leading zeros count.
            if (!input.getText().toString().trim().equals(otp)) {
                input.setError(getString(R.string.otp_invalid_message));
                return;
            }
            // A wrong code keeps the dialog open for another try; only a match closes it and calls
            // the listener.
            dismiss();
            if (listener != null) {
                listener.onEmailVerified(email);
            }
        });
        return view;
    }
}
