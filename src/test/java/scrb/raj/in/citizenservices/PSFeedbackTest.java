/*
 * Drives the police-station feedback screen against the stub server. A signed-in user picks a
 * district and then a station from list dialogs filled by the server, ticks a box, sets a star
 * rating, types a remark and submits. The test then checks the alert the screen shows and the
 * parameters recorded for the save request. pick works on the activity field, so the activity must
 * be built before any call to it.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PSFeedbackTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private PSFeedbackActivity activity;

    /**
     * Opens the list dialog that a tap on the view fetches, and picks the row with this text.
     */
    private void pick(int view, String row) throws Exception {
        // Counts the dialogs already shown, so the wait below ends only once this tap has opened a
        // new one. The list comes from the server, so the dialog appears after a delay.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(view).performClick();
        server.waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every row whose text matches. If no row matches, nothing is clicked and the
        // assertion at the end fails because the view's text is unchanged.
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).equals(row)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // Runs pending main-thread work so the click handler has written the picked text into the
        // view before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(row, ((TextView) activity.findViewById(view)).getText().toString());
    }

    @Test
    public void lowRatingIsKeptWithRemarkAndShowsBadExperienceText() throws Exception {
        // Signs in first; the mobile number of the signed-in user is what the saved feedback is
        // expected to carry.
        CitizenSignIn.signIn(server);
        activity = Robolectric.buildActivity(PSFeedbackActivity.class).setup().visible().get();

        pick(R.id.textView10, "JODHPUR");
        pick(R.id.textView13, "RATANADA");
        activity.findViewById(R.id.checkBox2).performClick();
        // four stars, then back down to two
        activity.findViewById(R.id.imageView7).performClick();
        // The later tap sets the rating that is sent: imageView7 then imageView5 gives "2", not
        // the higher value.
        activity.findViewById(R.id.imageView5).performClick();
        ((TextView) activity.findViewById(R.id.editText5)).setText("Had to wait three hours");
        activity.findViewById(R.id.textView22).performClick();

        // Submitting goes through the server, so the test waits for the alert; a rating of two is
        // expected to bring the bad-experience message.
        server.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.bad_experience_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Map<String, String> feedback = StubServer.received("/services/securedappservices.asmx/savePsFeedback")
                .get(0).params;
        assertEquals("2", feedback.get("rating"));
        assertEquals("270201", feedback.get("psCode"));
        assertEquals("2702", feedback.get("districtCode"));
        assertEquals("9829012345", feedback.get("mobile"));
        assertEquals("Had to wait three hours", feedback.get("remark"));
    }
}
