/*
 * Checks the version query that opening FrontGridViewImageTextActivity enqueues for
 * CallApiService. A Robolectric shadow of the job scheduler copies each work intent aimed at
 * CallApiService into a static list. openHomeGrid clears that list, builds the activity, then
 * passes each captured intent to onHandleWork on a service it sets up directly, in place of the
 * job run. The tests then read what SessionManager cached and which requests reached StubServer.
 */
package scrb.raj.in.citizenservices.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

import scrb.raj.in.citizenservices.CitizenSignIn;
import scrb.raj.in.citizenservices.FrontGridViewImageTextActivity;
import scrb.raj.in.citizenservices.pojo.AppUpdateInfoPojo;
import scrb.raj.in.citizenservices.utils.SessionManager;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * The version check that the home grid enqueues for CallApiService, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallApiServiceTest.ShadowWorkQueue.class)
public class CallApiServiceTest {

    /**
     * Keeps the work that JobIntentService hands the job scheduler for CallApiService, which
     * Robolectric's scheduler only records as a job.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class ShadowWorkQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static so the shadow and the test share it. It keeps intents across runs unless cleared,
         * which is why openHomeGrid clears it first.
         */
        static final List<Intent> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // Only work for CallApiService is copied; any other job goes on unchanged.
            if (job.getService().getClassName().equals(CallApiService.class.getName())) {
                work.add(item.getIntent());
            }
            // The job still reaches Robolectric's scheduler, which records it as it would without
            // this shadow.
            return super.enqueue(job, item);
        }
    }

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the home grid and runs the work it enqueued, as the job would.
     */
    private void openHomeGrid(Intent home) {
        ShadowWorkQueue.work.clear();
        // Setting up the activity is what enqueues the work the shadow captures.
        Robolectric.buildActivity(FrontGridViewImageTextActivity.class, home).setup();
        // The captured intents are run by calling onHandleWork directly on the test thread, one
        // after another, in the order they were enqueued.
        CallApiService service = Robolectric.setupService(CallApiService.class);
        for (Intent work : ShadowWorkQueue.work) {
            service.onHandleWork(work);
        }
    }

    @Test
    public void openingTheHomeGridChecksTheVersionAndCachesTheAnswer() throws Exception {
        openHomeGrid(null);
        server.waitFor(() -> SessionManager.getAppUpdateInfo(app) != null);
        // The cached answer is a JSON string, which Gson turns back into AppUpdateInfoPojo.
        AppUpdateInfoPojo info = new Gson().fromJson(SessionManager.getAppUpdateInfo(app), AppUpdateInfoPojo.class);
        assertTrue(info.getStatus());
        assertEquals("optional", info.getUpdateType());
        assertEquals("SafetyApp", StubServer.received("/app/Version").get(0).params.get("appName"));
    }

    @Test
    public void pendingUpdateAsksAboutTheUserInsteadOfOverwriting() throws Exception {
        // The intent returned after signing in against the server opens the home grid for that
        // signed-in user both times.
        Intent home = CitizenSignIn.signIn(server);
        openHomeGrid(home);
        server.waitFor(() -> SessionManager.getAppUpdateInfo(app) != null);
        // Keeps the answer cached by the first opening so it can be compared after the second.
        String pending = SessionManager.getAppUpdateInfo(app);
        openHomeGrid(home);
        // With an answer already cached, the second opening is expected to query the user version
        // path with the signed-in SSO id.
        server.waitFor(() -> !StubServer.received("/user/Version").isEmpty());
        assertEquals(CitizenSignIn.SSO_ID, StubServer.received("/user/Version").get(0).params.get("loginId"));
        // The fixed 200 ms pause lets any write still under way finish before the request count
        // and the cache are read.
        Thread.sleep(200);
        // Each of the two openings asked for the app version once.
        assertEquals(2, StubServer.received("/app/Version").size());
        // The answer cached by the first opening must be left as it was.
        assertEquals(pending, SessionManager.getAppUpdateInfo(app));
    }
}
