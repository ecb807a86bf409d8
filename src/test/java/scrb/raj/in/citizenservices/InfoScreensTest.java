/*
 * Runs the information screens under Robolectric against a stub server, with two shadows
 * installed: ShadowFusedLocationClient, and ShadowPostWebView, which records the URL and form
 * bytes passed to postUrl. placeDeviceAt grants fine location and sets a GPS last-known point, and
 * texts lays out a RecyclerView and reads one text view from each child. The tests check the
 * parameters each screen sends and the rows it shows. They also check the fallback to a cached
 * list when offline or when a request fails, and that progress dialogs are closed. The station map
 * page is fetched from the server with the posted form to check what it lists.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * The information screens against the stand-in server: FAQ (and its offline cache), learning
 * videos, my activities, safety tips, the police-station event calendar, nearest hospitals and the
 * police-station map page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFusedLocationClient.class, InfoScreensTest.ShadowPostWebView.class})
public class InfoScreensTest {

    /**
     * Keeps what WebView.postUrl was given (Robolectric's WebView loads nothing).
     */
    @Implements(WebView.class)
    public static class ShadowPostWebView extends ShadowWebView {
        /**
         * Both fields stay null until postUrl is called; the permission test relies on a null
         * postedData to see that nothing was posted yet.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    @Rule
    public StubServerRule server = new StubServerRule();

    private static void placeDeviceAt(double lat, double lng) {
        // Enables the GPS provider and sets a last-known fix stamped with the current time. A
        // screen reading the last known location then gets exactly these coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Measures, then lays out in 1000 by 4000. Only laid-out children are read, so any row
        // beyond that height would be left out of the result.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child must contain the given text view, or findViewById returns null and
            // getText throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private RecyclerView loaded(RecyclerView list) throws InterruptedException {
        // A non-null adapter is taken as the sign that the server's list has been handled.
        server.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void faqShowsServerListAndTheCachedListOffline() throws Exception {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = loaded(faq.findViewById(R.id.faqListview));
        // The request's langcd parameter is checked before any rows are read.
        assertEquals("99", StubServer.received("/citizen/getfaq.htm").get(0).params.get("langcd"));
        List<String> questions = texts(list, R.id.tv_faq_question);
        assertEquals(4, questions.size());
        assertEquals("How do I register a complaint?", questions.get(0));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the second screen must show the list kept from the first load
        // without a new request, as the single recorded request below proves.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FAQActivity offline = Robolectric.buildActivity(FAQActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(questions, texts(offline.findViewById(R.id.faqListview), R.id.tv_faq_question));
        assertEquals(1, StubServer.received("/citizen/getfaq.htm").size());
    }

    @Test
    public void faqFailureShowsTheCachedListAndAMessage() throws Exception {
        // A first successful load fills the cache that the failing screen falls back to.
        loaded(Robolectric.buildActivity(FAQActivity.class).setup().get().findViewById(R.id.faqListview));
        // Stopping the server makes the next request fail. The screen must then toast the error
        // and still show the four cached questions.
        StubServer.stop();
        FAQActivity failed = Robolectric.buildActivity(FAQActivity.class).setup().get();
        server.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, texts(failed.findViewById(R.id.faqListview), R.id.tv_faq_question).size());
    }

    @Test
    public void learningShowsTheVideoTitles() throws Exception {
        LearningActivity learning = Robolectric.buildActivity(LearningActivity.class).setup().get();
        RecyclerView list = loaded(learning.findViewById(R.id.recycler_learningVideo));
        assertEquals("[Staying safe online, Road safety for children, How to file an e-FIR]",
                texts(list, R.id.tv_video_title).toString());
        // The empty-state image stays gone when rows exist.
        assertEquals(View.GONE, learning.findViewById(R.id.imgEmptyImage).getVisibility());
    }

    @Test
    public void myActivitiesShowsWhatTheActivityLogSavedForTheUser() throws Exception {
        CitizenSignIn.signIn(server);
        // The service is only created, and onHandleWork is called directly on a separate thread
        // that is joined. Both entries, type 4 for the signed-in user and type 5 for another user,
        // are saved before the activities screen opens.
        ActivityUpdateService log = Robolectric.buildService(ActivityUpdateService.class).create().get();
        Thread saver = new Thread(() -> {
            log.onHandleWork(new Intent().putExtra("type", 4).putExtra("sso", CitizenSignIn.SSO_ID));
            log.onHandleWork(new Intent().putExtra("type", 5).putExtra("sso", "ravi.meena"));
        });
        saver.start();
        saver.join();

        MyActivities activities = Robolectric.buildActivity(MyActivities.class).setup().get();
        RecyclerView list = loaded(activities.findViewById(R.id.recycler_myActivities));
        assertEquals(CitizenSignIn.SSO_ID, StubServer.received("/citizen/getActivities.htm").get(0).params.get("ssoId"));
        assertTrue(StubServer.received("/citizen/getActivities.htm").get(0).secure);
        List<String> messages = texts(list, R.id.tv_activity_message);
        // Only one message shows, because the request asks for the signed-in user's ssoId alone.
        assertEquals(1, messages.size());
        // The message continues with a time after the fixed words, so only the prefix is compared.
        assertTrue(messages.get(0), messages.get(0).startsWith("You logged in on "));
    }

    @Test
    public void safetyTipsAreGroupedByTypeWithTheirDetails() throws Exception {
        SafetyTipsActivity tips = Robolectric.buildActivity(SafetyTipsActivity.class).setup().visible().get();
        ExpandableListView list = tips.findViewById(R.id.lvExp);
        // The adapter is set once the tips arrive; three groups means three tip types.
        server.waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // Builds group 1's view with a null convertView to read its type title.
        assertEquals("Cyber safety", ((TextView) list.getExpandableListAdapter().getGroupView(1, false, null, list)
                .findViewById(R.id.tv_safety_type)).getText().toString());
        assertTrue(list.getExpandableListAdapter().getChild(1, 0).toString().startsWith("Never share an OTP"));
        assertEquals(View.GONE, tips.findViewById(R.id.relative_empty).getVisibility());
    }

    @Test
    public void calendarMarksTheStationsEventDaysAndATapShowsTheEvent() throws Exception {
        CitizenSignIn.signIn(server);
        PoliceStationEventCalendar screen = Robolectric.buildActivity(PoliceStationEventCalendar.class).setup().visible().get();
        // Advances the main looper by 100 ms so work posted at startup runs before waiting for the
        // events.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        server.waitFor(() -> screen.events != null);
        assertEquals("270102", StubServer.received("/citizen/getAgenda.htm").get(0).params.get("ps_cd"));
        assertEquals("2701", StubServer.received("/citizen/getAgenda.htm").get(0).params.get("dist_cd"));

        MaterialCalendarView calendar = screen.findViewById(R.id.calendarView);
        Calendar now = Calendar.getInstance();
        // Months from today to March 2026, the month whose days are checked. From January 2025
        // this is (2026 - 2025) * 12 + 2 - 0 = 14 taps forward; a negative count means taps back.
        int months = (2026 - now.get(Calendar.YEAR)) * 12 + Calendar.MARCH - now.get(Calendar.MONTH);
        // The header's child 0 moves back a month and child 2 forward, and the sign of months
        // picks which one to tap.
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        for (int i = 0; i < Math.abs(months); i++) {
            header.getChildAt(months < 0 ? 0 : 2).performClick();
        }
        // Event days show as selected: days 9 and 25 are marked and day 5 is not.
        assertTrue(day(calendar, 9).isSelected());
        assertTrue(day(calendar, 25).isSelected());
        assertFalse(day(calendar, 5).isSelected());

        day(calendar, 9).performClick();
        ShadowLooper.idleMainLooper();
        // the event's dialog, not a "Please wait" one of a late station fetch
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.findViewById(R.id.txt_EventTitle) != null).findFirst().get();
        assertEquals("Traffic week", ((TextView) dialog.findViewById(R.id.txt_EventTitle)).getText().toString());
        assertEquals("Vaishali Nagar circle", ((TextView) dialog.findViewById(R.id.txt_venue)).getText().toString());

        // MANSAROVAR's events replace VAISHALI NAGAR's marks
        ComplaintFollowUpTest.select(screen.findViewById(R.id.spinner_ps), "MANSAROVAR");
        server.waitFor(() -> day(calendar, 5).isSelected() && !day(calendar, 9).isSelected());
    }

    // Searches the month grid, child 1, week by week and returns the first cell whose text equals
    // the day number, or throws AssertionError when none does.
    private static TextView day(MaterialCalendarView calendar, int day) {
        ViewGroup grid = (ViewGroup) calendar.getChildAt(1);
        for (int w = 0; w < grid.getChildCount(); w++) {
            LinearLayout week = (LinearLayout) grid.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                if (week.getChildAt(d) instanceof TextView
                        && ((TextView) week.getChildAt(d)).getText().toString().equals(String.valueOf(day))) {
                    return (TextView) week.getChildAt(d);
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void hospitalsListedAreTheOnesWithinTheBufferOfTheLocation() throws Exception {
        placeDeviceAt(26.9000, 75.8100);
        FindNearenstHospital screen = Robolectric.buildActivity(FindNearenstHospital.class).setup().get();
        RecyclerView list = loaded(screen.findViewById(R.id.hospitalRecyclerView));
        // within 3 km: two hospitals and a clinic (not a hospital); Fortis is 5 km away
        assertEquals("[SMS Hospital, Santokba Durlabhji Hospital]", texts(list, R.id.tv_hospital_name).toString());
    }

    @Test
    public void hospitalsWithoutALocationDoNotLeaveTheDialogShowing() throws Exception {
        FindNearenstHospital screen = Robolectric.buildActivity(FindNearenstHospital.class).setup().get();
        // With no location placed, the screen still makes one proxy request and must then hide its
        // progress dialog.
        server.waitFor(() -> !screen.progressDialog.isShowing());
        assertEquals(1, StubServer.received("/proxy/proxy.ashx").size());
    }

    @Test
    public void findPoliceStationPostsTheLocationToTheMapPage() throws Exception {
        placeDeviceAt(26.8510, 75.7610);
        FindPoliceStationActivity screen = Robolectric.buildActivity(FindPoliceStationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowPostWebView web = Shadow.extract(screen.webView);
        // The URL is compared exactly. The form must end with empty district and station codes and
        // the coordinates as Y then X; 26.8510 is written as 26.851 and 75.7610 as 75.761.
        assertEquals("https://gis.example/policeefir/Default.aspx", web.postedUrl);
        String form = new String(web.postedData, StandardCharsets.UTF_8);
        assertTrue(form, form.endsWith("&DISTRICT_CODE=&PS_CODE=&INCIDENT_Y=26.851&INCIDENT_X=75.761"));

        // Posts that same form with OkHttp and reads the page the server returns, which must list
        // the nearest station with its distance.
        String page = new OkHttpClient().newCall(new Request.Builder().url(web.postedUrl)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build())
                .execute().body().string();
        assertTrue(page, page.contains("<li>MANSAROVAR (0.1 km)</li>"));

        // a redirect: the page starts twice and finishes once
        WebViewClient client = web.getWebViewClient();
        client.onPageStarted(screen.webView, web.postedUrl, null);
        client.onPageStarted(screen.webView, web.postedUrl, null);
        client.onPageFinished(screen.webView, web.postedUrl);
        // Every shown dialog is checked, so a progress dialog opened by the second start would be
        // caught too.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void findPoliceStationPostsTheLocationOnceThePermissionIsGranted() throws Exception {
        placeDeviceAt(26.8510, 75.7610);
        // The permission is denied after the device is placed, so the screen must ask for it
        // instead of posting.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FindPoliceStationActivity screen = Robolectric.buildActivity(FindPoliceStationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowPostWebView web = Shadow.extract(screen.webView);
        assertNull(web.postedData);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is delivered straight to the screen's result handler with request code 1, and
        // the screen must then post the same coordinates.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        String form = new String(web.postedData, StandardCharsets.UTF_8);
        assertTrue(form, form.endsWith("&INCIDENT_Y=26.851&INCIDENT_X=75.761"));
    }
}
