package scrb.raj.in.citizenservices;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens: an AppCompat activity with a short message helper.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * stringRes must be a string resource id, not text; it is looked up in this activity's
     * resources.
     */
    public void showMessageRes(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a server or network error text.
     */
    public void showError(String message) {
        // Errors use the long duration, so longer server texts stay readable.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
