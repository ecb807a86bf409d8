/*
 * Declares the app's HTTP endpoints as a Retrofit 1 interface, from whose annotations Retrofit
 * builds a working client at runtime. Each path is relative to the endpoint of the RestAdapter
 * that creates the proxy. The methods send their data in one of three ways: form fields, query
 * parameters, or a JSON body object. Every method but one ends in a Callback and runs
 * asynchronously, handing the parsed response or the error to that callback. saveActivity instead
 * returns its response directly and blocks the calling thread until the request finishes.
 */
package scrb.raj.in.citizenservices.services;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import scrb.raj.in.citizenservices.json.objects.CalendarResponse;
import scrb.raj.in.citizenservices.json.objects.ComplaintResponse;
import scrb.raj.in.citizenservices.json.objects.FaQList;
import scrb.raj.in.citizenservices.json.objects.JSONPostParams;
import scrb.raj.in.citizenservices.json.objects.LearningResponse;
import scrb.raj.in.citizenservices.json.objects.MyActivitiesResponse;
import scrb.raj.in.citizenservices.json.objects.NearesthospitalBean;
import scrb.raj.in.citizenservices.json.objects.Notification161Object;
import scrb.raj.in.citizenservices.json.objects.SafetyTips;
import scrb.raj.in.citizenservices.json.objects.TokenRegister;
import scrb.raj.in.citizenservices.pojo.AppUpdateInfoPojo;
import scrb.raj.in.citizenservices.pojo.UserVersion;
import scrb.raj.in.citizenservices.services_params.EmailVerifyResponse;
import scrb.raj.in.citizenservices.services_params.IdTypesResponse;
import scrb.raj.in.citizenservices.services_params.MobileVerifyResponse;
import scrb.raj.in.citizenservices.services_params.SaveActivityResponse;
import scrb.raj.in.citizenservices.services_params.WSPCountryConnect;
import scrb.raj.in.citizenservices.services_params.WSPDistrictOfficeConnect;
import scrb.raj.in.citizenservices.services_params.WSPGetFIR;
import scrb.raj.in.citizenservices.services_params.WSPLoginConnect;
import scrb.raj.in.citizenservices.services_params.WSPNatureOfComplaintConnect;
import scrb.raj.in.citizenservices.services_params.WSPPoliceContact;
import scrb.raj.in.citizenservices.services_params.WSPReqSedition;
import scrb.raj.in.citizenservices.services_params.WSPSaveCitizenTip;
import scrb.raj.in.citizenservices.services_params.WSPSearchRecordConnect;
import scrb.raj.in.citizenservices.services_params.WSPStateConnect;
import scrb.raj.in.citizenservices.services_params.WSPStateOfficeConnect;
import scrb.raj.in.citizenservices.services_params.WSPSubmitComplaintConnect;
import scrb.raj.in.citizenservices.services_params.wspDistrictConnect;

/**
 * Holds no state, and all behaviour comes from the method annotations, so changing a path, field
 * name or response type changes the request that is sent or how its reply is parsed.
 */
public interface ApiCaller {

    /**
     * Sends a POST whose data rides in the URL, not the body. Retrofit appends appName and
     * appVersion after the client_id already in the path, so appVersion("x", "2") requests
     * /app/Version?client_id=…&appName=x&appVersion=2.
     */
    @POST("/app/Version?client_id=YOUR_CLIENT_ID")
    void appVersion(@Query("appName") String appName,
                    @Query("appVersion") String appVersion,
                    Callback<AppUpdateInfoPojo> callback);

    /**
     * Posts the same app name and version as appVersion, but as form fields, and adds loginId; the
     * reply is mapped to UserVersion.
     */
    @FormUrlEncoded
    @POST("/user/Version?client_id=YOUR_CLIENT_ID")
    void userVersion(@Field("appName") String appName,
                     @Field("appVersion") String appVersion,
                     @Field("loginId") String loginId,
                     Callback<UserVersion> callback);

    @FormUrlEncoded
    @POST("/registerDevice.htm")
    void tokenRegister(@Field("token") String token,
                       @Field("device") String device,
                       @Field("ssoid") String ssoid,
                       @Field("appidentified") String appidentified,
                       @Field("imei") String imei,
                       @Field("appversion") String appversion,
                       @Field("langcd") String langcd,
                       @Field("appName") String appName,
                       Callback<TokenRegister> callback);

    /**
     * GET with the key fixed in the path and the other values as query parameters. The int radius
     * is written as digits, so a radius of 1500 becomes radius=1500 in the URL.
     */
    @GET("/api/place/nearbysearch/json?key=YOUR_API_KEY")
    void getNearbyHospital(@Query("location") String location,
                           @Query("radius") int radius,
                           @Query("types") String type,
                           @Query("name") String name,
                           Callback<NearesthospitalBean> callback);

    /**
     * Only the language code is sent, and the reply is mapped to FaQList.
     */
    @FormUrlEncoded
    @POST("/getfaq.htm")
    void getFaq(@Field("langcd") String lang,
                Callback<FaQList> callback);

    /**
     * Sends the email together with the one-time code, and the result comes back as
     * EmailVerifyResponse.
     */
    @FormUrlEncoded
    @POST("/emailverify.htm")
    void verifyEmail(@Field("email") String email,
                     @Field("emailOtp") String otp,
                     Callback<EmailVerifyResponse> callback);

    /**
     * Works like verifyEmail but for a mobile number, and also posts ssoId.
     */
    @FormUrlEncoded
    @POST("/mobileverify.htm")
    void verifyMobile(@Field("mobileNum") String mobileNumber,
                      @Field("mobileOtp") String otp,
                      @Field("ssoId") String ssoId,
                      Callback<MobileVerifyResponse> callback);

    @FormUrlEncoded
    @POST("/getActivities.htm")
    void myAcivities(@Field("langCd") String lc,
                     @Field("ssoId") String sso,
                     Callback<MyActivitiesResponse> callback);

    @FormUrlEncoded
    @POST("/getLearningVideo.htm")
    void learningVideo(@Field("langcd") String lc,
                       Callback<LearningResponse> callback);

    /**
     * The only synchronous method: with no Callback parameter, Retrofit 1 executes the request on
     * the calling thread and returns the parsed SaveActivityResponse, so callers need a background
     * thread. Failures arrive as a thrown RetrofitError instead of a failure callback.
     */
    @FormUrlEncoded
    @POST("/saveActivities.htm")
    SaveActivityResponse saveActivity(@Field("langcd") String lc,
                                      @Field("activityMessage") String activityMessage,
                                      @Field("loginId") String ssoId,
                                      @Field("activityId") String activityId);

    @FormUrlEncoded
    @POST("/getsafetytip.htm")
    void safetytip(@Field("langcd") String lc,
                   Callback<SafetyTips> callback);

    /**
     * Posts five fields, three of them sent under the names ps_cd, dist_cd and login_cd, which
     * differ from the Java parameter names.
     */
    @FormUrlEncoded
    @POST("/getAgenda.htm")
    void getAgenda(@Field("name") String name,
                   @Field("langcd") String language,
                   @Field("ps_cd") String pscd,
                   @Field("dist_cd") String discd,
                   @Field("login_cd") String logincd,
                   Callback<CalendarResponse> callback);

    /**
     * The reply is parsed as IdTypesResponse whatever detailsFor holds.
     */
    @FormUrlEncoded
    @POST("/getDropDownList.htm")
    void getIdTypes(@Field("langCd") String language,
                    @Field("detailsFor") String detailsFor,
                    Callback<IdTypesResponse> callback);

    /**
     * Posts eight form fields; the Java parameter statementId goes out as citizenStatementId.
     */
    @FormUrlEncoded
    @POST("/requeststatement.htm")
    void requestStatement(@Field("detail") String detail,
                          @Field("firNumber") String firNumber,
                          @Field("name") String name,
                          @Field("mobileNumber") String mobileNumber,
                          @Field("action") String action,
                          @Field("ssoid") String ssoid,
                          @Field("langcd") String langcd,
                          @Field("citizenStatementId") String statementId,
                          Callback<Notification161Object> callback);

    /**
     * Posts nine spatial-query fields as a form, and the reply is handed back as a String rather
     * than mapped to a response class.
     */
    @FormUrlEncoded
    @POST("/SearchPOI_R/MapServer/10/query")
    void getHospitalData(@Field("where") String where,
                         @Field("geometry") String geometry,
                         @Field("geometryType") String geometryType,
                         @Field("inSR") String inSr,
                         @Field("spatialRel") String spatialRel,
                         @Field("outFields") String outFields,
                         @Field("returnGeometry") String returnGeometry,
                         @Field("outSR") String outSr,
                         @Field("f") String f,
                         Callback<String> callback);

    /**
     * Sends the language code and login_cd, and the reply is mapped to ComplaintResponse.
     */
    @FormUrlEncoded
    @POST("/getComplaintList.htm")
    void complaint(@Field("langcd") String lc,
                   @Field("login_cd") String loginCd,
                   Callback<ComplaintResponse> callback);

    /* Connect API */

    @Headers("Content-Type: application/json")
    @POST("/mGetCitizenLoginDetailsConnect")
    void mGetCitizenLoginDetailsConnect(@Body JSONPostParams params,
                                        Callback<WSPLoginConnect> callback);

    /**
     * Hits the same path as mGetCitizenLoginDetailsConnect, but form-encodes the map with one
     * field per entry instead of sending a JSON body, so the caller picks the encoding the server
     * receives.
     */
    @FormUrlEncoded
    @POST("/mGetCitizenLoginDetailsConnect")
    void mGetCitizenLoginDetailsConnectJava(@FieldMap HashMap<String, String> params,
                                            Callback<WSPLoginConnect> callback);

    /**
     * From here on, each Connect method posts a JSONPostParams object as the body, serialized by
     * the adapter's converter, with an explicit JSON Content-Type header; only the path and the
     * response class change.
     */
    @Headers("Content-Type: application/json")
    @POST("/mGetServiceStatus")
    void mGetServiceStatus(@Body JSONPostParams params,
                           Callback<WSPSearchRecordConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mGetFIRStatus")
    void mGetFIRStatus(@Body JSONPostParams params,
                       Callback<WSPGetFIR> callback);

    @Headers("Content-Type: application/json")
    @POST("/mCountryConnect")
    void mCountryConnect(@Body JSONPostParams params,
                         Callback<WSPCountryConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mStateConnect")
    void mStateConnect(@Body JSONPostParams params,
                       Callback<WSPStateConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mDistrictConnect")
    void mDistrictConnect(@Body JSONPostParams params,
                          Callback<wspDistrictConnect> callback);

    /**
     * Maps to the same response class as mDistrictConnect, so both replies must fit
     * wspDistrictConnect.
     */
    @Headers("Content-Type: application/json")
    @POST("/mDistrictConnectWithoutPS")
    void mDistrictConnectWithoutPS(@Body JSONPostParams params,
                                   Callback<wspDistrictConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mStateOfficeConnect")
    void mStateOfficeConnect(@Body JSONPostParams params,
                             Callback<WSPStateOfficeConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mDistrictOfficeConnect")
    void mDistrictOfficeConnect(@Body JSONPostParams params,
                                Callback<WSPDistrictOfficeConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mNatureOfComplaintConnect")
    void mNatureOfComplaintConnect(@Body JSONPostParams params,
                                   Callback<WSPNatureOfComplaintConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mRegisterComplaintConnect")
    void mRegisterComplaintConnect(@Body JSONPostParams params,
                                   Callback<WSPSubmitComplaintConnect> callback);

    @Headers("Content-Type: application/json")
    @POST("/mPoliceStationContact")
    void mPoliceStationContact(@Body JSONPostParams params,
                               Callback<WSPPoliceContact> callback);

    @Headers("Content-Type: application/json")
    @POST("/mReqSedition")
    void mReqSedition(@Body JSONPostParams params,
                      Callback<WSPReqSedition> callback);

    @Headers("Content-Type: application/json")
    @POST("/mSaveCitizenTip")
    void mSaveCitizenTip(@Body JSONPostParams params,
                         Callback<WSPSaveCitizenTip> callback);
}
