/*
 * Runs queued background work that checks for app updates and registers the user's mobile number.
 * Callers enqueue an Intent through enqueue, and onHandleWork maps its action to a tag and starts
 * one of three tasks, each of which hands its network request to another thread and returns at
 * once. The two version checks share the cached update info and a saved version code in
 * SessionManager. checkAppVersion decides from these whether to store fresh info or to run
 * checkUserVersion, which clears the cached flag and records 51 as the version code.
 */
package scrb.raj.in.citizenservices.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import scrb.raj.in.citizenservices.pojo.AppUpdateInfoPojo;
import scrb.raj.in.citizenservices.pojo.UserVersion;
import scrb.raj.in.citizenservices.utils.ApiClient;
import scrb.raj.in.citizenservices.utils.AppUtils;
import scrb.raj.in.citizenservices.utils.SessionManager;

/**
 * A {@link JobIntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class CallApiService extends JobIntentService {

    /**
     * Runs from checkAppVersion or from the APP_INFORMATION action. A reply whose status is true
     * is what stops checkAppVersion from calling here again, because it sets the cached flag to
     * false and the stored version code to 51.
     */
    private void checkUserVersion() {
        ApiClient.userVersionCall(new SessionManager(this).getSsoId())
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        try {
                            UserVersion userVersion = new Gson().fromJson(result, UserVersion.class);
                            if (userVersion != null && userVersion.getStatus()) {
                                AppUpdateInfoPojo cachedInfo =
                                        new Gson().fromJson(SessionManager.getAppUpdateInfo(CallApiService.this.getBaseContext()), AppUpdateInfoPojo.class);
                                // With no update info cached yet there is no flag to clear.
                                if (cachedInfo != null) {
                                    cachedInfo.setStatus(false);
                                    SessionManager.saveAppUpdateInfo(CallApiService.this.getBaseContext(), cachedInfo);
                                }
                                // Saved even when no update info was cached; once 51 is stored,
                                // checkAppVersion's test for a code below 51 fails from then on.
                                SessionManager.saveVersionCode(CallApiService.this.getBaseContext(), 51);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request changes nothing in the session.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    /**
     * Worked case: cached info with status true and a stored version code of 50 gives 50 < 51, so
     * checkUserVersion runs and the fresh reply is not saved. With status false, no cached info,
     * or a code of 51 or more, a non-null fresh reply replaces the cache.
     */
    public void checkAppVersion() {
        ApiClient.appVersionCall().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    AppUpdateInfoPojo pojo = new Gson().fromJson(result, AppUpdateInfoPojo.class);
                    if (pojo != null) {
                        AppUpdateInfoPojo cachedPojo = new Gson().fromJson(SessionManager.getAppUpdateInfo(CallApiService.this.getBaseContext()), AppUpdateInfoPojo.class);
                        if (cachedPojo != null
                                && cachedPojo.getStatus()
                                && SessionManager.getVersionCode(CallApiService.this.getBaseContext()) < 51) {
                            CallApiService.this.checkUserVersion();
                        } else {
                            SessionManager.saveAppUpdateInfo(CallApiService.this.getBaseContext(), pojo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Job id 25 must stay the same for every enqueue of this class, since JobIntentService
     * requires one fixed id per service.
     */
    public static void enqueue(Context context, Intent work) {
        JobIntentService.enqueueWork(context, CallApiService.class, 25, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // With no network, or an intent that has no action, the work is dropped and never retried.
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) && AppUtils.isNetworkAvailable(getApplicationContext())) {
            int requestTag;
            // Of the seven known actions, only APP_INFORMATION (3), APP_UPDATE_INFO (4) and
            // register_mobile (6) lead to work. The other tags, and -1 for unknown actions, match
            // no case in the second switch and do nothing.
            switch (intent.getAction()) {
                case "REGISTER_TOKEN":
                    requestTag = 0;
                    break;
                case "UN_REGISTER_TOKEN":
                    requestTag = 1;
                    break;
                case "USER_ALISES":
                    requestTag = 2;
                    break;
                case "APP_INFORMATION":
                    requestTag = 3;
                    break;
                case "APP_UPDATE_INFO":
                    requestTag = 4;
                    break;
                case "GROUPJOIN":
                    requestTag = 5;
                    break;
                case "register_mobile":
                    requestTag = 6;
                    break;
                default:
                    requestTag = -1;
            }
            switch (requestTag) {
                case 3:
                    checkUserVersion();
                    break;
                case 4:
                    checkAppVersion();
                    break;
                case 6:
                    String mobileNumber = intent.getStringExtra("mobile");
                    // An empty or missing mobile extra skips registration.
                    if (!TextUtils.isEmpty(mobileNumber))
                        registerMobile(mobileNumber);
                    break;
            }
        }
    }

    private void registerMobile(final String mobile) {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            String result = "";

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    result = SecuredServiceClient.registerMobile(getApplicationContext(), mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Success means a non-empty, all-digit result. The empty check matters because
                // TextUtils.isDigitsOnly returns true for an empty string, which is also the value
                // left when the call throws.
                if (!TextUtils.isEmpty(result) && TextUtils.isDigitsOnly(result)) {
                    new SessionManager(getApplicationContext()).setMobileRegistered(true);
                } else {
                    Log.d("CallApiService", "onPostExecute: mobile register error");
                }
            }
        };
        asyncTask.execute();
    }
}
