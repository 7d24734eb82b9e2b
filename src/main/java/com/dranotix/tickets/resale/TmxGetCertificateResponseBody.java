/*
 * Parses a JSON response carrying an id and a certificate value with Gson, and a key absent from
 * the JSON leaves its getter returning null.
 */
package com.dranotix.tickets.resale;

import com.google.gson.GsonBuilder;

import com.google.gson.annotations.SerializedName;

class TmxGetCertificateResponseBody {
    @SerializedName("id")
    private String mId;
    @SerializedName("value")
    private String mCertificate;

    public TmxGetCertificateResponseBody() {
    }

    public final static TmxGetCertificateResponseBody fromJson(String json) {
        return (TmxGetCertificateResponseBody) new GsonBuilder().create().fromJson(json, TmxGetCertificateResponseBody.class);
    }

    public String getCertificate() {
        return mCertificate;
    }

    public String getId() {
        return mId;
    }
}
