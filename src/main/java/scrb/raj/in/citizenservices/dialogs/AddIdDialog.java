/*
 * Collects one ID and hands it to the listener. Add mode starts from the factory that takes ID
 * types and saved IDs, and offers only the types not yet saved. Edit mode starts from a saved ID,
 * locks the type, and lets the number and passport details change. Choosing a type shows the
 * passport fields only for code 1. OK builds a PassportID or a plain UserID and reports it with
 * MODE_ADD or MODE_EDIT.
 */
package scrb.raj.in.citizenservices.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;

import scrb.raj.in.citizenservices.json.objects.UserID;
import scrb.raj.in.citizenservices.services_params.IdTypesResponse;

/**
 * Adds a national ID (a type not saved yet, and its number), or edits the number of a saved one.
 * Type code 1 is a passport, which also has an issue date and country.
 */
public class AddIdDialog extends DialogFragment {

    public static final int MODE_ADD = 1;
    public static final int MODE_EDIT = 2;
    private static final int PASSPORT = 1;

    /**
     * Filled only by the add factory; it stays empty in edit mode, where selectedCode never reads
     * it.
     */
    private final ArrayList<IdTypesResponse.IdType> idTypes = new ArrayList<>();
    private UserID editedId;
    private IdSavedListener listener;

    public interface IdSavedListener {
        void onIdSaved(int mode, UserID userID);

        void onDialogDismissed();
    }

    public static AddIdDialog newInstance(ArrayList<IdTypesResponse.IdType> idTypes, ArrayList<UserID> savedIds) {
        AddIdDialog dialog = new AddIdDialog();
        // Keeps a type only if no saved ID has its code: with types 1, 2 and 3 and a saved ID of
        // code 2, the dialog offers 1 and 3.
        for (IdTypesResponse.IdType idType : idTypes) {
            boolean saved = false;
            for (UserID id : savedIds) {
                saved |= id.getIdCode() == idType.getIdTypeCode();
            }
            if (!saved) {
                dialog.idTypes.add(idType);
            }
        }
        return dialog;
    }

    public static AddIdDialog newInstance(UserID id) {
        AddIdDialog dialog = new AddIdDialog();
        dialog.editedId = id;
        return dialog;
    }

    public void setListener(IdSavedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_id, container, false);
        final Spinner typeSpinner = view.findViewById(R.id.sp_id_type);
        final EditText numberInput = view.findViewById(R.id.et_id_number);
        final EditText issueDateInput = view.findViewById(R.id.et_issue_date);
        final EditText issueCountryInput = view.findViewById(R.id.et_issue_country);
        final View[] passportViews = {view.findViewById(R.id.til_issue_date), view.findViewById(R.id.til_issue_country)};

        ArrayList<String> typeNames = new ArrayList<>();
        // In edit mode the spinner holds just the saved ID's name, so position 0 is the only
        // choice and the type cannot change.
        if (editedId != null) {
            typeNames.add(editedId.getIdName());
            numberInput.setText(editedId.getIdNumber());
            if (editedId instanceof UserID.PassportID) {
                issueDateInput.setText(((UserID.PassportID) editedId).getIssueDate());
                issueCountryInput.setText(((UserID.PassportID) editedId).getIssueCountry());
            }
            typeSpinner.setEnabled(false);
        } else {
            for (IdTypesResponse.IdType idType : idTypes) {
                typeNames.add(idType.getIdType());
            }
        }
        typeSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, typeNames));
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The spinner also reports its first selection, so the passport fields match the
                // first shown type without any user action.
                int visibility = selectedCode(position) == PASSPORT ? View.VISIBLE : View.GONE;
                for (View passportView : passportViews) {
                    passportView.setVisibility(visibility);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_dialog_ok).setOnClickListener(v -> {
            String number = numberInput.getText().toString().trim();
            int position = typeSpinner.getSelectedItemPosition();
            // A spinner with no entries, as when every type is already saved, gives position -1;
            // that case shows the same error on the number field.
            if (TextUtils.isEmpty(number) || position < 0) {
                numberInput.setError(getString(R.string.id_number_empty_message));
                return;
            }
            int code = selectedCode(position);
            String name = typeNames.get(position);
            // A new ID gets serial "0"; an edited one keeps the serial of the saved ID.
            String srno = editedId != null ? editedId.getIdTypeSrno() : "0";
            UserID id;
            if (code == PASSPORT) {
                id = new UserID.PassportID(code, name, number, srno);
                ((UserID.PassportID) id).setIssueDate(issueDateInput.getText().toString().trim());
                ((UserID.PassportID) id).setIssueCountry(issueCountryInput.getText().toString().trim());
            } else {
                id = new UserID(code, name, number, srno);
            }
            // The listener hears onIdSaved only after valid input, while onDialogDismissed below
            // fires on every dismissal, whether by OK or by cancel.
            dismiss();
            if (listener != null) {
                listener.onIdSaved(editedId != null ? MODE_EDIT : MODE_ADD, id);
            }
        });
        return view;
    }

    private int selectedCode(int position) {
        // Edit mode ignores the position and returns the saved ID's code, since idTypes is empty
        // there.
        return editedId != null ? editedId.getIdCode() : idTypes.get(position).getIdTypeCode();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }
}
