package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import scrb.raj.in.citizenservices.fcm.MyFirebaseMessagingService;
import scrb.raj.in.citizenservices.services.ServiceAudioPlay;
import standin.server.Request;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * Push notices: a push as the push host hands it to the service, the inbox, the statement
 * request, the audio player, token registration, the activity log and the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticesTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Application context used for notifications, shadows, preferences and the notification store.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void signIn() throws Exception {
        CitizenSignIn.signIn(server);
    }

    private MyFirebaseMessagingService push(String type, String msg, String fir) throws Exception {
        // Builds the JSON the service reads from the data key "payload", with the subject "Notice
        // " plus the type. An empty fir gives an empty FirNum.
        JSONObject payload = new JSONObject().put("Subject", "Notice " + type).put("Msg", msg)
                .put("Type", type).put("FirNum", fir);
        // Each push goes to a freshly set-up service, which is returned to the caller.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@push").addData("payload", payload.toString()).build());
        return service;
    }

    /**
     * The texts of the notifications shown (the SOS one that the app's start posts among them).
     */
    private List<String> notificationTexts() {
        List<String> texts = new ArrayList<>();
        // Collects EXTRA_TEXT from every posted notification; a notification with no text adds
        // null.
        for (android.app.Notification shown : shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            texts.add(shown.extras.getString(android.app.Notification.EXTRA_TEXT));
        }
        return texts;
    }

    private Notification openInbox(int rows) throws InterruptedException {
        Notification inbox = Robolectric.buildActivity(Notification.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.notification_Listview);
        // Waits for both the adapter count and the laid-out child count, since rows are then read
        // through getChildAt.
        server.waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return inbox;
    }

    private List<Request> waitForRequests(String path, int count) throws InterruptedException {
        // Uses at least, not equals, so extra requests don't stall the wait. The whole list is
        // returned and callers take the first entry.
        server.waitFor(() -> StubServer.received(path).size() >= count);
        return StubServer.received(path);
    }

    @Test
    public void pushIsSavedAndListedInTheInbox() throws Exception {
        push("2", "Road closed near the station", "");
        assertTrue(notificationTexts().contains("Road closed near the station"));

        Notification inbox = openInbox(1);
        RecyclerView list = inbox.findViewById(R.id.notification_Listview);
        assertEquals("Notice 2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Road closed near the station",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        // For a type 2 notice, the action button deletes the row from the list and from the stored
        // notices.
        list.getChildAt(0).findViewById(R.id.btn_action).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(new scrb.raj.in.citizenservices.notifications.NotificationRepository(app).getAllNotifications().isEmpty());
    }

    @Test
    public void statementRequestIsSentAndRemovesTheRow() throws Exception {
        signIn();
        push("1", "Your statement can be requested", "0123/2021");
        RecyclerView list = openInbox(1).findViewById(R.id.notification_Listview);
        list.getChildAt(0).findViewById(R.id.btn_action).performClick();
        server.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The request carries the push's FIR number together with the signed-in user's id, name
        // and mobile number.
        Request sent = StubServer.received("/citizen/requeststatement.htm").get(0);
        assertEquals("0123/2021", sent.params.get("firNumber"));
        assertEquals("asha.sharma", sent.params.get("ssoid"));
        assertEquals("Asha", sent.params.get("name"));
        assertEquals("9829012345", sent.params.get("mobileNumber"));
        assertTrue(sent.secure);
    }

    @Test
    public void refusedStatementRequestKeepsTheRowAndSaysSo() throws Exception {
        signIn();
        // The stub server refuses this FIR number, so the row must stay and a toast must report
        // the failure.
        push("1", "Your statement can be requested", "9999/2021");
        Notification inbox = openInbox(1);
        RecyclerView list = inbox.findViewById(R.id.notification_Listview);
        list.getChildAt(0).findViewById(R.id.btn_action).performClick();
        // Waits for the request first, so the toast checked next comes from its answer.
        waitForRequests("/citizen/requeststatement.htm", 1);
        server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(inbox.getString(R.string.something_went_wrong_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void statementRequestWithNoSavedProfileSaysSo() throws Exception {
        // Without a sign-in there is no saved profile, so the toast is checked at once, with no
        // wait for the server.
        push("1", "Your statement can be requested", "0123/2021");
        Notification inbox = openInbox(1);
        ((RecyclerView) inbox.findViewById(R.id.notification_Listview)).getChildAt(0).findViewById(R.id.btn_action).performClick();
        assertEquals(inbox.getString(R.string.something_went_wrong_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioPushDownloadsTheFileAndStartsThePlayer() throws Exception {
        // The download lands in citizen_media under external storage, named after the link's last
        // path segment, and its bytes must equal the served file.
        push("3", "http://messaging.example/media/notice.wav", "");
        File saved = new File(Environment.getExternalStorageDirectory(), "citizen_media/notice.wav");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/media/notice.wav")), Files.readAllBytes(saved.toPath()));

        // The player is started with the saved path, and once started it must run in the
        // foreground with a notification.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ServiceAudioPlay.class.getName(), start.getComponent().getClassName());
        assertEquals(saved.getPath(), start.getStringExtra("localFilePath"));
        ServiceAudioPlay player = Robolectric.buildService(ServiceAudioPlay.class, start).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(player).getLastForegroundNotification());
    }

    @Test
    public void mediaPushThatCannotBeDownloadedOnlyAlerts() throws Exception {
        push("3", "http://messaging.example/media/missing.wav", "");
        // A failed download starts no service and only posts the alert text.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(notificationTexts().contains("Received audio message but unable to download."));
    }

    @Test
    public void newTokenRegistersTheDevice() throws Exception {
        signIn();
        // "~" puts a '+' in the Base64 of the messaging host's payload
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token~1");
        // Registration sends the new token together with the signed-in user's id; the
        // device_registered flag in the session preferences is set afterwards.
        Request device = waitForRequests("/citizen/registerDevice.htm", 1).get(0);
        assertEquals("token~1", device.params.get("token"));
        assertEquals("asha.sharma", device.params.get("ssoid"));
        server.waitFor(() -> app.getSharedPreferences("citizen_services_session", Context.MODE_PRIVATE)
                .getBoolean("device_registered", false));
        Request join = waitForRequests("/webapi/createuser/signupXgenMail.jsp", 1).get(0);
        assertEquals("STATEGROUP", join.params.get("grpnm"));
        assertEquals("asha.sharma@mail.example", join.params.get("ugrp"));
        // p is Base64 of a pipe-separated line that starts with the token, the platform, the mail
        // address and the user id. The MIME decoder is used because it skips line breaks in the
        // encoded text.
        String p = waitForRequests("/webapi/push/pn.jsp", 1).get(0).params.get("p");
        assertTrue(new String(java.util.Base64.getMimeDecoder().decode(p)).startsWith("token~1|Android|asha.sharma@mail.example|asha.sharma|"));
        assertTrue(device.secure);
    }

    @Test
    public void activityLogEntryReachesTheServer() throws Exception {
        Intent work = new Intent().putExtra("type", 6).putExtra("sso", "asha.sso").putExtra("msg", "Road closed");
        // Calls onHandleWork directly on the test thread, and the request is then checked without
        // any wait.
        Robolectric.setupService(ActivityUpdateService.class).onHandleWork(work);
        Request sent = StubServer.received("/citizen/saveActivities.htm").get(0);
        assertEquals("asha.sso", sent.params.get("loginId"));
        assertTrue(sent.params.get("activityMessage").contains("Road closed"));
    }

    @Test
    public void shareOpensTheShareDialogWithTheLink() {
        FacebookShareActivity share = Robolectric.buildActivity(FacebookShareActivity.class,
                new Intent().putExtra("android.intent.extra.LINK", "https://police.example/app")).setup().get();
        // The screen starts a chooser for a result as soon as it is set up, and the send intent
        // wrapped inside must end its text with the link.
        Intent chooser = shadowOf(share).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://police.example/app"));
        // Delivering a result for the chooser request finishes the screen.
        shadowOf(share).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
        assertTrue(share.isFinishing());
    }
}
