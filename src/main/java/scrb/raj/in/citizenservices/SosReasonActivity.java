/*
 * Stopping SOS is done by one button. The typed reason is only written to the log. The session
 * flag is then cleared and the alert and SosService are stopped. A local "sos.status.change"
 * broadcast tells listening screens that the state moved, and the screen closes.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;
import scrb.raj.in.citizenservices.utils.SosHelper;

/**
 * Asks why SOS is being stopped, then turns it off.
 */
public class SosReasonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_reason);
        final EditText reasonField = findViewById(R.id.et_sos_reason);
        findViewById(R.id.btn_stop_sos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason goes no further than this log line; nothing here stores it or sends
                // it anywhere.
                AppUtils.log("SOS stopped: " + reasonField.getText());
                new SessionManager(SosReasonActivity.this).setSosActive(false);
                SosHelper.stopSosAlert();
                // stopService ends SosService whatever extras it was started with, and its
                // onDestroy then removes the location updates.
                stopService(new Intent(SosReasonActivity.this, SosService.class));
                LocalBroadcastManager.getInstance(SosReasonActivity.this).sendBroadcast(new Intent("sos.status.change"));
                finish();
            }
        });
    }
}
