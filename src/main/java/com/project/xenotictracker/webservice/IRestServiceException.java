/*
 * Declares a form-encoded POST to the relative path "sendException" that sends seven device and
 * app fields as strings and returns the response body as a String Call.
 */
package com.project.xenotictracker.webservice;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRestServiceException {

    /**
     * Form encoding percent-escapes every value, so "x & y: z!" is sent as x%20%26%20y%3A%20z%21.
     */
    @FormUrlEncoded
    @POST("sendException")
    Call<String> sendException(
            @Field("androidVersion") String androidVersion,
            @Field("sdkVersion") String sdkVersion,
            @Field("phoneModel") String phoneModel,
            @Field("internetType") String internetType,
            @Field("appVersion") String appVersion,
            @Field("appVersionCode") String appVersionCode,
            @Field("message") String message);
}
