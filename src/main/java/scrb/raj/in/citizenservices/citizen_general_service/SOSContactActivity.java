/*
 * Lets the user edit five emergency contact numbers and one SOS message, kept in SessionManager
 * under the keys sos1 to sos5 and sos_msg. The fields are filled from storage when the screen
 * opens. The save button writes all six values back and then closes the screen. SOSHelpActivity
 * reads the same keys and sends the message to each contact that is not an empty string.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * activity to help the user store emergency contact numbers and an SOS message, used to send SMS.
 */

public class SOSContactActivity extends AppCompatActivity {

    EditText contact1, contact2, contact3, contact4, contact5 , contactMsg;
    Button saveButton;
    Context context;
    /**
     * These key strings must match the ones in SOSHelpActivity, or the saved contacts are not
     * found there.
     */
    String sos1Key = "sos1";
    String sos2Key = "sos2";
    String sos3Key = "sos3";
    String sos4Key = "sos4";
    String sos5Key = "sos5";
    String msgKey = "sos_msg";
    SessionManager sessionManager;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soscontact);
        context = this;

        sessionManager = new SessionManager(this);
        AppUtils.log("stored data:  " + sessionManager.getValue(sos1Key));

        contact1 = findViewById(R.id.sos_contact_1);
        contact2 = findViewById(R.id.sos_contact_2);
        contact3 = findViewById(R.id.sos_contact_3);
        contact4 = findViewById(R.id.sos_contact_4);
        contact5 = findViewById(R.id.sos_contact_5);
        contactMsg = findViewById(R.id.sos_contact_msg);
        // Must run after the six findViewById calls above, since it writes into those fields.
        populateFields();
        saveButton = findViewById(R.id.sos_contact_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // All six values are written as typed, blanks included. A blank contact is
                    // stored as an empty string and skipped when the SOS is sent.
                    sessionManager.putValue(sos1Key, contact1.getText().toString());
                    sessionManager.putValue(sos2Key, contact2.getText().toString());
                    sessionManager.putValue(sos3Key, contact3.getText().toString());
                    sessionManager.putValue(sos4Key, contact4.getText().toString());
                    sessionManager.putValue(sos5Key, contact5.getText().toString());
                    sessionManager.putValue(msgKey, contactMsg.getText().toString());
                    Toast.makeText(getApplicationContext(), getString(R.string.information_update_success), Toast.LENGTH_SHORT).show();
                    // Closes the screen only after every value was written. If a write throws, the
                    // catch below shows a toast and the screen stays open with the input intact.
                    onBackPressed();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.update_contacts_message), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }//end of onCreate method


    public void populateFields() {
        contact1.setText(sessionManager.getValue(sos1Key));
        contact2.setText(sessionManager.getValue(sos2Key));
        contact3.setText(sessionManager.getValue(sos3Key));
        contact4.setText(sessionManager.getValue(sos4Key));
        contact5.setText(sessionManager.getValue(sos5Key));
        contactMsg.setText(sessionManager.getValue(msgKey));
    }//end of populateFields
}//end of SOSContactActivity class
