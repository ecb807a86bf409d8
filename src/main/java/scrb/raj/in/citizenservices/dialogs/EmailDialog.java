/*
 * Shows a one-field dialog prefilled with the given email address. It passes the trimmed address
 * to the listener only when it has email form; otherwise the dialog stays open with an error on
 * the field. Cancel closes it without a callback.
 */
package scrb.raj.in.citizenservices.dialogs;

import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.datainfosys.rajasthanpolice.publicapp.R;

/**
 * Asks for the email address to verify.
 */
public class EmailDialog extends DialogFragment {

    private EmailListener listener;

    public interface EmailListener {
        void onEmailEntered(String email);
    }

    public static EmailDialog newInstance(String email) {
        Bundle args = new Bundle();
        // The address travels in the arguments bundle, so it is still there when the fragment is
        // recreated.
        args.putString("email", email);
        EmailDialog dialog = new EmailDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(EmailListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_input, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(R.string.enter_email_title);
        final EditText input = view.findViewById(R.id.et_dialog_input);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setText(getArguments().getString("email"));
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_dialog_ok).setOnClickListener(v -> {
            String email = input.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                input.setError(getString(R.string.email_invalid_message));
                return;
            }
            dismiss();
            // The listener is optional; without one, a valid address is dropped once the dialog
            // closes.
            if (listener != null) {
                listener.onEmailEntered(email);
            }
        });
        return view;
    }
}
