package scrb.raj.in.citizenservices.utils;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Interceptor of the telephone directory's client: logs each answer's status and passes it on.
 */
public class ResponseConverter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A failed call throws here and is not logged.
        Response response = chain.proceed(chain.request());
        // This logs the URL of the request that produced the answer, which can differ from the
        // original after a redirect.
        AppUtils.log("response " + response.code() + " " + response.request().urlString());
        return response;
    }
}
