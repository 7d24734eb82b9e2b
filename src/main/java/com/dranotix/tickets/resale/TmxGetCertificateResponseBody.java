package com.dranotix.tickets.resale;

import im.d_2;

import jm.b_2;

/**
 * Certificate returned by the server; the id and value together identify the key used for
 * encryption.
 */
class TmxGetCertificateResponseBody {
    @b_2("id")
    private String mId;
    @b_2("value")
    private String mCertificate;

    public TmxGetCertificateResponseBody() {
    }

    /**
     * Fields stay null when missing from the JSON.
     */
    public final static TmxGetCertificateResponseBody fromJson(String json) {
        return (TmxGetCertificateResponseBody) new d_2().a().d(TmxGetCertificateResponseBody.class, json);
    }

    public String getCertificate() {
        return mCertificate;
    }

    public String getId() {
        return mId;
    }
}
