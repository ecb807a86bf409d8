/*
 * Lists hospitals near the device by making two chained HTTP calls to a GIS proxy.
 * findNearestHospital sends the current latitude and longitude to a geometry buffer service and
 * receives a polygon around the point. It passes the first returned geometry to
 * fetchNearbyHospitals, which posts a spatial query for features inside that polygon whose
 * category is Medical and subcategory Hospital. The features are parsed with Gson into
 * NearesthospitalBean objects and shown through HospitalAdapter. progressDialog is shown once at
 * the start and dismissed on each path that ends the chain: a failure, an unusable buffer result,
 * or the second response.
 */
package scrb.raj.in.citizenservices;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import scrb.raj.in.citizenservices.json.objects.NearesthospitalBean;
import scrb.raj.in.citizenservices.utils.ActivityHelper;
import scrb.raj.in.citizenservices.utils.AppUtils;

public class FindNearenstHospital extends BaseActivity {
    RecyclerView hospitalList;
    LinearLayoutManager layoutManager;
    /**
     * The location helper is handed to AppUtils.getLocation, which returns the coordinates used
     * for the search.
     */
    ActivityHelper locationHelper;
    ConstraintLayout rootLayout;
    HospitalAdapter hospitalAdapter;
    ImageView backButton;
    /**
     * This initial map is replaced in onCreate by the map AppUtils.getLocation returns, which is
     * read through the "lat" and "lng" keys.
     */
    HashMap<String, String> locationParams = new HashMap<>();

    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_nearenst_hospital);
        rootLayout = findViewById(R.id.constraintFindNearestHospital);
        locationHelper = new ActivityHelper(this);
        hospitalList = findViewById(R.id.hospitalRecyclerView);
        hospitalList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        hospitalList.setLayoutManager(layoutManager);

        locationParams = AppUtils.getLocation(this, locationHelper);

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);


        // The search starts in onCreate with whatever location is available then, before the
        // permission check below runs.
        findNearestHospital(locationParams.get("lat") + "", locationParams.get("lng") + "");

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The check only shows a notice when fine location is denied. It does not request the
        // permission or repeat the search.
        checkLocationPermission();
    }

    public void checkLocationPermission() {
        if (PermissionActivity.isAnyPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // LENGTH_INDEFINITE keeps the notice up until the user taps the dismiss action.
            final Snackbar snackbar = Snackbar.make(rootLayout, R.string.location_permission_required_message, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.dismiss_label, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            }).show();
        }
    }

    // Requests a 3000 m buffer polygon around the given point
    public void findNearestHospital(String lat, String longt) {
        progressDialog.show();

        OkHttpClient okClient = new OkHttpClient();
        // Only the read timeout is raised, to two minutes, and connect and write keep the client
        // defaults.
        okClient.setReadTimeout(2, TimeUnit.MINUTES);
        // The longitude is spliced into the point's x position and the latitude into its y.
        // inSR=4326 takes degrees, and outSR and bufferSR 3857 make the distance of 3000 and the
        // returned polygon use that projection's units.
        String strUrl = "https://gistest1.rajasthan.gov.in/proxy/proxy.ashx?https://gistest1.rajasthan.gov.in/rajasthan/rest/services/Utilities/Geometry/GeometryServer/buffer?geometries=%7B%0D%0A++%22geometryType%22+%3A+%22esriGeometryPoint%22%2C%0D%0A++%22geometries%22+%3A%0D%0A++%5B%0D%0A++++%7B%22x%22+%3A+" + longt + "%2C+%22y%22+%3A+" + lat + "%7D%0D%0A++%5D%0D%0A%7D&inSR=4326&outSR=3857&bufferSR=3857&distances=3000&unit=&unionResults=true&geodesic=false&f=json";
        Log.d("FindNearenstHospital", "nearestHospital: strUrl" + strUrl);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(strUrl);
        requestBuilder.get();
        requestBuilder.addHeader("content-type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("cache-control", "no-cache");

        Request request = requestBuilder.build();

        try {
            // The callback runs off the UI thread; a non-successful response or empty geometries
            // dismiss the dialog, as there is no second request to do it.
            okClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Log.d("FindNearenstHospital", "onFailure: request:" + e.getMessage());
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String strResponse = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(strResponse);
                            // optJSONArray returns null instead of throwing when "geometries" is
                            // missing, and that case falls into the dismiss branch.
                            JSONArray geometryObject = jsonObject.optJSONArray("geometries");
                            if (geometryObject != null && geometryObject.length() > 0) {
                                // Only the first geometry is used, since unionResults=true asks
                                // the service to merge the buffers into one result.
                                JSONObject jsonObjectRings = geometryObject.getJSONObject(0);
                                if (jsonObjectRings != null) {
                                    Log.d("FindNearenstHospital", "onResponse: jsonObjectRings:" + jsonObjectRings);

                                    // The dialog stays up here because fetchNearbyHospitals
                                    // dismisses it when its own request finishes.
                                    fetchNearbyHospitals(jsonObjectRings.toString());
                                }
                            } else {
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        // The unread body is closed to release the connection before the dialog is
                        // dismissed.
                        response.body().close();
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Queries the hospitals that lie inside the buffer polygon
    private void fetchNearbyHospitals(String geometry) {
        // A new client with default timeouts is used, so this query does not get the two-minute
        // read timeout set for the buffer call.
        OkHttpClient okClient = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
        // The polygon JSON is inserted into the form body as-is. inSR=3857 matches the buffer's
        // output, outSR=4326 returns coordinates in degrees, and outFields limits attributes to
        // name and address.
        RequestBody body = RequestBody.create(mediaType, "where=CATEGORY%3D'Medical'%20AND%20SUBCATEGORY%3D%20'Hospital'&geometry=" + geometry + "&geometryType=esriGeometryPolygon&inSR=3857&spatialRel=esriSpatialRelIntersects&outFields=POI_NAME%2C%20ADDRESS&returnGeometry=True&outSR=4326&f=json");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://gistest1.rajasthan.gov.in/proxy/proxy.ashx?https%3A%2F%2Fgistest1.rajasthan.gov.in%2Frajasthan%2Frest%2Fservices%2FCitizen%2FSearchPOI_R%2FMapServer%2F10%2Fquery");
        requestBuilder.post(body);
        requestBuilder.header("User-Agent", "OkHttp Example");
        requestBuilder.addHeader("content-type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("postman-token", "a6a0a6c0-2053-8e09-5b2d-8d9944004bf1");

        okClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.d("FindNearenstHospital", "onFailure: " + e.getMessage());
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The dialog is dismissed on every response before the status is checked, ending
                // the loading state for the whole chain.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String fetchNearByHospital = response.body().string();

                    try {
                        JSONObject fetchNearByHospitalObject = new JSONObject(fetchNearByHospital);
                        // The TypeToken captures the generic List type so that Gson can build a
                        // list of NearesthospitalBean.
                        Type place = new TypeToken<List<NearesthospitalBean>>() {
                        }.getType();
                        // Only the "features" array is parsed, and a missing array throws
                        // JSONException, which is caught below without updating the list.
                        final List<NearesthospitalBean> hospital = new Gson().fromJson(String.valueOf(fetchNearByHospitalObject.getJSONArray("features")), place);
                        // The callback runs on an OkHttp worker thread, so the adapter is set on
                        // the UI thread where RecyclerView changes must happen.
                        FindNearenstHospital.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hospitalAdapter = new HospitalAdapter(hospital, FindNearenstHospital.this);
                                hospitalList.setAdapter(hospitalAdapter);
                            }
                        });

                        Log.d("FindNearenstHospital", "onResponse: " + hospital);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    response.body().close();
                }
            }
        });
    }
}
