package scrb.raj.in.citizenservices.services;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import scrb.raj.in.citizenservices.services_params.WomanSafetyResponse;

public interface WomanSafetyApi
{
    @Multipart
    @POST("/womensafety.htm")
    void reportVehicle(@Part("source") TypedString title,
                       @Part("destination") TypedString image,
                       @Part("pic") TypedString eventType,
                       @Part("vid") TypedString contactNumber,
                       @Part("vnum") TypedString citizenlocation,
                       @Part("contact1") TypedString date,
                       @Part("contact2") TypedString time,
                       @Part("contact3") TypedString priority,
                       @Part("contact4") TypedString routedPS,
                       @Part("contact5") TypedString routedSHO,
                       @Part("username") TypedString status,
                       @Part("token") TypedString token,
                       @Part("img") TypedFile img,
                       @Part("videofile") TypedFile vid,
                       Callback<WomanSafetyResponse> callback);



}
