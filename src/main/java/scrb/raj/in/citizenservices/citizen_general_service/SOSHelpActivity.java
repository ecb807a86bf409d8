package scrb.raj.in.citizenservices.citizen_general_service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import scrb.raj.in.citizenservices.utils.ActivityHelper;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * activity to send SMS using android messages services
 */
public class SOSHelpActivity extends AppCompatActivity {
    /**
     * One tap sends the saved message plus the current location by SMS to each stored contact.
     */
    ImageButton sosActionButton;
    Button contactButton;
    ActivityHelper activityHelper;
    SessionManager sessionManager;
    HashMap<String, String> locationMap = new HashMap<>();
    Context context;
    /**
     * Must match the keys SOSContactActivity writes.
     */
    String sos1Key = "sos1";
    String sos2Key = "sos2";
    String sos3Key = "sos3";
    String sos4Key = "sos4";
    String sos5Key = "sos5";
    String msgKey = "sos_msg";

    /**
     *on create method sets up layout xml file and related GUI components
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soshelp);
        activityHelper = new ActivityHelper(SOSHelpActivity.this);
        context = this;
        sessionManager = new SessionManager(SOSHelpActivity.this);
        sosActionButton = findViewById(R.id.sosActionImgBtn);
        sosActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String location = getLocationText();
                // The location text is appended after a comma; when location is off it is "", so
                // only the message and the comma are sent.
                String msg = sessionManager.getValue(msgKey) + "," + location;
                AppUtils.log("SOS msg " + msg);
                try {
                    boolean sent = false;
                    // Contacts stored as "" are skipped. A key that was never saved may give a
                    // value on which equals throws; the catch then asks the user to save contacts.
                    if (!sessionManager.getValue(sos1Key).equals("")) {
                        sendSms(sessionManager.getValue(sos1Key), msg);
                        sent = true;
                    }
                    if (!sessionManager.getValue(sos2Key).equals("")) {
                        sendSms(sessionManager.getValue(sos2Key), msg);
                        sent = true;
                    }
                    if (!sessionManager.getValue(sos3Key).equals("")) {
                        sendSms(sessionManager.getValue(sos3Key), msg);
                        sent = true;
                    }
                    if (!sessionManager.getValue(sos4Key).equals("")) {
                        sendSms(sessionManager.getValue(sos4Key), msg);
                        sent = true;
                    }
                    // Each number gets its own sendSms call, so five contacts means five separate
                    // messages.
                    if (!sessionManager.getValue(sos5Key).equals("")) {
                        sendSms(sessionManager.getValue(sos5Key), msg);
                        sent = true;
                    }
                    // The "sent" toast appears only once a message went out; with every contact
                    // blank the user is asked to save contacts, as when none was ever saved.
                    if (sent) {
                        Toast.makeText(getApplicationContext(), getString(R.string.sos_detail_sent), Toast.LENGTH_LONG).show();
                    } else {
                        AppUtils.showToast(getApplicationContext(), getString(R.string.save_contact_message), Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    AppUtils.showToast(getApplicationContext(), getString(R.string.save_contact_message), Toast.LENGTH_LONG);
                }//end of catch block
            }//end of onClick method
        });//end of OnClickListener

        contactButton = findViewById(R.id.sosContactBtn);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SOSHelpActivity.this, SOSContactActivity.class);
                startActivity(intent);
            }
        });//end of OnClickListener
    }//end of onCreate method


    /**
     *to get current location details to send via SMS
     */
    public String getLocationText() {
        String loc = "";
        locationMap = AppUtils.getLocation(this, activityHelper);
        // Throws when the returned map has no "network_gps_enabled" entry.
        if (locationMap.get("network_gps_enabled").equals("true")) {
            // The link places a pin at "lat,lng" on the maps site.
            loc = " Location: https://www.google.com/maps/place/" + locationMap.get("lat") + "," + locationMap.get("lng");
        } else {
            AppUtils.showMessage(SOSHelpActivity.this, getString(R.string.location_permission_not_avail));
        }
        return loc;
    }//end of getLocationText method


    /**
     *to send SMS to the saved emergency contacts
     */
    private void sendSms(String phnNumber, String smsMsg) {
        // The sent-status intent is only a placeholder that is never checked; nothing reports
        // whether the SMS went through.
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                new Intent(this, Object.class), PendingIntent.FLAG_IMMUTABLE);
        SmsManager sms = SmsManager.getDefault();
        // A message longer than one SMS is divided into parts, sent together as one multipart
        // text, each part with the same placeholder intent.
        ArrayList<String> parts = sms.divideMessage(smsMsg);
        sms.sendMultipartTextMessage(phnNumber, null, parts, new ArrayList<>(Collections.nCopies(parts.size(), pi)), null);
    }//end of sendSms method
}//end of SOSHelpActivity class
