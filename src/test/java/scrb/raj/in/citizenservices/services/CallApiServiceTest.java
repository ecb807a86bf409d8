package scrb.raj.in.citizenservices.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scrb.raj.in.citizenservices.pojo.AppUpdateInfoPojo;
import scrb.raj.in.citizenservices.utils.SessionManager;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * The background version check of CallApiService against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CallApiServiceTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private void checkAppVersion() {
        Robolectric.setupService(CallApiService.class).onHandleWork(new Intent("APP_UPDATE_INFO"));
    }

    @Test
    public void versionCheckCachesTheServersAnswer() throws Exception {
        checkAppVersion();
        server.waitFor(() -> SessionManager.getAppUpdateInfo(app) != null);
        AppUpdateInfoPojo info = new Gson().fromJson(SessionManager.getAppUpdateInfo(app), AppUpdateInfoPojo.class);
        assertTrue(info.getStatus());
        assertEquals("optional", info.getUpdateType());
        assertEquals("SafetyApp", StubServer.received("/app/Version").get(0).params.get("appName"));
    }

    @Test
    public void pendingUpdateAsksAboutTheUserInsteadOfOverwriting() throws Exception {
        app.getSharedPreferences("citizen_services_session", Context.MODE_PRIVATE).edit()
                .putString("sso_id", "asha.sso")
                .putString("app_update_info", "{\"status\":true,\"message\":\"cached\"}").apply();
        checkAppVersion();
        server.waitFor(() -> !StubServer.received("/user/Version").isEmpty());
        assertEquals("asha.sso", StubServer.received("/user/Version").get(0).params.get("loginId"));
        Thread.sleep(200);
        assertTrue(SessionManager.getAppUpdateInfo(app).contains("cached"));
    }
}
