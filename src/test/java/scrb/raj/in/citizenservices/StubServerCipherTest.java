/*
 * Checks the state list request end to end. A JSON map of parameters is turned into a seed by
 * MCoCoRy, posted through a Retrofit RestAdapter over OkHttp, and answered by the server that
 * StubServerRule sets up. loadStates blocks until the asynchronous callback has stored a response,
 * so each test can assert on the parsed WSPStateConnect and on what StubServer recorded as
 * received.
 */
package scrb.raj.in.citizenservices;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.services_params.WSPStateConnect;
import scrb.raj.in.citizenservices.utils.MCoCoRy;
import standin.server.StubServer;
import standin.server.StubServerRule;

/**
 * The state list the complaint dashboard loads (DashboardActivity.loadStates), through the seed
 * cipher and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerCipherTest {

    /**
     * services/ApiCaller's declaration of mStateConnect: ApiCaller itself is out of the compile
     * until its other response classes are written.
     */
    interface ApiCaller {
        /**
         * The parameters go out as a JSON body, and Retrofit hands either the parsed
         * WSPStateConnect or a RetrofitError to the callback.
         */
        @Headers("Content-Type: application/json")
        @POST("/mStateConnect")
        void mStateConnect(@Body JSONPostParams params, Callback<WSPStateConnect> callback);
    }

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Sends one request carrying the given seed and returns the parsed answer once the callback
     * has stored it.
     */
    private WSPStateConnect loadStates(String seed) throws InterruptedException {
        ApiCaller api = new RestAdapter.Builder()
                .setClient(new OkClient(new OkHttpClient()))
                .setEndpoint("https://police.rajasthan.gov.in/citizen/mWebService/")
                .build().create(ApiCaller.class);
        // The seed is the only entry in the map, which JSONPostParams receives together with
        // "LOGIN".
        Map<String, String> post = new HashMap<>();
        post.put("seed", seed);
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals; the array lets it hand the result back.
        WSPStateConnect[] answer = new WSPStateConnect[1];
        api.mStateConnect(new JSONPostParams("LOGIN", post), new Callback<WSPStateConnect>() {
            @Override
            public void success(WSPStateConnect states, Response response) {
                answer[0] = states;
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        });
        // The callback runs asynchronously, so without this wait answer[0] would still be null on
        // return.
        server.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void statesComeThroughTheSeedCipher() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("state", "27");
        params.put("m_service", "mStateConnect");
        // Encodes the JSON of the two entries, for example
        // {"state":"27","m_service":"mStateConnect"} in whatever order HashMap yields, using
        // MCoCoRy in ENCODE mode.
        String seed = new MCoCoRy().crypt(RuntimeEnvironment.getApplication(), new Gson().toJson(params), "ENCODE");

        WSPStateConnect states = loadStates(seed);

        assertEquals("200", states.getSTATUS_CODE());
        assertEquals("RAJASTHAN", states.getStates().get(0).STATE);
        // Reading state 27 back from the recorded request shows that the seed carried the
        // parameters through to the server.
        assertEquals("27", StubServer.received("/citizen/mWebService/mStateConnect").get(0).params.get("state"));
    }

    @Test
    public void aBadSeedGetsAnErrorStatus() throws Exception {
        // A seed that is not MCoCoRy output still gets a parsed reply, with status 400 rather than
        // a failure.
        assertEquals("400", loadStates("not a seed").getSTATUS_CODE());
    }
}
