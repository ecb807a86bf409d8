/*
 * Shows a checkbox with OK and Cancel buttons. OK opens ActivityCurfewPass and records acceptance
 * in SessionManager only when the box is ticked. Cancel just closes the screen.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;
import scrb.raj.in.citizenservices.utils.SessionManager;

public class ActivityCerfewAlert extends BaseActivity {
    @BindView(R.id.chk)
    CheckBox chk;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cerfew_alert);
        // Binding has to come after setContentView, because the generated binding finds its views
        // in the inflated layout and throws if they are missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnOk, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // With the box unticked, OK does nothing and the screen stays open.
                if(chk.isChecked()){
                    startActivity(new Intent(this, ActivityCurfewPass.class));
                    new SessionManager(this).setCurfewAlertAccepted();
                    finish();
                }
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }
}
