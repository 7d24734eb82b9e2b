package com.dranotix.tickets.login.config;

import android.text.TextUtils;

import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.util.Log;

import java.io.Serializable;

/**
 * Configuration class to talk with a login backend.
 * The first two constructors are used to connect with backend {@link TMLoginApi.BackendName#HOST}
 * The third constructor is used to connect with backend {@link TMLoginApi.BackendName#ARCHTICS}
 */
public class TMLoginConfiguration implements Serializable {
    /**
     * Used only as the log tag for the blank-field reports made by the copy constructor.
     */
    private static final String TAG = TMLoginConfiguration.class.getSimpleName();


    // Common properties
    final String mConsumerKey;
    final String mConsumerSecret;
    private final String mCallbackUrl;

    /**
     * Fixed by the constructor that was used: the first two give HOST, the third gives ARCHTICS,
     * and the copy constructor keeps the source's value.
     */
    private final TMLoginApi.BackendName mBackendName; // Specifies target backend

    /**
     * Not final and not given a default here, so it is null until a constructor sets it.
     */
    String mUwdApiKey;
    /**
     * Defaults to an empty string, so host configurations keep "" rather than null.
     */
    String mArchticsApiKey = "";

    /**
     * The launch and web view URLs stay "" unless the six-argument host constructor sets them.
     */
    private String mLaunchURL = "";

    private String mWebViewURL = "";

    /**
     * The team, venue and attraction fields stay "" for host configurations. Only the Archtics
     * constructor fills them.
     */
    private String mSportTeamName = "";
    private String mTeamVenueId = "";
    private String mTeamAttractionId = "";

    /**
     * Constructor for the host backend
     *
     * @param clientId         Consumer key
     * @param clientSecret     Consumer secret
     * @param callbackUrl      Callback URL
     * @param warningDetection UWD API key
     */
    public TMLoginConfiguration(final String clientId,
                                final String clientSecret,
                                final String callbackUrl,
                                final String warningDetection) {
        mConsumerSecret = clientSecret;
        mConsumerKey = clientId;
        mCallbackUrl = callbackUrl;
        mUwdApiKey = warningDetection;
        mBackendName = TMLoginApi.BackendName.HOST;
    }

    /**
     * Constructor for the host backend
     *
     * @param clientId         Consumer key
     * @param clientSecret     Consumer secret
     * @param callbackUrl      Callback URL
     * @param warningDetection UWD API key
     * @param launchURL        Launch URL
     * @param webViewURL       Web view URL
     */
    public TMLoginConfiguration(final String clientId,
                                final String clientSecret,
                                final String callbackUrl,
                                final String warningDetection,
                                final String launchURL,
                                final String webViewURL) {
        mConsumerSecret = clientSecret;
        mConsumerKey = clientId;
        mCallbackUrl = callbackUrl;
        mUwdApiKey = warningDetection;
        mBackendName = TMLoginApi.BackendName.HOST;
        mLaunchURL = launchURL;
        mWebViewURL = webViewURL;
    }

    /**
     * Constructor for the Archtics backend
     *
     * @param clientId          Consumer key
     * @param clientSecret      Consumer secret
     * @param callbackUrl       Callback URL
     * @param warningDetection  UWD API key
     * @param ApiKey            Archtics API key
     * @param TeamName          Sports team name
     * @param venueId           Team venue ID
     * @param attractionID      Team attraction ID
     */
    public TMLoginConfiguration(final String clientId,
                                final String clientSecret,
                                final String callbackUrl,
                                final String warningDetection,
                                final String ApiKey,
                                final String TeamName,
                                final String venueId,
                                final String attractionID) {
        // Does not set the launch or web view URL, so Archtics configurations keep "" for both.
        mConsumerSecret = clientSecret;
        mConsumerKey = clientId;
        mCallbackUrl = callbackUrl;
        mUwdApiKey = warningDetection;
        mSportTeamName = TeamName;
        mTeamVenueId = venueId;
        mTeamAttractionId = attractionID;
        mArchticsApiKey = ApiKey;
        mBackendName = TMLoginApi.BackendName.ARCHTICS;
    }

    public String getSportTeamName() {
        return mSportTeamName;
    }

    public String getVenueId() {
        return mTeamVenueId;
    }

    public String getAttractionId() {
        return mTeamAttractionId;
    }

    public final TMLoginApi.BackendName getBackendName() {
        return mBackendName;
    }

    public String getConsumerKey() {
        return mConsumerKey;
    }

    public String getLaunchURL() {
        return mLaunchURL;
    }

    public String getWebViewURL() {
        return mWebViewURL;
    }

    /**
     * Copies the given configuration. The Archtics fields are only copied from an Archtics configuration.
     */
    public TMLoginConfiguration(TMLoginConfiguration srcLoginConfiguration) {
        // These two blanks are immediate defaults. The UWD key is overwritten below in every case,
        // but the Archtics key is only overwritten for an Archtics source.
        mUwdApiKey = "";
        mArchticsApiKey = "";

        // A blank key is only logged and is still copied. Copying never fails on empty fields.
        if (TextUtils.isEmpty(srcLoginConfiguration.mUwdApiKey)) {
            Log.e(TAG, "TMLoginConfiguration: UWD API key left blank");
        }

        // For a host source the Archtics fields keep their "" defaults, even if the source held
        // other values.
        if (TMLoginApi.BackendName.ARCHTICS == srcLoginConfiguration.mBackendName) {
            // Report blank Archtics fields
            if (TextUtils.isEmpty(srcLoginConfiguration.mSportTeamName)) {
                // Because this is an else-if, a blank Archtics key is not reported when the team
                // name is also blank.
                Log.e(TAG, "TMLoginConfiguration: Sports Team name left blank");
            } else if (TextUtils.isEmpty(srcLoginConfiguration.mArchticsApiKey)) {
                Log.e(TAG, "TMLoginConfiguration: Archtics API key left blank");
            }
            mArchticsApiKey = srcLoginConfiguration.mArchticsApiKey;
            mSportTeamName = srcLoginConfiguration.mSportTeamName;
            mTeamVenueId = srcLoginConfiguration.mTeamVenueId;
            mTeamAttractionId = srcLoginConfiguration.mTeamAttractionId;
        }


        mConsumerKey = srcLoginConfiguration.mConsumerKey;
        mConsumerSecret = srcLoginConfiguration.mConsumerSecret;
        mCallbackUrl = srcLoginConfiguration.mCallbackUrl;
        mUwdApiKey = srcLoginConfiguration.mUwdApiKey;
        mBackendName = srcLoginConfiguration.mBackendName;
        // The URLs are copied for both backends, so an Archtics copy carries whatever the source
        // holds, normally "".
        mLaunchURL = srcLoginConfiguration.getLaunchURL();
        mWebViewURL = srcLoginConfiguration.getWebViewURL();
    }
}
