/*
 * Tests each read-only curfew-pass screen under Robolectric against a stub server rule, after
 * signing in. Static helpers do the shared work, and the request tests import them too. One opens
 * a screen through setup, and one clicks past ButterKnife's debouncing. One takes the next started
 * intent, and one forces a RecyclerView layout so that a row's view holder exists. The tests
 * follow the user's path: consent to the pass list, a row to the details screen with its QR
 * dialog, a holder's attachments with a file download, and the company screen. One test only
 * creates the screens, to show that list rows change only when the main looper runs.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.views.CustomTextView;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * The curfew-pass screens a signed-in user reads: consent, the pass list, a pass's details with its
 * QR code, its holders' attachments and its company, against the stand-in server's passes.
 */
@RunWith(RobolectricTestRunner.class)
public class CurfewPassTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() throws Exception {
        CitizenSignIn.signIn(server);
    }

    /**
     * A null intent becomes an empty one, so screens that read extras still get an intent; setup
     * takes the activity through resume and makes it visible.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent() : intent).setup().get();
    }

    /**
     * A tap on a view bound by a _ViewBinding: ButterKnife's debouncing turns taps off until its
     * main-thread handler runs, and that handler belongs to the first test's looper; taps are
     * turned on again before and after.
     */
    static void click(View view) throws Exception {
        // The field is static, so it is set on a null target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        enabled.set(null, true);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees the next launch, and
     * it returns null when none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null. The 1000 by 2000 area gives the rows
        // room.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.rowTitle)).getText().toString();
    }

    /**
     * Depth-first search for an image view. A nested match counts only if its drawable is a
     * BitmapDrawable, while a view passed in that is itself an ImageView is returned at once.
     */
    private static ImageView imageIn(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = imageIn(((ViewGroup) view).getChildAt(i));
                if (found != null && found.getDrawable() instanceof BitmapDrawable) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void consentNeedsTheTickToOpenThePassList() throws Exception {
        ActivityCerfewAlert alert = open(ActivityCerfewAlert.class, null);
        click(alert.findViewById(R.id.btnOk));
        // Without the tick the OK tap starts nothing and the screen stays open.
        assertNull(next(alert));
        assertFalse(alert.isFinishing());

        // chk is read as a field of the screen, so this test depends on that field's name.
        alert.chk.setChecked(true);
        click(alert.findViewById(R.id.btnOk));
        assertEquals(ActivityCurfewPass.class.getName(), next(alert).getComponent().getClassName());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void passListShowsTheUsersPassesNewestFirstOnce() throws Exception {
        ActivityCurfewPass passes = open(ActivityCurfewPass.class, null);
        RecyclerView list = passes.findViewById(R.id.rvCerfewRequest);
        server.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Two rows, with 1003 before 1001, show the newest-first order and that no pass is listed
        // twice.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Pass No. 1003", rowTitle(list, 0));
        assertEquals("Pass No. 1001", rowTitle(list, 1));
        assertEquals(CitizenSignIn.SSO_ID, StubServer.received("/curfew/passStatus").get(0).params.get("ssoId"));

        // Tapping the second row must open the details screen with that pass's number in the
        // pass_num extra.
        row(list, 1).performClick();
        Intent details = next(passes);
        assertEquals(ActivityCerfewPassDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("pass_num"));
    }

    /**
     * The answer is read off the main thread; the lists its rows come from change only when the
     * main looper, not run here, takes them.
     */
    private void listChangesOnTheMainThreadOnly(RecyclerView list) throws Exception {
        // Polls up to 100 times at 20 ms, about two seconds, without running the main looper. A
        // count still at zero shows the server's answer did not touch the adapter off the main
        // thread.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, list.getAdapter().getItemCount());
        // The rows then appear during the wait, which shows the answer had come back and was only
        // held for the main thread.
        server.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void passListAndDetailsRowsChangeOnlyOnTheMainThread() throws Exception {
        // only created: the later lifecycle steps would run the main looper
        listChangesOnTheMainThreadOnly(Robolectric.buildActivity(ActivityCurfewPass.class).create().get()
                .findViewById(R.id.rvCerfewRequest));
        // The same check runs on the details screen's holder list for pass 1001.
        listChangesOnTheMainThreadOnly(Robolectric.buildActivity(ActivityCerfewPassDetails.class,
                new Intent().putExtra("pass_num", "1001")).create().get().rvUserList);
    }

    private ActivityCerfewPassDetails details(String passNum) throws Exception {
        ActivityCerfewPassDetails details = open(ActivityCerfewPassDetails.class,
                new Intent().putExtra("pass_num", passNum));
        // Returns once the holder list has a row, so callers can read rows at once.
        server.waitFor(() -> details.rvUserList.getAdapter().getItemCount() > 0);
        return details;
    }

    @Test
    public void detailsListTheHoldersAndTheMenuShowsTheQrCode() throws Exception {
        ActivityCerfewPassDetails details = details("1001");
        assertEquals(2, details.rvUserList.getAdapter().getItemCount());
        assertEquals("Asha Meena", rowTitle(details.rvUserList, 0));
        // For pass 1001 the company block must stay gone; the company test uses pass 1003.
        assertEquals(View.GONE, details.containerCompanyInfo.getVisibility());

        shadowOf(details).clickMenuItem(R.id.QRCode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The QR dialog is searched for an image holding a bitmap, and a positive width shows a
        // code was drawn.
        ImageView qr = imageIn(dialog.getWindow().getDecorView());
        assertNotNull(qr);
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aHoldersThreeFilesAreAllShownAndTheThirdDownloadsAndOpens() throws Exception {
        ActivityCerfewPassDetails details = details("1001");
        row(details.rvUserList, 0).performClick();
        Intent holder = next(details);
        assertEquals(ActivityPersonDetail.class.getName(), holder.getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        // Storage read and write are granted before the holder screen is built, because the third
        // attachment is downloaded to the download path below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityPersonDetail person = Robolectric.buildActivity(ActivityPersonDetail.class, holder).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Asha Meena", ((TextView) person.userName.findViewById(R.id.rightText)).getText().toString());
        // the screen's own layout, on a phone-sized screen, lays out every attachment
        assertEquals(3, person.rvFiles.getChildCount());
        // Child 2 is the third attachment, the document this test downloads.
        View document = person.rvFiles.getChildAt(2);
        assertEquals("1_document.pdf", ((TextView) document.findViewById(R.id.rowTitle)).getText().toString());

        document.performClick();
        // peekNextStartedActivity leaves the intent in place for next to take below. The wait
        // covers the time until the download has finished and the viewer has been started.
        server.waitFor(() -> shadowOf(person).peekNextStartedActivity() != null);
        Intent view = next(person);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The saved file is looked up at the path AppUtils.getDownloadPath gives for that name,
        // and its text must contain what the server sent.
        File saved = new File(AppUtils.getDownloadPath("1_document.pdf"));
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("duty letter of Asha Meena"));
        // The download request names the file by pass number and file name.
        assertEquals("curfew/1001/1_document.pdf", StubServer.received("/curfew/downloadFile").get(0).params.get("filePath"));
    }

    @Test
    public void companyPassShowsTheCompanyAndItsDetails() throws Exception {
        ActivityCerfewPassDetails details = details("1003");
        // Runs pending main-thread work so the company block's visibility and name are set before
        // they are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, details.containerCompanyInfo.getVisibility());
        assertEquals("Shakti Foods Pvt Ltd", details.companyName.getText().toString());

        click(details.containerCompanyInfo);
        // The intent the tap started is replayed into a fresh company screen, which reads its data
        // from that intent.
        ActivityCompanyDetail company = open(ActivityCompanyDetail.class, next(details));
        CustomTextView head = company.findViewById(R.id.cmpHeadName);
        assertEquals("Mohan Lal", ((TextView) head.findViewById(R.id.rightText)).getText().toString());
        // The title is the company name followed by " Details".
        assertEquals("Shakti Foods Pvt Ltd Details", company.getTitle().toString());
    }
}
