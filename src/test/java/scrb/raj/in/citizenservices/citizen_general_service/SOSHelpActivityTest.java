/*
 * Checks SOSHelpActivity sending the SOS text by SMS through the default SmsManager, whose shadow
 * records the last multipart send. Contacts and the message live in SessionManager, entered either
 * through SOSContactActivity or written directly under keys such as sos1 and sos_msg. The action
 * button then sends them, with a maps place link added when a fix is set. The before and after
 * methods set and reset the default manager's subscription so that splitting the message works in
 * every test.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.widget.EditText;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import scrb.raj.in.citizenservices.utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SOSHelpActivityTest {

    /**
     * Robolectric has no SMS service to name the default subscription, which
     * SmsManager.divideMessage asks for: the default manager gets subscription 1 meanwhile.
     */
    @Before
    public void giveTheDefaultSmsManagerASubscription() {
        // The field is set by reflection on the shared default instance, so the change holds for
        // the whole test until the after method resets it.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
    }

    @After
    public void restoreTheDefaultSubscription() {
        // Puts the default back so later test classes see the usual value.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", SubscriptionManager.DEFAULT_SUBSCRIPTION_ID);
    }

    @Test
    public void savedContactsGetTheSosMessageWithTheLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.9124);
        here.setLongitude(75.7873);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        SOSHelpActivity help = Robolectric.buildActivity(SOSHelpActivity.class).setup().get();
        // Opens the contact screen, which is built below from the intent Robolectric recorded.
        help.findViewById(R.id.sosContactBtn).performClick();
        SOSContactActivity contacts = Robolectric.buildActivity(SOSContactActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        ((EditText) contacts.findViewById(R.id.sos_contact_2)).setText("9876543210");
        ((EditText) contacts.findViewById(R.id.sos_contact_4)).setText("9123456780");
        ((EditText) contacts.findViewById(R.id.sos_contact_msg)).setText("Help me");
        // Saving is expected to close the contact screen.
        contacts.findViewById(R.id.sos_contact_btn).performClick();
        assertTrue(contacts.isFinishing());

        help.findViewById(R.id.sosActionImgBtn).performClick();
        // Only the last send is kept, so this sees the message to the last filled contact, contact
        // 4, not contact 2.
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9123456780", sms.getDestinationAddress());
        // Compares List.toString of the parts, so the check covers both the message and the maps
        // link built from the fix's latitude and longitude.
        assertEquals("[Help me, Location: https://www.google.com/maps/place/26.9124,75.7873]", sms.getParts().toString());
        assertEquals(help.getString(R.string.sos_detail_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageLongerThanOneSmsGoesWholeInParts() {
        // The message is 30 copies of an 11-character phrase joined by single spaces: 30*11+29 =
        // 359 characters. At 153 characters per part of a multipart SMS, that needs 3 parts.
        String message = String.join(" ", Collections.nCopies(30, "Help needed"));
        // The contact is stored under sos1 directly, skipping the contact screen, and this test
        // sets no location.
        new SessionManager(RuntimeEnvironment.getApplication()).putValue("sos1", "9876543210");
        new SessionManager(RuntimeEnvironment.getApplication()).putValue("sos_msg", message);
        SOSHelpActivity help = Robolectric.buildActivity(SOSHelpActivity.class).setup().get();
        help.findViewById(R.id.sosActionImgBtn).performClick();
        List<String> parts = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
        assertEquals(3, parts.size());
        // Joined back together, the parts give the whole message plus a trailing comma, so nothing
        // was cut off and no location text follows.
        assertEquals(message + ",", String.join("", parts));
    }

    @Test
    public void withNoContactSavedNothingIsSentAndTheUserIsAskedToSaveContacts() {
        // Clears anything an earlier send may have left on the shared default manager, so the null
        // check below means something.
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        SOSHelpActivity help = Robolectric.buildActivity(SOSHelpActivity.class).setup().get();
        help.findViewById(R.id.sosActionImgBtn).performClick();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        assertEquals(help.getString(R.string.save_contact_message), ShadowToast.getTextOfLatestToast());
        // The success toast must never have been shown, not just be absent as the latest toast.
        assertFalse(ShadowToast.showedToast(help.getString(R.string.sos_detail_sent)));
    }
}
