/*
 * Declares a Retrofit endpoint that sends a vehicle report as one multipart POST. Route, media and
 * contact details go as text parts, and an image and a video go as file parts. The parsed reply is
 * handed to a callback.
 */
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
    void reportVehicle(@Part("source") TypedString source,
                       @Part("destination") TypedString destination,
                       @Part("pic") TypedString pic,
                       @Part("vid") TypedString vid,
                       @Part("vnum") TypedString vehicleNumber,
                       @Part("contact1") TypedString contact1,
                       @Part("contact2") TypedString contact2,
                       @Part("contact3") TypedString contact3,
                       @Part("contact4") TypedString contact4,
                       @Part("contact5") TypedString contact5,
                       @Part("username") TypedString username,
                       @Part("token") TypedString token,
                       @Part("img") TypedFile img,
                       @Part("videofile") TypedFile videoFile,
                       Callback<WomanSafetyResponse> callback);



}
