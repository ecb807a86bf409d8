/*
 * Declares the sign-in requests as asynchronous form posts: a username and password login, and a
 * two-step aadhar flow in which aadharSendOtp runs first and aadharOtpVerify then confirms the
 * code.
 */
package scrb.raj.in.citizenservices.services;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import scrb.raj.in.citizenservices.services_params.AadharOtpResponse;
import scrb.raj.in.citizenservices.services_params.AadharVerifyOtpResponse;
import scrb.raj.in.citizenservices.services_params.SsoLoginResponse;

public interface LoginApi {

    /**
     * Both fields go in the request body, not the URL, because the method is form-url-encoded.
     */
    @FormUrlEncoded
    @POST("/ssoauth.htm")
    void ssoLogin(@Field("username") String username,
                  @Field("pass") String pass,
                  Callback<SsoLoginResponse> callback);

    @FormUrlEncoded
    @POST("/aadharotp.htm")
    void aadharSendOtp(@Field("aadharnumber") String aadharnumber,
                       Callback<AadharOtpResponse> callback);

    /**
     * trxId must be the transaction id returned for the same aadharnumber by aadharSendOtp; the
     * otp is the code the user received.
     */
    @FormUrlEncoded
    @POST("/vaadharotp.htm")
    void aadharOtpVerify(@Field("aadharnumber") String aadharnumber,
                         @Field("transactionId") String trxId,
                         @Field("otp") String otp,
                         Callback<AadharVerifyOtpResponse> callback);
}
