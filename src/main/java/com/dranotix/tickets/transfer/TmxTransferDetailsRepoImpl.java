/*
 * Requests Archtics transfer details over the shared network queue. The constructor captures the
 * queue and both backend access tokens once. getTransferDetailsArchtics builds a GET request for
 * the transfer-details URL and adds the Archtics token as a header. It then flags which backends
 * are logged in, tags the request and enqueues it. Success and failure reach the caller's listener
 * through the response and error wrapper listeners.
 */
package com.dranotix.tickets.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.util.TransferUrlUtils;

import java.util.HashMap;
import java.util.Map;

public class TmxTransferDetailsRepoImpl implements TmxTransferDetailsRepo {
    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;
    private String mAccessTokenHost;
    private String mAccessTokenArchtics;

    /**
     * The tokens are read only here, so a token that changes after construction is not seen by
     * this instance.
     */
    public TmxTransferDetailsRepoImpl(Context context) {
        mContext = context;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
        mAccessTokenHost = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mAccessTokenArchtics = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    private String getArchticsAccessToken() {
        return mAccessTokenArchtics;
    }

    private String getHostAccessToken() {
        return mAccessTokenHost;
    }

    @Override
    public void getTransferDetailsArchtics(String transferId, TmxNetworkRequestListener listener) {
        final String url = TransferUrlUtils.createArchticsTransferDetailsUrl(transferId);
        TmxNetworkRequest requestNewPass = new TmxNetworkRequest(mContext, Request.Method.GET, url, "",
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {

            @Override
            public Map<String, String> getHeaders() {
                // Starts from the base headers, or from a new map when the base returns null. The
                // Archtics token is added only when it is non-empty, so a request without that
                // token carries no empty header.
                Map<String, String> customHeaders = super.getHeaders();
                if (customHeaders == null) {
                    customHeaders = new HashMap<>();
                }
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    customHeaders.put("Access-Token-Archtics", getArchticsAccessToken());
                }
                return customHeaders;
            }
        };
        // Login state is checked at call time for each request, unlike the access tokens, which
        // were fixed at construction.
        requestNewPass.enableHostRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.HOST));
        requestNewPass.enableArchticsRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.ARCHTICS));
        requestNewPass.enableMfxRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.MICROFLEX));
        // Marks the request in the queue with GET_TRANSFER_INFO before it is added.
        requestNewPass.setTag(RequestTag.GET_TRANSFER_INFO);
        mRequestQueue.addNewRequest(requestNewPass);
    }
}
