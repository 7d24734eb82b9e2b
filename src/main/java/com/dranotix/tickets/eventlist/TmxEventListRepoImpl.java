/*
 * Builds and queues the GET request that fetches the event list, attaching whichever access tokens
 * the token manager holds for the host, Archtics and Microflex backends. Headers are assembled in
 * an anonymous subclass each time the request asks for them, while the per-backend enable flags
 * are fixed when getEventList runs. Responses and errors both reach the caller's listener through
 * the response and error listener wrappers.
 */
package com.dranotix.tickets.eventlist;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.TMTicketsBrandingColor;

import java.util.HashMap;
import java.util.Map;

public class TmxEventListRepoImpl implements TmxEventListRepo {
    private TmxNetworkRequestQueue mRequestQueue;
    private Context mContext;
    public TmxEventListRepoImpl(Context context,TmxNetworkRequestQueue requestQueue){
        mContext=context;
        mRequestQueue=requestQueue;
    }

    /**
     * Joins the base URL, the config path and "/events.json" with no separator added, so any slash
     * between parts must come from the constants themselves.
     */
    private String getEventsUrl(){
        return TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG +
                "/events.json";
    }

    @Override
    public void getEventList(TmxNetworkRequestListener listener) {
         final String url=getEventsUrl();

         TmxNetworkRequest request=new TmxNetworkRequest(mContext,
                 Request.Method.GET, url, "",
                 new TmxNetworkResponseListener(listener),
                 new TmxNetworkResponseErrorListener(listener)){

             @Override
             public Map<String, String> getHeaders() {
                 // Starts from the parent's headers, or from an empty map when the parent returns
                 // null, so the puts below always have a map.
                 Map<String, String> headers = super.getHeaders();
                 if (headers == null) {
                     headers = new HashMap<>();
                 }
                 String locale=headers.get("Accept-Language");
                 // An es-MX language header is replaced with en-US; any other value, or none,
                 // passes through unchanged.
                 if (locale != null && locale.equalsIgnoreCase("es-MX")){
                     headers.put("Accept-Language","en-US");
                 }
                 String hostToken=getHostAccessToken();
                 // With a host token, Authorization becomes "Bearer <host token>"; the Microflex
                 // step below may overwrite it.
                 if(!TextUtils.isEmpty(hostToken)){
                     headers.put("Authorization","Bearer " + hostToken);
                     headers.put("Access-Token-Host",hostToken);
                 }
                 String archticsTaken=getArchticsAccessToken();
                 // The branding color header is sent only when an Archtics token exists.
                 if(!TextUtils.isEmpty(archticsTaken)){
                     headers.put("Access-Token-Archtics",archticsTaken);
                     headers.put("x-tmx-branding-color", TMTicketsBrandingColor.getHexBrandingColor(mContext));
                 }
                 String mfxToken=getMfxAccessToken();
                 // Runs after the host step, so when both host and Microflex tokens are present
                 // Authorization ends up carrying the Microflex token while Access-Token-Host
                 // still holds the host one.
                 if (!TextUtils.isEmpty(mfxToken)){
                     String accessTokenWithBearer="Bearer " + mfxToken;
                     headers.put("Access-Token-Mfx",mfxToken);
                     headers.put("Authorization",accessTokenWithBearer);
                 }
                 if (TicketsSDKSingleton.INSTANCE.needInvalidateCache()) {
                     headers.put("Cache-Control", "must-revalidate");
                 }
                 String globalId = UserInfoManager.getInstance(mContext)
                         .getGlobalUserId();
                 // The global user id header is skipped only when the id is null; an empty id is
                 // still sent.
                 if (globalId != null) {
                     headers.put("X-Tmx-Global-User-Id", globalId);
                 }
                 return headers;
             }
         };

         // Each flag is true when that backend's token is non-empty at this moment; getHeaders
         // reads the tokens again when the request builds its headers.
         request.enableHostRequest(!TextUtils.isEmpty(getHostAccessToken()));
         request.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));
         request.enableMfxRequest(!TextUtils.isEmpty(getMfxAccessToken()));
         request.setTag(RequestTag.GET_ALL_EVENTS);
         mRequestQueue.addNewRequest(request);
    }

    private String getHostAccessToken() {
         return TokenManager.getInstance(mContext).getAccessToken( TMLoginApi.BackendName.HOST);
    }

    private String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken( TMLoginApi.BackendName.ARCHTICS);
    }
    private String getMfxAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken( TMLoginApi.BackendName.MICROFLEX);

    }

}
