/*
 * Shows a screen with two buttons, one that opens SSO login and one that opens Aadhaar login.
 * ChooseLoginTypeActivity_ViewBinding attaches the clicks to btn_sso_id and btn_aadhar_number and
 * sends them to the two public handlers.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;

public class ChooseLoginTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_login_type);
        // Binding must come after setContentView, because it looks up the buttons in the layout
        // just inflated.
        ButterKnife.bind(this);
    }

    private void startAadharLogin() {
        Intent intent = new Intent(this, AadharLoginActivity.class);
        startActivity(intent);
    }

    private void startSsoLogin() {
        Intent intent = new Intent(this, SsoLoginActivity.class);
        startActivity(intent);
    }

    @OnClick
    public void onSsoButtonClick(View v) {
        startSsoLogin();
    }

    @OnClick
    public void onAaadharButtonClick(View v) {
        startAadharLogin();
    }
}
