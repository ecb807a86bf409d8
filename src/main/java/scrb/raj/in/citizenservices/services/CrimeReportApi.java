/*
 * Declares one asynchronous multipart upload: a media file is sent as the part named data, while
 * nineteen text values describing the report travel as query parameters in the URL rather than as
 * parts.
 */
package scrb.raj.in.citizenservices.services;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface CrimeReportApi {

    /**
     * The reply is delivered to the callback as a String.
     */
    @Multipart
    @POST("/UploadCRData.aspx")
    void crimeReport(
            @Query("name") String name,
            @Query("address") String address,
            @Query("thanaid") String thanaid,
            @Query("captureTime") String captureTime,
            @Query("simId") String simId,
            @Query("remark") String remark,
            @Query("lo") String lo,
            @Query("la") String la,
            @Query("location") String location,
            @Query("city") String city,
            @Query("thana") String thana,
            @Query("imei") String imei,
            @Query("fileType") String fileType,
            @Query("manu") String manu,
            @Query("model") String model,
            @Query("category") String category,
            @Query("checkSum") String checkSum,
            @Query("version") String version,
            @Query("mobileno") String mobileno,
            @Part("data") TypedFile mediaFile,
            Callback<String> callback);
}
