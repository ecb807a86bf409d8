/*
 * Declares the profile requests. Two overloads post to the same profile-update path, one as
 * multipart with a photo part and one as a plain form, and a third request looks up police
 * stations by district.
 */
package scrb.raj.in.citizenservices.services;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.mime.TypedFile;

import scrb.raj.in.citizenservices.json.objects.ProfileUpdateResponse;
import scrb.raj.in.citizenservices.services_params.PoliceStationResponse;

public interface ProfileApi {

    /**
     * Each map entry becomes its own multipart part beside the uploadedFile photo; the form
     * overload below sends the same map without a file.
     */
    @Multipart
    @POST("/updateCitizenProfile.htm")
    void updateProfile(@PartMap Map<String, String> params,
                       @Part("uploadedFile") TypedFile photo,
                       Callback<ProfileUpdateResponse> callback);

    @FormUrlEncoded
    @POST("/updateCitizenProfile.htm")
    void updateProfile(@FieldMap Map<String, String> params,
                       Callback<ProfileUpdateResponse> callback);

    @FormUrlEncoded
    @POST("/getpolicestationsByName.htm")
    void getPoliceStationByName(@Field("district") String district,
                                @Field("langCd") String langCd,
                                Callback<PoliceStationResponse> callback);
}
