package scrb.raj.in.citizenservices.citizen_general_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.datainfosys.rajasthanpolice.publicapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SOSHelpActivityTest {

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
        help.findViewById(R.id.sosContactBtn).performClick();
        SOSContactActivity contacts = Robolectric.buildActivity(SOSContactActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        ((EditText) contacts.findViewById(R.id.sos_contact_2)).setText("9876543210");
        ((EditText) contacts.findViewById(R.id.sos_contact_4)).setText("9123456780");
        ((EditText) contacts.findViewById(R.id.sos_contact_msg)).setText("Help me");
        contacts.findViewById(R.id.sos_contact_btn).performClick();
        assertTrue(contacts.isFinishing());

        help.findViewById(R.id.sosActionImgBtn).performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9123456780", sms.getDestinationAddress());
        assertEquals("Help me, Location: https://www.google.com/maps/place/26.9124,75.7873", sms.getText());
    }

    @Test
    public void withNoContactSavedNothingIsSentAndTheUserIsAskedToSaveContacts() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        SOSHelpActivity help = Robolectric.buildActivity(SOSHelpActivity.class).setup().get();
        help.findViewById(R.id.sosActionImgBtn).performClick();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals(help.getString(R.string.save_contact_message), ShadowToast.getTextOfLatestToast());
    }
}
