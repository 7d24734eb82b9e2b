/*
 * Holds the app-wide ticketing and login configuration as one lazily created instance, filled
 * mainly by setConfiguration when an ApigeeConfigurationData payload arrives through the
 * ApigeeSetter interface. setConfiguration builds host and archtics TMLoginConfiguration objects
 * with ApigeeResponseMapper and stores them in TmxLoginConfigManager. It also copies
 * modern-accounts, MFA, transfer, banner and feature flags into fields, and pushes some values
 * into other singletons: the analytics proxy, GameDayManager, the NTP host constant and the brand
 * logo helper. The getters and is-checks then answer from those fields, with region checks derived
 * from the locale string and the host environment. Fields keep their defaults until
 * setConfiguration runs, and the UK checks stay false until setHostEnvironment is given
 * HostEnvironment.UK.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMApigeeConfig;
import com.dranotix.authenticationsdk.VenueSuppressionRule;
import com.dranotix.tickets.R;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.dranotix.tickets.login.config.TmxLoginConfigManager;
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter;
import com.dranotix.tickets.util.BrandLogoHelper;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.LocaleHelper;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most state is public mutable fields or private fields written by setConfiguration. Only the
 * API-key and login-configuration accessors are synchronized, so other fields have no locking of
 * their own.
 */
public final class ConfigManager implements ApigeeSetter {

    private static final String TAG = "ConfigManager";
    private static ConfigManager mInstance;
    private final ConfigurationWrapper configurationWrapper;
    private final TmxLoginConfigManager mLoginConfigManager;
    /**
     * Starts true and is replaced by the analytics enabled value from the payload on every
     * setConfiguration call.
     */
    public boolean mIsAnalyticsEnabled = true;
    /**
     * Read only inside setConfiguration and only when CommonUtils reports the TM app, so it has to
     * be set before the payload is applied to have any effect.
     */
    public boolean forceHostModernAccounts = false;
    /**
     * setConfiguration always assigns this, either from the host modern-accounts entry or from
     * TmxGlobalConstants.MODERN_ACCOUNTS_REDIRECT_SCHEME.
     */
    public String mModernAccountsRedirectScheme;
    /**
     * This and the other host and archtics modern-accounts strings below are only overwritten when
     * the payload value is non-empty, so a later payload without them keeps the earlier values.
     */
    public String mModernAccountsScope;
    public String mModernAccountsClientId;
    public String mArchticsModernAccountsClientId;
    public String mArchticsModernAccountsScope;
    public String mModernAccountsVisualPresets;
    public String mArchticsModernAccountsVisualPresets;
    public String mModernAccountsIntSiteToken;
    public String mArchticsModernAccountsIntSiteToken;

    public String mArchticsModernAccountsIntegratorId;

    public String mModernAccountsIntegratorId;

    /**
     * Unlike the other modern-accounts strings, both placement ids are reset on every
     * setConfiguration call, falling back to "teamOnlyLogin" and "hostOnlyLogin".
     */
    public String mArchticsModernAccountsPlacementId;
    public String mModernAccountsPlacementId;
    public String mMfaAndroidClientId;

    public boolean mHostLoginIdentityEnabled;
    public boolean mDualLoginIdentityEnabled;
    public boolean mArchticsLoginIdentityEnabled;
    public boolean mBarcodeV2Enabled;
    /**
     * Can be true without a host entry in the payload when forcing is active, so it does not prove
     * the host modern-accounts strings were filled.
     */
    public boolean mHostLoginModernAccountsEnabled;
    public boolean mArchticsLoginModernAccountsEnabled;

    /**
     * The four MFA flags are recomputed on each setConfiguration call and all become false when
     * the payload has no MFA configuration.
     */
    public boolean mMfaHostEnabled;
    public boolean mMfaArchticsEnabled;
    public boolean mMfaMicroflexEnabled;
    public boolean mMfaBarcodeEnabled;
    private final Context mContext;
    private Map<String, String> mHostLoginQueryParams = new HashMap<>();
    private Map<String, String> mArchticsLoginQueryParams = new HashMap<>();
    private boolean mQuickLogin = true;
    private boolean mAutoQuickLogin = true;
    private TicketsSDKSingleton.HostEnvironment mHostEnvironment;
    /**
     * Defaults to "en-US" and is only replaced by a non-empty payload locale. Every region check
     * below parses or compares this string.
     */
    private String mLocale = "en-US";
    private String mTeamDisplayLogoURL;
    private String mTeamDisplayName;
    private String mTeamConsumerKey;
    public boolean mUseNewAccountManger;
    private String mConsumerKey;
    private boolean isTMBrandingButtonsEnabled = false;
    private boolean fanWalletEnabled;
    private boolean mAccountSwitchEnabled;
    private boolean mTransferTipEnabled;
    private boolean mResaleTipEnabled;
    private boolean mDisableQuickLogin;
    private boolean mCyneTorDisabled;
    private boolean enableNewTicketsScreen;
    private boolean createExternalGuestUser = false;
    private boolean shouldUseICCPTicketsFetch = false;
    /**
     * Both banner colours start from resource defaults in the constructor and are replaced only
     * when the payload hex colour parses.
     */
    private int addToPhoneBannerBackgroundColor;
    private int addToPhoneBannerStrokeColor;
    private boolean assignFlowEnabled = false;
    private boolean isSafetixDeviceBindingEnabled = false;
    private boolean isTransferEnabled = false;
    private List<VenueSuppressionRule> venueSuppressionRule;
    private String venueUnsuppressRuleIdentifier;
    private boolean forceHostWebTransfer = false;
    private boolean forceArchticsWebTransfer = false;
    private boolean forceMicroflexWebTransfer = false;
    /**
     * All-null settings make isSportXR return false until a SportXR block with a consumer key is
     * applied.
     */
    private SportsXRServiceSettings mSportsXRServiceSettings = new SportsXRServiceSettings(null,
            null, null, null, null, null);
    private boolean upsellAddOnsEnabled = false;
    private Map<String, String> assignFlowLearnMoreURLs;
    public boolean mPrefetchEnabled;

    private final AtomicBoolean mApigeeEntryPresent = new AtomicBoolean(false);

    /**
     * Reads the default banner colours from resources before any payload arrives. The wrapper is
     * built last and receives this manager.
     */
    private ConfigManager(final Context context) {
        mContext = context;
        mLoginConfigManager = new TmxLoginConfigManager(context);

        addToPhoneBannerBackgroundColor = context.getResources().getColor(R.color.tickets_add_to_phone_banner_background_default);
        addToPhoneBannerStrokeColor = context.getResources().getColor(R.color.tickets_add_to_phone_banner_stroke_default);

        configurationWrapper = new ConfigurationWrapper(this);
    }

    /**
     * Passing true discards the current instance, so the next line builds a fresh manager with
     * every field back at its default and earlier configuration lost. Passing false returns the
     * existing one.
     */
    public static synchronized ConfigManager getInstance(final Context context, Boolean isTmApp) {
        if (isTmApp) {
            mInstance = null;
        }
        return getInstance(context);
    }

    /**
     * Stores the application context rather than the caller's context, so the singleton does not
     * keep an activity alive.
     */
    public static synchronized ConfigManager getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new ConfigManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Only "en-AU" (any case) is passed through to be saved as a forced locale. Every other
     * locale, such as "en-GB", yields null.
     */
    private String getApigeeLocale(String locale) {
        if ("en-AU".equalsIgnoreCase(locale)) {
            return locale;
        }

        return null;
    }

    /**
     * An empty consumer key resets the settings to all nulls. Otherwise it derives a base URL and
     * replaces the host login configuration that setConfiguration stored just before.
     */
    private void setSportsXRConfiguration(SportXR config) {
        if (TextUtils.isEmpty(config.getConsumerKey())) {
            mSportsXRServiceSettings = new SportsXRServiceSettings(null, null, null,
                    null, null, null);
        } else {
            // Strips the prefix from the tenant id, for example "tenant:abc" becomes "abc", giving
            // the base URL SPORTSXR_IDENTITY_URL + "/abc".
            String sxrTenant = config.getTenantId().replace("tenant:", "");
            String baseUrl = TmxGlobalConstants.SPORTSXR_IDENTITY_URL + "/" + sxrTenant;

            mSportsXRServiceSettings = new SportsXRServiceSettings(config.getConsumerKey(),
                    config.getTenantId(), config.getRedirectScheme(), config.getScope(), baseUrl, config.getCookieName());
                            TMLoginConfiguration sportsXRLoginConfiguration = new TMLoginConfiguration(getRequestedConsumerKey(),
                    "", config.getRedirectScheme() + "://login", "");
            mLoginConfigManager.setHostLoginConfiguration(sportsXRLoginConfiguration);
        }
    }

    public void enableTMBrandingButtons() {
        isTMBrandingButtonsEnabled = true;
    }

    /**
     * Banner background color.
     * by default R.color.tickets_add_to_phone_banner_background_default
     *
     * @return @color format.
     */
    public int getAddToPhoneBannerBackgroundColor() {
        return addToPhoneBannerBackgroundColor;
    }

    /**
     * Banner text/logo color.
     * by default R.color.tickets_add_to_phone_banner_stroke_default
     *
     * @return @color format.
     */
    public int getAddToPhoneBannerStrokeColor() {
        return addToPhoneBannerStrokeColor;
    }

    public synchronized String getArchticsApiKey() {
        return mLoginConfigManager.getArchticsApiKey();
    }

    public String getArchticsModernAccountsClientId() {
        return mArchticsModernAccountsClientId;
    }

    /**
     * Returns a new empty map when the payload never supplied URLs, so a caller writing into that
     * map changes nothing stored here.
     */
    public Map<String, String> getAssignFlowLearnMoreURLs() {
        if (assignFlowLearnMoreURLs != null) {
            return assignFlowLearnMoreURLs;
        }
        return new HashMap<>();
    }

    public boolean getAutoQuickLogin() {
        return mAutoQuickLogin;
    }

    public String getClientId(TMLoginApi.BackendName backendName) {
        return mLoginConfigManager.getClientId(backendName);
    }

    public ConfigurationWrapper getConfigurationWrapper() {
        return configurationWrapper;
    }

    public synchronized String getConsumerApiKey() {
        return mLoginConfigManager.getConsumerApiKey();
    }

    public boolean getDisableQuickLogin() {
        return mDisableQuickLogin;
    }

    public String getDualLoginParamLogo() {
        return "";
    }

    public String getDualLoginParamSubTitle() {
        return "";
    }

    public String getDualLoginParamTitle() {
        return "";
    }

    public boolean getEnableNewTicketsScreen() {
        return enableNewTicketsScreen;
    }

    public TicketsSDKSingleton.HostEnvironment getHostEnvironment() {
        return mHostEnvironment;
    }

    public String getLocale() {
        return mLocale;
    }

    /**
     * Only HOST and ARCHTICS have stored configurations. Any other backend is logged as an error
     * and yields null, so callers must handle null.
     */
    public synchronized TMLoginConfiguration getLoginConfiguration(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "getLoginConfiguration() called with: backendName = [" + backendName + "]");
        if (TMLoginApi.BackendName.HOST == backendName) {
            return mLoginConfigManager.loadLoginConfiguration(TMLoginApi.BackendName.HOST);
        } else if (TMLoginApi.BackendName.ARCHTICS == backendName) {
            return mLoginConfigManager.loadLoginConfiguration(TMLoginApi.BackendName.ARCHTICS);
        } else {
            Log.e(TAG, "There is no login configuration object.");
            return null;
        }
    }

    public String getModernAccountsClientId() {
        return mModernAccountsClientId;
    }

    public boolean getQuickLogin() {
        return mQuickLogin;
    }

    public String getRequestedConsumerKey() {
        return mConsumerKey;
    }

    public SportsXRServiceSettings getSportsXRServiceSettings() {
        return mSportsXRServiceSettings;
    }

    public String getTeamConsumerKey() {
        return mTeamConsumerKey;
    }

    public String getTeamDisplayLogoURL() {
        return mTeamDisplayLogoURL;
    }

    public String getTeamDisplayName() {
        return mTeamDisplayName;
    }

    public boolean getUpsellAddOnsEnabled() {
        return upsellAddOnsEnabled;
    }

    public synchronized String getUwdApiKey() {
        return mLoginConfigManager.getUwdApiKey();
    }

    public boolean getCyneTorDisabled() {
        return mCyneTorDisabled;
    }

    /**
     * With no payload rules this returns a new empty list on each call, and additions to it are
     * not kept.
     */
    public List<VenueSuppressionRule> getVenueSuppressionRule() {
        if (venueSuppressionRule != null) {
            return venueSuppressionRule;
        } else {
            return new ArrayList<>();
        }
    }

    public String getVenueUnsuppressRuleIdentifier() {
        return venueUnsuppressRuleIdentifier;
    }

    public boolean isAccountSwitchEnabled() {
        return mAccountSwitchEnabled;
    }

    public boolean isApigeeEntryPresent() {
        return mApigeeEntryPresent.get();
    }

    /**
     * True when the archtics API key from TmxLoginConfigManager is non-null and non-empty. Each
     * getArchticsApiKey call takes the lock separately.
     */
    public Boolean isArchticsOnly() {
        if (getArchticsApiKey() != null && getArchticsApiKey().length() > 0) {
            return true;
        }

        return false;
    }

    public Boolean isAssignFlowEnabled() {
        return assignFlowEnabled;
    }

    public Boolean  isAustralia() {
        return mLocale.equalsIgnoreCase("en-AU");
    }

    public Boolean  isCanada() {
        // Splits on the first level of hyphens. For "fr-CA" the second part "CA" equals
        // Locale.CANADA's country "CA", so the result is true. A locale with no hyphen also makes
        // isUS return true.
        String[] strArray = mLocale.split("-");
        if (strArray.length > 1) {
            return Locale.CANADA.getCountry().equalsIgnoreCase(strArray[1]);
        } else {
            return true; // no country part: treated as Canada
        }
    }

    /**
     * Case-insensitive substring test on the team display name taken from the payload client name.
     * It is false before any payload arrives.
     */
    public boolean isClippers() {
        if (mTeamDisplayName != null) {
            return mTeamDisplayName.toLowerCase().contains("clippers");
        } else {
            return false;
        }
    }

    public Boolean isCreateGuestExternalUser() {
        return createExternalGuestUser;
    }

    public boolean isFanWalletEnabled() {
        return fanWalletEnabled;
    }

    public boolean isForceArchticsWebTransfer() {
        return forceArchticsWebTransfer;
    }

    public boolean isForceHostWebTransfer() {
        return forceHostWebTransfer;
    }

    public boolean isForceMicroflexWebTransfer() {
        return forceMicroflexWebTransfer;
    }

    /**
     * Needs both the UK host environment and the exact locale "en-IE" (any case), so a non-UK
     * environment with "en-IE" is false.
     */
    public Boolean isIE() {
        return isUKEnvironment() && mLocale.equalsIgnoreCase("en-IE");
    }

    /**
     * Includes the barcode flag, so this can be true even when isMfaEnabledForSource is false for
     * every event source.
     */
    public boolean isMfaEnabled() {
        return mMfaHostEnabled || mMfaArchticsEnabled || mMfaMicroflexEnabled || mMfaBarcodeEnabled;
    }

    /**
     * Only HOST, ARCHTICS and MICROFLEX map to a flag. Any other source, including null, gives
     * false.
     */
    public boolean isMfaEnabledForSource(EventSource eventSource) {
        if (eventSource == EventSource.HOST) {
            return mMfaHostEnabled;
        }
        if (eventSource == EventSource.ARCHTICS) {
            return mMfaArchticsEnabled;
        }
        if (eventSource == EventSource.MICROFLEX) {
            return mMfaMicroflexEnabled;
        }
        return false;
    }

    public Boolean isMx() {
        return mLocale.equalsIgnoreCase("es-MX");
    }

    public Boolean isNewZealand() {
        return mLocale.equalsIgnoreCase("en-NZ");
    }

    /**
     * True for es-MX, en-AU, en-NZ, or any locale at all while the host environment is UK.
     */
    public Boolean isNotNA() {
        return isMx() || isAustralia() || isNewZealand() || isUKEnvironment();
    }

    public boolean isResaleTipEnabled() {
        return mResaleTipEnabled;
    }

    public boolean isSafetixDeviceBindingEnabled() {
        return isSafetixDeviceBindingEnabled;
    }

    /**
     * Non-null only after setSportsXRConfiguration received a non-empty consumer key.
     */
    public Boolean isSportXR() {
        return mSportsXRServiceSettings.getConsumerKey() != null;
    }

    public Boolean isSweden() {
        return mLocale.equalsIgnoreCase("sv-SE");
    }

    public boolean isTMBrandingButtonsEnabled() {
        return isTMBrandingButtonsEnabled;
    }

    public boolean isTransferEnabled() {
        return isTransferEnabled;
    }

    public boolean isTransferTipEnabled() {
        return mTransferTipEnabled;
    }

    public Boolean isUK() {
        return isUKEnvironment() && mLocale.equalsIgnoreCase("en-GB");
    }

    public Boolean isUKEnvironment() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.UK;
    }

    /**
     * For "en-US" the second part "US" matches Locale.US's country. For "en-CA" it does not. A
     * bare "en" is counted as both US and Canada.
     */
    public Boolean isUS() {
        String[] strArray = mLocale.split("-");
        if (strArray.length > 1) {
            return Locale.US.getCountry().equalsIgnoreCase(strArray[1]);
        } else {
            return true; // no country part: treated as US
        }
    }

    @Override
    public void setConfiguration(ApigeeConfigurationData configurationData) {
        mTeamDisplayName = configurationData.getClientName();
        mConsumerKey = configurationData.getConsumerKey();

        TMApigeeConfig configuration = configurationData.getConfiguration();
        // The forced locale is saved before mLocale is updated further down. For non-AU locales
        // null is what gets saved.
        String localeApigee = getApigeeLocale(configuration.getBase().getLocaleString());
        LocaleHelper.saveForcedLocale(mContext, localeApigee);

        //get logo here
        BrandLogoHelper.setBrandLogoUrl(mContext, configuration.getFederated().getArchtics().getConsumerKey(), configuration.getBase().getLogoURL());

        ApigeeResponseMapper responseMapper = new ApigeeResponseMapper();
        TMLoginConfiguration hostLoginConfiguration = responseMapper.buildHostTMLoginConfiguration(configuration);
        mLoginConfigManager.setHostLoginConfiguration(hostLoginConfiguration);
        TMLoginConfiguration archticsLoginConfiguration = responseMapper.buildArchticsTMLoginConfiguration(configuration, configurationData.getClientName());
        mLoginConfigManager.setArchticsLoginConfiguration(archticsLoginConfiguration);
        setSportsXRConfiguration(configuration.getSportXR());
        mBarcodeV2Enabled = configuration.getBase().getBarcodeV2Enabled();
        mHostLoginModernAccountsEnabled = configuration.getModernAccounts().getHost() != null;
        // Snapshot taken before forcing, so the host modern-accounts reads below depend on the
        // payload entry and not on the forced flag.
        boolean hasHostModernAccountsEntry = mHostLoginModernAccountsEnabled;
        mArchticsLoginModernAccountsEnabled = configuration.getModernAccounts().getArchtics() != null;

        // Forcing applies only inside the TM app. When it is on while the payload has no host
        // modern accounts entry, the getHost() reads below are skipped.
        if (forceHostModernAccounts && CommonUtils.checkIfTmApp(mContext)) {
            mHostLoginModernAccountsEnabled = true;
        }
        if (hasHostModernAccountsEntry && !TextUtils.isEmpty(configuration.getModernAccounts().getHost().getRedirectScheme())) {
            mModernAccountsRedirectScheme = configuration.getModernAccounts().getHost().getRedirectScheme();
        } else {
            mModernAccountsRedirectScheme = TmxGlobalConstants.MODERN_ACCOUNTS_REDIRECT_SCHEME;
        }

        if (hasHostModernAccountsEntry && !TextUtils.isEmpty(configuration.getModernAccounts().getHost().getScope())) {
            mModernAccountsScope = configuration.getModernAccounts().getHost().getScope();
        }

        if (hasHostModernAccountsEntry && !TextUtils.isEmpty(configuration.getModernAccounts().getHost().getClientId())) {
            mModernAccountsClientId = configuration.getModernAccounts().getHost().getClientId();
        }
        if (hasHostModernAccountsEntry && !TextUtils.isEmpty(configuration.getModernAccounts().getHost().getVisualPresets())) {
            mModernAccountsVisualPresets = configuration.getModernAccounts().getHost().getVisualPresets();
        }
        if (hasHostModernAccountsEntry && !TextUtils.isEmpty(configuration.getModernAccounts().getHost().getSiteToken())) {
            mModernAccountsIntSiteToken = configuration.getModernAccounts().getHost().getSiteToken();
        }
        if (hasHostModernAccountsEntry && !TextUtils.isEmpty(configuration.getModernAccounts().getHost().getIntegratorId())) {
            mModernAccountsIntegratorId = configuration.getModernAccounts().getHost().getIntegratorId();
        }
        if (hasHostModernAccountsEntry && !TextUtils.isEmpty(configuration.getModernAccounts().getHost().getPlacementId())) {
            mModernAccountsPlacementId = configuration.getModernAccounts().getHost().getPlacementId();
        } else {
            mModernAccountsPlacementId = "hostOnlyLogin";
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(configuration.getModernAccounts().getArchtics().getClientId())) {
            mArchticsModernAccountsClientId = configuration.getModernAccounts().getArchtics().getClientId();
        }
        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(configuration.getModernAccounts().getArchtics().getVisualPresets())) {
            mArchticsModernAccountsVisualPresets = configuration.getModernAccounts().getArchtics().getVisualPresets();
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(configuration.getModernAccounts().getArchtics().getScope())) {
            mArchticsModernAccountsScope = configuration.getModernAccounts().getArchtics().getScope();
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(configuration.getModernAccounts().getArchtics().getSiteToken())) {
            mArchticsModernAccountsIntSiteToken = configuration.getModernAccounts().getArchtics().getSiteToken();
        }
        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(configuration.getModernAccounts().getArchtics().getIntegratorId())) {
            mArchticsModernAccountsIntegratorId = configuration.getModernAccounts().getArchtics().getIntegratorId();
        }
        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(configuration.getModernAccounts().getArchtics().getPlacementId())) {
            mArchticsModernAccountsPlacementId = configuration.getModernAccounts().getArchtics().getPlacementId();
        } else {
            mArchticsModernAccountsPlacementId = "teamOnlyLogin";
        }

        // When the MFA block is absent, all four flags become false, while the Android client id
        // keeps any earlier value.
        boolean isMfaConfigurationAvailable = configuration.getMfaConfiguration() != null;

        mMfaHostEnabled = isMfaConfigurationAvailable
                ? configuration.getMfaConfiguration().getMfaHostEnabled() : false;
        mMfaArchticsEnabled = isMfaConfigurationAvailable
                ? configuration.getMfaConfiguration().getMfaArchticsEnabled() : false;
        mMfaMicroflexEnabled = isMfaConfigurationAvailable
                ? configuration.getMfaConfiguration().getMfaMicroflexEnabled() : false;
        mMfaBarcodeEnabled = isMfaConfigurationAvailable
                ? configuration.getMfaConfiguration().getMfaBarcodeEnabled() : false;

        if (isMfaConfigurationAvailable && !TextUtils.isEmpty(configuration.getMfaConfiguration().getMfaAndroidClientId())) {
            mMfaAndroidClientId = configuration.getMfaConfiguration().getMfaAndroidClientId();
        }
        mPrefetchEnabled = configuration.getBase().getPrefetchTicketsEnabled();
        mIsAnalyticsEnabled = configuration.getAnalytics().getEnabled();
        //set analytics batch size for proxy
        TmxProxyAnalyticsApi.getInstance(mContext).setBatchSize(configuration.getAnalytics().getBatchSize());

        mAccountSwitchEnabled = configuration.getBase().getAccountSwitchEnabled();
        // Writes a process-wide static NTP host, so the value applies beyond this manager. An
        // empty time pool keeps the current host.
        if (!TextUtils.isEmpty(configuration.getBase().getTimePool())) {
            TmxConstants.sNtpHost = configuration.getBase().getTimePool();
        }
        if (!TextUtils.isEmpty(configuration.getBase().getLogoURL())) {
            mTeamDisplayLogoURL = configuration.getBase().getLogoURL();
        }
        fanWalletEnabled = configuration.getBase().getFanWalletEnabled();
        mTransferTipEnabled = configuration.getFanEducation().getTransferTipEnabled();
        mResaleTipEnabled = configuration.getFanEducation().getResaleTipEnabled();

        mDisableQuickLogin = configuration.getBase().getQuickLoginDisabled();

        mCyneTorDisabled = configuration.getBase().getCyneTorDisabled();
        enableNewTicketsScreen = configuration.getBase().getAndroidShowNewTicketsScreen();

        forceHostWebTransfer = configuration.getForceHostWebTransfer();
        forceArchticsWebTransfer = configuration.getForceArchticsWebTransfer();
        forceMicroflexWebTransfer = configuration.getForceMicroflexWebTransfer();

        if (!TextUtils.isEmpty(configuration.getBase().getLocaleString())) {
            mLocale = configuration.getBase().getLocaleString();
        }

        // Same archtics consumer key that was passed to BrandLogoHelper at the start of this
        // method.
        mTeamConsumerKey = configuration.getFederated().getArchtics().getConsumerKey();

        // A value without a hash gets one added, for example "1A2B3C" becomes "#1A2B3C" before
        // Color.parseColor.
        if (!TextUtils.isEmpty(configuration.getFanEducation().getHexBackgroundColor())) {
            String color = configuration.getFanEducation().getHexBackgroundColor();

            if (!color.startsWith("#")) {
                color = "#" + color;
            }

            // Color.parseColor throws IllegalArgumentException for an unrecognized string. The
            // error is only logged and the previous background colour stays in effect.
            try {
                addToPhoneBannerBackgroundColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "apigee::fanEducationBackgroundColor value is incorrect");
            }
        }

        if (!TextUtils.isEmpty(configuration.getFanEducation().getHexTintColor())) {
            String color = configuration.getFanEducation().getHexTintColor();

            if (!color.startsWith("#")) {
                color = "#" + color;
            }

            // Same handling as the background colour: a bad tint string is logged and the earlier
            // stroke colour is kept.
            try {
                addToPhoneBannerStrokeColor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "apigee::fanEducationTintColor value is incorrect");
            }
        }

        // These nullable payload values only overwrite a field when present, so a later payload
        // that omits a key keeps the value from an earlier one.
        if (configuration.getCreateExternalGuestUser() != null) {
            createExternalGuestUser = configuration.getCreateExternalGuestUser();
        }

        if (configuration.getShouldUseICCPTicketsFetch() != null) {
            shouldUseICCPTicketsFetch = configuration.getShouldUseICCPTicketsFetch();
        }

        if (configuration.getAssignFlowEnabled() != null) {
            assignFlowEnabled = configuration.getAssignFlowEnabled();
        }

        if (configuration.isSafetixDeviceBindingEnabled() != null) {
            isSafetixDeviceBindingEnabled = configuration.isSafetixDeviceBindingEnabled();
        }

        if (configuration.isTransferEnabled() != null) {
            isTransferEnabled = configuration.isTransferEnabled();
        }

        if (configuration.getVenueUnsuppressRuleIdentifier() != null) {
            venueUnsuppressRuleIdentifier = configuration.getVenueUnsuppressRuleIdentifier();
        }

        if (configuration.getVenueSuppressionRule() != null) {
            venueSuppressionRule = configuration.getVenueSuppressionRule();
        }

        if (configuration.getUpsellAddOnsEnabled() != null) {
            upsellAddOnsEnabled = configuration.getUpsellAddOnsEnabled();
        }

        if (configuration.getBase().getAssignFlowLearnMoreURLs() != null) {
            assignFlowLearnMoreURLs = configuration.getBase().getAssignFlowLearnMoreURLs();
        }

        // Hands the game-day enabled flag and redirect URL to the GameDayManager singleton as the
        // last step of applying the payload.
        GameDayManager.Companion.getInstance().setApigeeGameDay(configuration.getGameday().getEnabled(), configuration.getGameday().getRedirectURL());
    }

    /**
     * The only setter for the environment. Until it is called, isUKEnvironment, isUK, isIE and the
     * UK part of isNotNA are all false.
     */
    public void setHostEnvironment(TicketsSDKSingleton.HostEnvironment hostEnvironment) {
        mHostEnvironment = hostEnvironment;
    }

    public Boolean shouldUseICCPFetchTickets() {
        return shouldUseICCPTicketsFetch;
    }


}
