/*
 * Drives a signed-in person's curfew-pass request through the individual online form and the
 * offline form under Robolectric. The helpers answer the screens the way a user would: they choose
 * a district and wait for its stations, reply to the file picker with a real cache file, and let
 * the image cropper return its result. Setup signs in through CitizenSignIn and grants storage
 * read and write before any form opens. The tests check the multipart request, which dialog answer
 * finishes the form and which keeps it for another person, and the offline form's refusal to send
 * without an old pass photo.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scrb.raj.in.citizenservices.CurfewPassTest.click;
import static scrb.raj.in.citizenservices.CurfewPassTest.open;
import static scrb.raj.in.citizenservices.CurfewPassTest.rowTitle;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.Request;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * A person's pass request through the individual forms, online and against an offline pass.
 */
@RunWith(RobolectricTestRunner.class)
public class CurfewPassRequestTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() throws Exception {
        CitizenSignIn.signIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Sets the text of the layout's inner EditText; getEditText returns null for a layout without
     * one, and this line would then throw.
     */
    static void fill(TextInputLayout field, String text) {
        field.getEditText().setText(text);
    }

    /**
     * Picks a district and waits for its police stations from the server, then picks the first.
     */
    static void pickDistrictAndThana(StubServerRule server, Spinner district, Spinner thana) throws Exception {
        // Selecting position 1 leads the screen to request that district's stations. The wait
        // below holds until that list is set as the thana spinner's adapter.
        district.setSelection(1);
        // The adapter is checked for null first, because the thana spinner may have none until the
        // first list comes in.
        server.waitFor(() -> thana.getAdapter() != null && thana.getAdapter().getCount() > 1);
        // the district's choice can be announced twice; a second thana list coming in late would
        // reset the thana picked below
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Picks the first station only after the late list has had time to land, so this choice is
        // the one kept.
        thana.setSelection(1);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Answers the file picker the screen opened with one file.
     */
    static void pickFile(Activity screen, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file's content is "picked " plus its name; the online-form test later finds that
        // text in the multipart body.
        Files.write(file.toPath(), ("picked " + name).getBytes());
        MediaFile media = new MediaFile();
        media.setPath(file.getPath());
        media.setSize(file.length());
        ArrayList<MediaFile> files = new ArrayList<>();
        files.add(media);
        // Takes the intent the screen started for a result. The screen must already have opened
        // the picker, or getNextStartedActivityForResult returns null and reading intent throws.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Replies on that same intent under the MEDIA_FILES key, so the screen receives a one-file
        // picker result.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", files));
    }

    /**
     * Lets the cropper the screen opened return its image.
     */
    static void crop(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The cropper is only created; the result code and intent it holds after create are handed
        // back to the screen as the crop result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request).create().get();
        shadowOf(screen).receiveResult(request, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private void fillPerson(ActivityCerfewIndividualForm form, String name, String mobile) throws Exception {
        fill(form.edtPersonName, name);
        fill(form.edtPersonAge, "30");
        fill(form.edtPersonSSO, "person@example.in");
        fill(form.edtPersonMobile, mobile);
        fill(form.edtPersonJobDesc, "Nurse");
        fill(form.edtPersonStartPoint, "Malviya Nagar");
        fill(form.edtPersonEndPoint, "SMS Hospital");
        fill(form.edtPersonVehicleNumber, "RJ14XY4321");
        fill(form.edtPersonPassReason, "Hospital duty");
    }

    /**
     * Clicks a button on the newest dialog, which must be an AlertDialog or the cast fails. Idling
     * the looper afterwards lets the click's work run.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void filledFormWithPhotoAndIdIsSubmittedAndListed() throws Exception {
        ActivityCerfewIndividualForm form = open(ActivityCerfewIndividualForm.class, null);
        fillPerson(form, "Sunita Devi", "9876511111");
        pickDistrictAndThana(server, form.spPersonDistrict, form.spPersonThana);
        click(form.browsePhoto);
        pickFile(form, "face.png");
        crop(form);
        click(form.browseIdentity);
        pickFile(form, "aadhaar.jpg");

        click(form.findViewById(R.id.addMorePerson));
        // The positive answer submits and closes the form, which the wait on isFinishing relies
        // on.
        answer(DialogInterface.BUTTON_POSITIVE);
        server.waitFor(form::isFinishing);

        assertEquals("Request Submitted Successfully", ShadowToast.getTextOfLatestToast());
        Request sent = StubServer.received("/curfew/submitPass").get(0);
        assertEquals("Sunita Devi", sent.params.get("empName"));
        assertEquals("270101", sent.params.get("psCd"));
        assertEquals("1", sent.params.get("mailPass"));
        // ISO-8859-1 maps every byte to one char, so the multipart body with its image bytes can
        // be searched as text.
        String body = new String(sent.bytes, "ISO-8859-1");
        assertTrue(body.contains("name=\"photo\"") && body.contains("picked face.png"));
        assertTrue(body.contains("name=\"identity\"") && body.contains("picked aadhaar.jpg"));

        // The pass list is opened after the submit so the new pass can be seen as its first row.
        ActivityCurfewPass passes = open(ActivityCurfewPass.class, null);
        RecyclerView list = passes.findViewById(R.id.rvCerfewRequest);
        server.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Pass No. 1004", rowTitle(list, 0));
    }

    @Test
    public void addMorePersonKeepsThePassNumberForTheNext() throws Exception {
        ActivityCerfewIndividualForm form = open(ActivityCerfewIndividualForm.class, null);
        pickDistrictAndThana(server, form.spPersonDistrict, form.spPersonThana);
        fillPerson(form, "Sunita Devi", "9876511111");
        click(form.findViewById(R.id.addMorePerson));
        // The neutral answer submits, clears the form and keeps it open for the next person, as
        // the empty name checked below shows.
        answer(DialogInterface.BUTTON_NEUTRAL);
        // The toast carries the id the server created. That id, 1004, is what the second request
        // must send as passNumber.
        server.waitFor(() -> "Created ID =1004".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", form.edtPersonName.getEditText().getText().toString());

        fillPerson(form, "Gopal Devi", "9876522222");
        click(form.findViewById(R.id.addMorePerson));
        answer(DialogInterface.BUTTON_POSITIVE);
        server.waitFor(form::isFinishing);

        List<Request> sent = StubServer.received("/curfew/submitPass");
        assertEquals(2, sent.size());
        // The first request sends no passNumber; only the later one reuses the created id.
        assertEquals(null, sent.get(0).params.get("passNumber"));
        assertEquals("1004", sent.get(1).params.get("passNumber"));
    }

    @Test
    public void offlineFormWithoutTheOldPassPhotoSendsNothing() throws Exception {
        ActivityCerfewIndividualOfflineForm form = open(ActivityCerfewIndividualOfflineForm.class, null);
        fill(form.edtPersonAge, "30");
        fill(form.edtPersonJobDesc, "Nurse");
        fill(form.edtPersonStartPoint, "Malviya Nagar");
        fill(form.edtPersonEndPoint, "SMS Hospital");
        fill(form.edtPersonVehicleNumber, "RJ14XY4321");
        fill(form.edtPersonPassReason, "Hospital duty");
        // No old pass photo is picked, so the save must stop at the photo check.
        pickDistrictAndThana(server, form.spPersonDistrict, form.spPersonThana);

        click(form.findViewById(R.id.addMorePerson));
        ShadowLooper.idleMainLooper();

        assertEquals("Please attach old offline pass photo ", ShadowToast.getTextOfLatestToast());
        // Nothing recorded under submitPass shows the check stopped the request before it was
        // sent.
        assertTrue(StubServer.received("/curfew/submitPass").isEmpty());
    }
}
