/*
 * Checks the permission screen's request loop under Robolectric. The screen asks for every
 * permission in PermissionActivity.REQUIRED_PERMISSIONS, explains a denial and offers to ask
 * again. Only after all are granted does its button finish the activity with RESULT_OK. No system
 * dialog answers here, so results are fed in by calling onRequestPermissionsResult with the
 * request code Robolectric recorded. The second test feeds empty arrays and checks that the button
 * then does not finish the activity.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Builds a result array as long as the list of required permissions, every entry set to the
     * given value, matching what a full request returns.
     */
    private static int[] results(int value) {
        int[] grants = new int[PermissionActivity.REQUIRED_PERMISSIONS.length];
        java.util.Arrays.fill(grants, value);
        return grants;
    }

    @Test
    public void asksAgainAfterDenialAndFinishesOkOnceAllGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Button button = activity.findViewById(R.id.btn_ok);
        TextView message = activity.findViewById(R.id.tv_message);
        assertEquals(activity.getString(R.string.message_permission_required), message.getText().toString());

        // Marks every permission as one whose rationale should be shown, the state the platform
        // reports once a permission has been denied.
        for (String permission : PermissionActivity.REQUIRED_PERMISSIONS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        button.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The button asks for every required permission in one request, not one at a time.
        assertEquals(PermissionActivity.REQUIRED_PERMISSIONS.length, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                results(PackageManager.PERMISSION_DENIED));
        assertEquals(activity.getString(R.string.message_permisson_denied), message.getText().toString());
        assertEquals(activity.getString(R.string.all_grant_permissions), button.getText().toString());

        button.performClick();
        request = shadow.getLastRequestedPermission();
        // Grants them in the application shadow as well, so any checkSelfPermission call agrees
        // with the granted results passed next.
        shadowOf(activity.getApplication()).grantPermissions(PermissionActivity.REQUIRED_PERMISSIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                results(PackageManager.PERMISSION_GRANTED));
        assertEquals(activity.getString(R.string.next), button.getText().toString());
        // Granting alone does not finish the activity. The button turns into a next button that
        // has to be tapped.
        assertFalse(activity.isFinishing());

        button.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void interruptedRequestIsNotTakenAsGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Button button = activity.findViewById(R.id.btn_ok);
        button.performClick();
        // Empty arrays are what the platform delivers when a request is interrupted. The activity
        // must not count them as granted, so the next tap must not finish it.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[0], new int[0]);
        button.performClick();
        assertFalse(activity.isFinishing());
    }
}
