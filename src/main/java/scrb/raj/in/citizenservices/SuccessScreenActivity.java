package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.utils.AppSession;

/**
 * The end of the complaint wizard: the server's message and the new registration number, kept in
 * the session by the last step, and the way home.
 */
public class SuccessScreenActivity extends BaseActivity {

    /**
     * Read once, in onCreate; the texts show whatever the wizard's last step left in the
     * singleton.
     */
    AppSession session = AppSession.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_screen);

        ((TextView) findViewById(R.id.tv_success_message)).setText(session.successMessage);
        ((TextView) findViewById(R.id.tv_registration_number)).setText(session.registrationNumber);
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button takes the same path as back.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The wizard started this screen in a task of its own, so home is started afresh.
        Intent home = new Intent(this, FrontGridViewImageTextActivity.class);
        // CLEAR_TASK only works together with NEW_TASK; the pair drops every activity of the task
        // and leaves home as its only screen.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
        finish();
    }
}
