/*
 * A Retrofit interface: collect is resolved against the base URL of the Retrofit instance that
 * creates it.
 */
package com.dranotix.voltron;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The analytics collection endpoint: one hit, its parameters form-encoded. */
public interface GoogleAnalyticsApi {
    /**
     * Each map entry becomes one form field; the reply stays a raw ResponseBody.
     */
    @FormUrlEncoded
    @POST("collect")
    Call<ResponseBody> trackData(@FieldMap Map<String, String> body);
}
