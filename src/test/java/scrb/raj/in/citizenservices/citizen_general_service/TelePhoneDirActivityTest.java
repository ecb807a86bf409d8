/*
 * Runs the telephone directory screens under Robolectric while a StubServerRule server answers
 * their requests. The first test picks JAIPUR on TelePhoneDirActivity and clicks its button. It
 * then builds TelePhoneListViewActivity from the intent that click started and checks the listed
 * contacts, that the shown number never reaches the log, and that the contact request came in
 * secure. The second test clears the session's district and expects the list's single no-data row.
 * Every check on loaded data first waits with server.waitFor until its condition holds.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import scrb.raj.in.citizenservices.ComplaintFollowUpTest;
import scrb.raj.in.citizenservices.utils.AppSession;

import standin.server.StubServer;
import standin.server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TelePhoneDirActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void directoryListsTheChosenDistrictsContacts() throws Exception {
        TelePhoneDirActivity directory = Robolectric.buildActivity(TelePhoneDirActivity.class).setup().visible().get();
        final Spinner districts = directory.findViewById(R.id.spinner_district);
        // Choosing a district needs the spinner's adapter, so the test waits for it before
        // selecting JAIPUR.
        server.waitFor(() -> districts.getAdapter() != null);
        ComplaintFollowUpTest.select(districts, "JAIPUR");
        directory.findViewById(R.id.btn_show_tele_contact).performClick();

        // The list screen is built from the exact intent the directory started on the click, so it
        // gets whatever the directory put in that intent.
        TelePhoneListViewActivity list = Robolectric.buildActivity(TelePhoneListViewActivity.class,
                shadowOf(directory).getNextStartedActivity()).setup().visible().get();
        final RecyclerView contacts = list.findViewById(R.id.recycler_view);
        server.waitFor(() -> contacts.getAdapter().getItemCount() > 0);
        // Exactly three contacts are expected for JAIPUR, which makes position 2 the last row.
        assertEquals(3, contacts.getAdapter().getItemCount());
        // A RecyclerView has a view holder for a position only once that row is laid out, so the
        // test waits before reading it.
        server.waitFor(() -> contacts.findViewHolderForAdapterPosition(2) != null);
        TextView name = contacts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name);
        TextView phone = contacts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_phone);
        assertEquals("Arjun Singh", name.getText().toString());
        // MOBILE_1 is not a 10-digit number, so MOBILE_2 is the one to call
        assertEquals("9000000103", phone.getText().toString());
        // The number on screen must not appear in any logged message.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("9000000103")));
        // The first request to the police station contact path must have come in marked secure.
        assertTrue(StubServer.received("/citizen/mWebService/mPoliceStationContact").get(0).secure);
    }

    @Test
    public void withNoDistrictChosenTheListShowsItsNoDataRow() throws Exception {
        // AppSession is a shared singleton, so this null also holds for any code that reads
        // selectedDistrictId later in the same run.
        AppSession.getInstance().selectedDistrictId = null;
        TelePhoneListViewActivity list = Robolectric.buildActivity(TelePhoneListViewActivity.class).setup().visible().get();
        // The progress dialog closing shows that the load attempt has finished.
        server.waitFor(() -> !list.progressDialog.isShowing());
        RecyclerView contacts = list.findViewById(R.id.recycler_view);
        assertEquals(1, contacts.getAdapter().getItemCount());
        // Robolectric runs no layout pass here, and without measure and layout
        // findViewHolderForAdapterPosition(0) would return null.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1000, 1000);
        assertEquals(list.getString(R.string.no_data_found_placeholder), ((TextView) contacts
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
