/*
 * Cancels one resale posting over the network and reports the result to a listener. The
 * constructor loads the ticket from a file named in the extras. deleteResale then queues an
 * authenticated DELETE whose access-token header depends on the ticket's source. This model is the
 * request's listener, so onResponse and onError forward to the TmxCancelResaleListener given to
 * setListener, and a success also sends analytics. clearState drops the listener, context and
 * presenter, after which a late response is only logged.
 */
package com.dranotix.tickets.resale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventanalytic.AnalyticsApi;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TmxCancelResaleModel implements TmxNetworkRequestListener {

    private static final String TAG = TmxCancelResaleModel.class.getSimpleName();
    private Context mContext;
    private TmxCancelResalePresenter mPresenter;
    private TmxCancelResaleListener mListener;
    private TmxEventTicketsResponseBody.EventTicket mEventTicket;
    private TmxNetworkRequestQueue mRequestQueue;

    public TmxCancelResaleModel(
            Context context, TmxCancelResalePresenter presenter, Bundle extras) {
        mContext = context;
        mPresenter = presenter;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);

        if (extras != null) {
            // Only the first ticket in the stored list is used; when the extras are absent or the
            // list is empty, an empty EventTicket is used instead, so later field reads do not
            // meet a null ticket.
            String cancelResaleFileName = extras.getString("cancelled_event_ticket");
            List<TmxEventTicketsResponseBody.EventTicket> ticketLinks = PresenceSdkFileUtils.retrieveTicketList(mContext, cancelResaleFileName);
            if (!ticketLinks.isEmpty()) {
                mEventTicket = ticketLinks.get(0);
            }
        }
        if (mEventTicket == null) {
            mEventTicket = new TmxEventTicketsResponseBody.EventTicket();
        }
    }

    @Override
    public void onError(int statusCode, String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], " +
                "error = [" + error + "]");

        // Without a listener, because none was set or clearState removed it, the error is only
        // logged.
        if (mListener == null) {
            return;
        }
        mListener.onResaleDeleteFailed();
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");

        // Success is reported with the posting id before analytics are sent; without a listener
        // both steps are skipped.
        if (mListener == null) {
            return;
        }
        mListener.onResaleDeleteSuccess(mEventTicket.mPostingId);
        sendResaleCancelAnalyticsEvent();
    }

    private void sendResaleCancelAnalyticsEvent() {
        Log.d(TAG, "sendResaleCancelAnalyticsEvent() called");
        Intent analyticsIntent = new Intent();
        Bundle extras = new Bundle();

        if( mEventTicket == null)return;

        // Each ticket field goes under its analytics action-data key; EVENT_DATE is filled from
        // mEventDescription.
        extras.putString(UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.getActionDataName(), mEventTicket.mPostingId);
        extras.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(), mEventTicket.mEventId);
        extras.putString(UserAnalyticsActions.ActionData.EVENT_NAME.getActionDataName(), mEventTicket.mEventName);
        extras.putString(UserAnalyticsActions.ActionData.EVENT_IMAGE_URL.getActionDataName(), mEventTicket.mEventImageLink);
        extras.putString(UserAnalyticsActions.ActionData.EVENT_DATE.getActionDataName(), mEventTicket.mEventDescription);
        extras.putString(UserAnalyticsActions.ActionData.EVENT_ARTIST_ID.getActionDataName(), mEventTicket.mArtistId);
        extras.putString(UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME.getActionDataName(), mEventTicket.mArtistName);
        analyticsIntent.putExtras(extras);

        UserAnalyticsDelegate.INSTANCE.getHandler().sendAnalyticsEvent(new UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_RESALECANCELLED.getActionName(),extras));

            // The proxy tracking call needs a context, so it is skipped once clearState has
            // cleared mContext.
            if (null != mContext && null != this.mContext.getApplicationContext()) {
                AnalyticsApi analyticsApi = TmxProxyAnalyticsApi.getInstance(mContext);
                analyticsApi.trackPostingCancelled(mEventTicket.mResaleListedCount, mEventTicket.mPostingId);
            }
    }

    public void clearState() {
        Log.d(TAG, "clearState() called");

        mListener = null;
        mContext = null;
        mPresenter = null;
    }

    public void deleteResale() {
        Log.d(TAG, "deleteResale() called");

        // The listener hears that the cancel has started before the request is queued.
        if (mListener != null) {
            mListener.onResaleDeleteStarted();
        }

        String url = ResaleUrlUtils.getCancelPostingsUrl(mEventTicket);

        // The request is a DELETE; the empty string is its body.
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.DELETE,
                url, "", new TmxNetworkResponseListener(this),
                new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() {
                // Starts from the base request's headers, or from a new map when it has none, and
                // adds one access-token header that matches the ticket's source.
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                // Each branch prefers the token that TokenManager holds for the context and falls
                // back to the token the presenter read from the extras. When context and presenter
                // are both cleared, or the source is null or another value, no token header is
                // added.
                if (TmxCancelResaleModel.this.mEventTicket.getSource() != null) {
                    switch (TmxCancelResaleModel.this.mEventTicket.getSource()) {
                        case HOST:
                            if (TmxCancelResaleModel.this.mContext != null) {
                                headers.put("Access-Token-Host",
                                        TokenManager.getInstance(TmxCancelResaleModel.this.mContext)
                                                .getAccessToken(TMLoginApi.BackendName.HOST));
                            } else if (TmxCancelResaleModel.this.mPresenter != null) {
                                headers.put("Access-Token-Host",
                                        TmxCancelResaleModel.this.mPresenter.getHostAccessToken());
                            }
                            break;
                        case ARCHTICS:
                            if (TmxCancelResaleModel.this.mContext != null) {
                                headers.put("Access-Token-Archtics",
                                        TokenManager.getInstance(TmxCancelResaleModel.this.mContext)
                                                .getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                            } else if (TmxCancelResaleModel.this.mPresenter != null) {
                                headers.put("Access-Token-Archtics",
                                        TmxCancelResaleModel.this.mPresenter.getArchticsAccessToken());
                            }
                            break;
                        case MICROFLEX:
                            if (TmxCancelResaleModel.this.mContext != null) {
                                headers.put("Access-Token-Mfx",
                                        TokenManager.getInstance(TmxCancelResaleModel.this.mContext)
                                                .getAccessToken(TMLoginApi.BackendName.MICROFLEX));
                            } else if (TmxCancelResaleModel.this.mPresenter != null) {
                                headers.put("Access-Token-Mfx",
                                        TmxCancelResaleModel.this.mPresenter.getMfxAccessToken());
                            }
                            break;
                    }
                }
                return headers;
            }
        };
        // A source equals at most one of these constants, so at most one backend flag is enabled,
        // and none for a null or other source.
        request.enableHostRequest(mEventTicket.getSource() == EventSource.HOST);
        request.enableArchticsRequest(mEventTicket.getSource() == EventSource.ARCHTICS);
        request.enableMfxRequest(mEventTicket.getSource() == EventSource.MICROFLEX);

        // Tags the request with CANCEL_RESELL before it joins the shared queue.
        request.setTag(RequestTag.CANCEL_RESELL);
        mRequestQueue.addNewRequest(request);
    }

    public void setListener(TmxCancelResaleListener tmxCancelResaleListener) {
        Log.d(TAG, "setListener() called with: tmxCancelResaleListener = [" +
                tmxCancelResaleListener + "]");

        // Must be set before deleteResale, or the started and result callbacks are skipped.
        mListener = tmxCancelResaleListener;
    }
}
