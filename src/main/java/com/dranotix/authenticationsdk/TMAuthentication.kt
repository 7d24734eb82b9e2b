/*
 * Provides the SDK's entry point: configuration, token retrieval, login and logout, MFA and device
 * checks, and external-token login. Builder collects the settings. Its build methods load the Koin
 * modules, obtain a TMApigeeConfig through BuilderDelegate, and then construct TMAuthentication.
 * The constructor copies those settings and takes each internal wrapper only if the builder set
 * it, so any missing wrapper makes the dependent calls return null, false or an error. Most
 * operations come as three overloads: a suspend function, a version that launches on a given
 * CoroutineScope, and a version that uses a FragmentActivity's lifecycle scope. Login and logout
 * progress is published through LoginStateManager, and parcelling carries only the builder's plain
 * settings.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.configuration.domain.BuilderDelegate
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.di.ExternalConfiguration
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.data.migration.OldPSDKTokens
import com.dranotix.authenticationsdk.internal.login.domain.ActivityLoginFlowProvider
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.DeviceBindingRequiredUseCase
import com.dranotix.authenticationsdk.internal.ui.theme.DarkColorPalette
import com.dranotix.authenticationsdk.internal.ui.theme.LightColorPalette
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import androidx.compose.material.Colors
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import java.time.LocalDateTime

/**
 * Exposes the SDK's public operations and holds the optional wrappers chosen at build time.
 */
@Suppress("unused")
class TMAuthentication(val builder: Builder) : AuthSdkKoinComponent(),
    Parcelable {
    /**
     * getLoginIntent passes this value through unchanged as loginType; a null value is passed
     * through as null.
     */
    enum class LoginType {
        HOST,
        ARCHTICS,
    }

    /**
     * The external login sets this to true when the server reports a new user; nothing in this
     * class resets it.
     */
    var openIdLogin: Boolean = false

    // Builder aliases
    val environment: TMXDeploymentEnvironment = builder.environment
    /**
     * These values are copied from the builder once, at construction, so later builder setter
     * calls do not change this instance.
     */
    val apiKey: String = builder.apiKey
    val clientName: String = builder.clientName
    val region: TMXDeploymentRegion = builder.region
    val modernAccountsQuickLogin: Boolean = builder.modernAccountsQuickLogin
    val modernAccountsAutoQuickLogin: Boolean = builder.modernAccountsAutoQuickLogin
    val hostMALoginParameters: Map<String, String> = builder.hostMALoginParameters
    val archticsMALoginParameters: Map<String, String> = builder.archticsMALoginParameters
    val mfxMALoginParameters: Map<String, String> = builder.mfxMALoginParameters
    val forceNewSession: Boolean = builder.forceNewSession

    // Internal
    private val loginStateManager = get<LoginStateManager>()
    /**
     * This is null when the builder never ran build, which includes every instance restored from a
     * parcel, because the parcel does not carry the configuration. Most methods then return null,
     * false or an error.
     */
    val configuration: TMApigeeConfig? = builder.configuration
    private val coroutineScope: CoroutineScope = builder.coroutineScope

    /**
     * Reading an unset lateinit property would throw, so each wrapper is checked with the
     * builder's isInitialized helper first and stored as null when it was never set.
     */
    private val authRepository: AuthRepository? = if (builder.isAuthRepositoryInitialized()) {
        builder.authRepository
    } else {
        null
    }
    private val logoutWrapper: LogoutWrapper? = if (builder.isLogoutWrapperInitialized()) {
        builder.logoutWrapper
    } else {
        null
    }
    private val userDetailsWrapper: UserDetailsWrapper? =
        if (builder.isUserDetailsWrapperInitialized()) {
            builder.userDetailsWrapper
        } else {
            null
        }
    /**
     * This is a var because the external login replaces it with an ExternalTokenRefreshWrapper.
     * Expired tokens are then refreshed through the external provider.
     */
    private var refreshTokenWrapper: RefreshTokenWrapper? =
        if (builder.isRefreshTokenWrapperInitialized()) {
            builder.refreshTokenWrapper
        } else {
            null
        }
    private val mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper? =
        if (builder.isMfaTokenVerifierInitialized()) {
            builder.mfaTokenVerifierWrapper
        } else {
            null
        }

    private val localUserDetailsWrapper: LocalUserDetailsWrapper? =
        if (builder.isLocalUserDetailsInitialized()) {
            builder.localUserDetailsWrapper
        } else {
            null
        }

    constructor() : this(Builder())

    enum class EventNameType {
        CONCERT,
        EVENT,
        GAME,
        MATCH,
        SHOW,
    }

    class ColorTheme(
        val lightColors: Colors = LightColorPalette,
        val darkColors: Colors = DarkColorPalette,
    )

    init {
        /**
         * Property initializers declared above this block run before it, so the Koin lookup for
         * loginStateManager happens before the apiKey and clientName check. Properties declared
         * further down are initialized after the check.
         */
        verifyClientState()
    }

    /**
     * The result is an Either.Error with an empty Error in three cases: the configuration is
     * missing, the wrapper is missing, or the wrapper returns null. Otherwise the wrapper's own
     * result is returned unchanged.
     */
    suspend fun fetchUserDetails(memberId: String = ""): Either<Error, TMMemberInfo> {
        val configuration = configuration ?: return Either.Error(Error())
        val wrapper = userDetailsWrapper ?: return Either.Error(Error())
        return wrapper.fetchDetails(configuration = configuration, memberId = memberId)
            ?: Either.Error(Error())
    }

    fun fetchUserDetails(
        fragmentActivity: FragmentActivity,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit,
    ): Job {
        // The activity's lifecycle scope cancels the job when that lifecycle is destroyed, so the
        // callback may never run.
        return fetchUserDetails(fragmentActivity.lifecycle.coroutineScope, userDetailsCallback)
    }

    fun fetchUserDetails(
        coroutineScope: CoroutineScope,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit,
    ): Job {
        return coroutineScope.launch {
            // This variant takes no memberId, so it always fetches with the default empty
            // memberId.
            userDetailsCallback(fetchUserDetails())
        }
    }

    suspend fun getDeviceVerificationToken(memberId: String): String? {
        // A token is returned only when the repository has a stored MFA token for this apiKey and
        // the verifier reports it still valid for memberId. A missing repository, token or
        // verifier wrapper all fall through to null.
        authRepository?.getDeviceVerifiedMFAToken(apiKey = apiKey)?.let {
            mfaTokenVerifierWrapper?.let { wrapper ->
                val tokenStillValid = wrapper.getVerifiedMFAToken(
                    apiKey,
                    mfaToken = it,
                    memberId = memberId,
                )
                // This return exits the whole function from inside the let blocks, so an invalid
                // token yields null at once.
                return if (tokenStillValid) it else null
            }
        }
        return null
    }

    fun getDeviceVerificationToken(
        memberId: String,
        coroutineScope: CoroutineScope,
        deviceVerificationTokenCallback: (String?) -> Unit,
    ): Job {
        return coroutineScope.launch {
            deviceVerificationTokenCallback(getDeviceVerificationToken(memberId))
        }
    }

    fun getDeviceVerificationToken(
        memberId: String,
        fragmentActivity: FragmentActivity,
        deviceVerificationTokenCallback: (String?) -> Unit,
    ): Job {
        return getDeviceVerificationToken(
            memberId,
            fragmentActivity.lifecycle.coroutineScope,
            deviceVerificationTokenCallback,
        )
    }

    suspend fun getToken(source: AuthSource): String? {
        // Runs on the IO dispatcher and returns only the access token, taken from getAuthToken
        // after any migration or refresh.
        return withContext(Dispatchers.IO) {
            getAuthToken(source = source)?.accessToken
        }
    }

    fun getToken(
        source: AuthSource,
        coroutineScope: CoroutineScope,
        tokenCallback: (String?) -> Unit,
    ): Job {
        return coroutineScope.launch {
            tokenCallback(getToken(source))
        }
    }

    fun getToken(
        source: AuthSource,
        fragmentActivity: FragmentActivity,
        tokenCallback: (String?) -> Unit,
    ): Job {
        return getToken(source, fragmentActivity.lifecycle.coroutineScope, tokenCallback)
    }

    private suspend fun fetchAuthToken(source: AuthSource): TMAuthToken? {
        // Reads the four stored values for this apiKey and source separately and packs them into a
        // TMAuthToken. It does not check expiry; getAuthToken calls it only when the stored
        // expiration is still in the future.
        return withContext(Dispatchers.IO) {
            authRepository?.let {
                val accessToken =
                    it.getAuthData(
                        apiKey = apiKey,
                        source = source,
                        authType = AuthRepository.AuthType.ACCESS_TOKEN,
                    )
                val hmacId = it.getAuthData(
                    apiKey = apiKey,
                    source = source,
                    authType = AuthRepository.AuthType.HMAC_ID,
                )
                val idToken = it.getAuthData(
                    apiKey = apiKey,
                    source = source,
                    authType = AuthRepository.AuthType.ID_TOKEN,
                )
                // toBoolean yields true only for a stored value equal to "true", ignoring case;
                // any other value gives false.
                val doNotSell = it.getAuthData(
                    apiKey = apiKey,
                    source = source,
                    authType = AuthRepository.AuthType.DO_NOT_SELL,
                ).toBoolean()
                TMAuthToken(
                    accessToken = accessToken,
                    idToken = idToken,
                    hmacUserId = hmacId,
                    doNotSell = doNotSell,
                )
            }
        }
    }

    /**
     * The non-null assertion holds in the shown code because this is called only inside
     * authRepository?.let in getAuthToken.
     */
    private fun getTokenExpirationDate(source: AuthSource): LocalDateTime? {
        return authRepository!!.getTokenExpirationDate(
            apiKey = apiKey,
            source = source,
        )
    }

    /**
     * Returns null when there is no repository, when no expiration exists even after migrating old
     * tokens, or when a refresh cannot produce a token for this source. A valid stored token is
     * returned directly; an expired one is refreshed through refreshTokenWrapper.
     */
    private suspend fun getAuthToken(source: AuthSource): TMAuthToken? {
        return withContext(Dispatchers.IO) {
            authRepository?.let {
                val tm = getTokenExpirationDate(source)
                val authToken = when (tm) {
                    // A missing expiration means nothing has been stored yet for this source, so
                    // tokens from the older SDK are copied over before the lookup is retried.
                    null -> {
                        // Null exp, first time run
                        val oldPSDKTokens = it.getOldPSDKTokens()
                        // Only the old tokens belonging to the requested source are migrated; the
                        // other sources are left for their own first call.
                        when (source) {
                            // Migration needs non-blank access and refresh tokens and an
                            // expiration that is not exactly 0. A null expiration passes: the
                            // ?.equals check yields null, and null != true holds. An expiration of
                            // 0L fails.
                            AuthSource.ARCHTICS -> {
                                // Logged in
                                if (oldPSDKTokens.archticsAccessToken.isNullOrBlank().not() &&
                                    oldPSDKTokens.archticsRefreshToken.isNullOrBlank().not() &&
                                    oldPSDKTokens.archticsAccessTokenExpiration?.equals(0L) != true
                                ) {
                                    // Save new
                                    saveOldArchticsData(
                                        source = source,
                                        oldTokens = oldPSDKTokens,
                                    )
                                }
                            }

                            // HOST and SPORTXR both migrate from the old host token fields, under
                            // whichever of the two sources was requested.
                            AuthSource.HOST,
                            AuthSource.SPORTXR,
                                -> {
                                // Logged in
                                if (oldPSDKTokens.hostAccessToken?.isNotBlank() == true &&
                                    oldPSDKTokens.hostRefreshAccessToken
                                        ?.isNotBlank() == true &&
                                    oldPSDKTokens.hostAccessTokenExpiration?.equals(0L) != true
                                ) {
                                    // Save new
                                    saveOldHostData(
                                        source = source,
                                        oldTokens = oldPSDKTokens,
                                    )
                                }
                            }

                            // MFX uses the same three rules as the other sources, applied to its
                            // own old fields.
                            AuthSource.MFX -> {
                                // Logged in
                                if (oldPSDKTokens.mfxAccessToken.isNullOrBlank().not() &&
                                    oldPSDKTokens.mfxRefreshAccessToken.isNullOrBlank()
                                        .not() &&
                                    oldPSDKTokens.mfxAccessTokenExpiration?.equals(0L) != true
                                ) {
                                    // Save new
                                    saveOldMfxData(
                                        source = source,
                                        oldTokens = oldPSDKTokens,
                                    )
                                }
                            }
                        }

                        // Doesn't match above so there's no old tokens
                        getTokenExpirationDate(source = source) ?: return@let null
                    }

                    else -> tm
                }

                // isAfter is strict, so an expiration equal to now counts as expired. For example,
                // an expiration one second ahead returns the stored tokens, while one second
                // behind triggers a refresh.
                return@let if (authToken.isAfter(
                        LocalDateTime.now(),
                    )
                ) {
                    fetchAuthToken(source = source)
                } else {
                    // These early returns leave the whole withContext block with null when any of
                    // the following is missing: the refresh wrapper, the configuration, or a
                    // refresh result.
                    val returnedTokens = refreshTokenWrapper
                        ?.refreshToken(configuration ?: return@withContext null)
                        ?: return@withContext null
                    // The refresh returns tokens keyed by source; only the entry for the requested
                    // source is converted and returned.
                    val requestedSourceToken = returnedTokens[source] ?: return@withContext null
                    requestedSourceToken.toTMAuthToken()
                }
            }
        }
    }

    // Login
    fun getLoginIntent(
        fromActivity: Activity,
        type: LoginType? = null,
    ): Intent? {
        // Without a configuration this returns null and the login state is left unchanged.
        return configuration?.let {
            // LOGIN_STARTED is published before the flow is built, so observers see it even when
            // the provider returns no intent.
            loginStateManager.setCurrentState(ServiceLoginState.LOGIN_STARTED)
            ActivityLoginFlowProvider().getLoginFlow(
                configuration = configuration,
                tmAuthentication = this,
                fromActivity = fromActivity,
                loginType = type,
            )
        }
    }

    /**
     * Observers of this LiveData receive the states that login and logout set through
     * loginStateManager.
     */
    fun getLoginStateLiveData() = loginStateManager.loginStateLiveData

    /**
     * `Optional` possible duplicate device intent.
     *
     * @property activity The context needed to launch the MFA flow.
     * @property memberId The member ID associated with the current user.
     * @property fromSmartQueue Whether the MFA flow is opened from the Smart Queue.
     * @property additionalProperties `Optional` key/value pairs passed to the MFA flow.
     *
     * @return Intent? The MFA intent instance. If null, the MFA flow is not enabled.
     */
    fun getMFAIntent(
        activity: Activity,
        memberId: String,
        fromSmartQueue: Boolean = false,
        additionalProperties: Map<String, Any?> = mapOf(),
    ): Intent? {
        // The intent is built only when both the configuration and its mfaConfiguration exist;
        // otherwise the run branch returns null.
        configuration?.mfaConfiguration?.let {
            return MFAActivity.getIntent(
                from = activity,
                apiKey = apiKey,
                additionalProperties = additionalProperties as Map<String, Any>,
                memberId = memberId,
                fromSmartQueue = fromSmartQueue,
                mfaConfiguration = it,
                environment = environment,
            )
        } ?: run {
            return null
        }
    }

    // Logout
    suspend fun logout(context: Context): Boolean {
        // LOGOUT_STARTED is published and the stored unique device id is cleared before the
        // configuration is checked. Both of these happen even when the method then returns false.
        val serviceLoginState = ServiceLoginState.LOGOUT_STARTED
        loginStateManager.setCurrentState(serviceLoginState)
        UniqueIdGenerator(context.applicationContext).clearUniqueId()
        // With no configuration or no logout wrapper the result is false, and the state stays at
        // LOGOUT_STARTED.
        val configuration = configuration ?: return false
        val logoutResult = logoutWrapper?.logout(configuration) ?: false
        // LOGOUT_COMPLETED is published only when the wrapper reports success.
        if (logoutResult) {
            loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_COMPLETED)
        }
        return logoutResult
    }

    fun logout(
        context: Context,
        coroutineScope: CoroutineScope,
        logoutCallback: () -> Unit,
    ): Job {
        // The Boolean result is discarded; the callback runs after the suspend logout finishes,
        // whether it succeeded or not.
        return coroutineScope.launch {
            logout(context)
            logoutCallback()
        }
    }

    fun logout(
        fragmentActivity: FragmentActivity,
        logoutCallback: () -> Unit,
    ): Job {
        // The activity itself serves as the Context; logout uses only its applicationContext.
        return logout(fragmentActivity, fragmentActivity.lifecycle.coroutineScope, logoutCallback)
    }

    fun getSID(): String? {
        // Returns null when no local user details wrapper was set at build time.
        localUserDetailsWrapper?.let {
            return it.getSID()
        }
        return null
    }

    fun getBID(): String? {
        localUserDetailsWrapper?.let {
            return it.getBID()
        }
        return null
    }

    /**
     * Unlike getToken, this returns the whole TMAuthToken, including the id token, hmac id and
     * doNotSell flag.
     */
    suspend fun getTMAuthToken(source: AuthSource) = withContext(Dispatchers.IO) {
        getAuthToken(source = source)
    }

    fun getDeviceID(context: Context): String {
        // Uses the application context. This reads from the same generator whose id logout clears.
        return UniqueIdGenerator(context.applicationContext).getUniqueId()
    }

    /**
     * Starts a new builder from this instance's plain settings and coroutine scope; build must run
     * again to obtain a configuration.
     */
    fun newBuilder() = Builder(this)

    /*
     * sdk handle external login
     */
    private val externalConfiguration = ExternalConfiguration()

    /**
     * The external configuration must be set up first, because the refresh wrapper and the
     * internal login both use its externalRepository. requireNotNull throws
     * IllegalArgumentException when no auth repository was set.
     */
    suspend fun login(
        context: Context,
        backendServices: List<BackendService>?,
        externalToken: String,
        success: (String?) -> Unit,
        failure: (Int?, String?) -> Unit,
        provider: ExternalTokenProvider,
        activity: Activity? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) {
        // Configures the external repository with this instance's environment, region, device id
        // and apiKey.
        externalConfiguration.configure(
            context = context,
            environment = environment,
            region = region,
            uniqueId = getDeviceID(context),
            apiKey = apiKey,
            authRepository = requireNotNull(authRepository),
        )
        // authRepository is a private val, so after requireNotNull above it is smart-cast to
        // non-null here.
        val refreshTokenWrapper = ExternalTokenRefreshWrapper(
            externalTokenProvider = provider,
            authRepository = authRepository,
            apiKey = apiKey,
            externalRepository = externalConfiguration.externalRepository,
        )
        // The wrapper is stored on both this instance and the builder, so later token refreshes
        // here use the external provider. Any instance built from the same builder picks it up as
        // well.
        this.refreshTokenWrapper = refreshTokenWrapper
        builder.refreshTokenWrapper = refreshTokenWrapper
        this.login(backendServices, externalToken, success, failure, activity, launcher)
    }

    internal suspend fun login(
        backendServices: List<BackendService>?,
        externalToken: String,
        success: (String?) -> Unit,
        failure: (Int?, String?) -> Unit,
        activity: Activity? = null,
        launcher: ActivityResultLauncher<Intent>? = null,
    ) {
        // Without a configuration this returns silently, and neither callback is invoked.
        val config = configuration ?: return
        try {
            success(
                externalConfiguration.externalRepository.loginWithExternalToken(
                    backendServices,
                    externalToken,
                    config,
                ),
            )
        } catch (newUserException: NewUserException) {
            // A new user continues in the regular login flow with the external token as OpenID
            config.modernAccounts?.archtics?.openId = externalToken
            // The new-user branch calls neither success nor failure. It records the external token
            // as the Archtics OpenID and, only when both activity and launcher are given, launches
            // the regular login intent.
            openIdLogin = true
            // If activity or launcher is missing, or getLoginIntent returns null, nothing further
            // happens in this branch.
            if (activity != null && launcher != null) {
                getLoginIntent(activity)?.let { launcher.launch(it) }
            }
        } catch (serverException: ServerException) {
            // ServerException is caught before the general Exception handler, so its HTTP code
            // reaches the failure callback.
            failure(serverException.httpCode, serverException.message)
        } catch (exception: Exception) {
            // Any other exception reports a null code together with its message.
            failure(null, exception.message)
        }
    }

    //region Parcelable
    // --------------------------------------------------------------------------------------------------
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the builder's plain settings are written. The configuration and wrappers are not,
        // so a restored instance has them all null.
        builder.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TMAuthentication> {
        override fun createFromParcel(parcel: Parcel): TMAuthentication {
            // Rebuilding runs the constructor again, including the Koin lookup and the blank
            // apiKey and clientName check.
            return TMAuthentication(Builder.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TMAuthentication?> {
            return arrayOfNulls(size)
        }
    }
    // --------------------------------------------------------------------------------------------------
    //endregion

    //region Builder
    // --------------------------------------------------------------------------------------------------
    @Suppress("MemberVisibilityCanBePrivate", "unused", "LeakingThis")
    class Builder() : Parcelable {
        /**
         * An empty apiKey or clientName makes the TMAuthentication constructor throw, so both must
         * be set before build.
         */
        internal var apiKey = ""
        internal var clientName = ""
        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
        internal var modernAccountsQuickLogin: Boolean = true
        internal var colors: ColorTheme = ColorTheme()
        internal var modernAccountsAutoQuickLogin: Boolean = true

        internal var hostMALoginParameters: Map<String, String> = mapOf()
        internal var archticsMALoginParameters: Map<String, String> = mapOf()
        internal var mfxMALoginParameters: Map<String, String> = mapOf()
        internal var forceNewSession: Boolean = false

        // Not exposed to client, internal config
        internal var configuration: TMApigeeConfig? = null

        /**
         * SupervisorJob keeps one failed child coroutine from cancelling the others in this
         * default scope.
         */
        internal var coroutineScope: CoroutineScope =
            CoroutineScope(Dispatchers.IO + SupervisorJob())

        /**
         * Copies the scalar settings and the coroutine scope. The configuration stays null until
         * one of the build methods sets it.
         */
        constructor(tmAuthentication: TMAuthentication) : this() {
            apiKey = tmAuthentication.apiKey
            clientName = tmAuthentication.clientName
            environment = tmAuthentication.environment
            region = tmAuthentication.region
            modernAccountsQuickLogin = tmAuthentication.modernAccountsQuickLogin
            modernAccountsAutoQuickLogin = tmAuthentication.modernAccountsAutoQuickLogin
            coroutineScope = tmAuthentication.coroutineScope
            forceNewSession = tmAuthentication.forceNewSession
        }

        /**
         * Koin modules are loaded with the application context before BuilderDelegate runs, since
         * the delegate's build follows the loading.
         */
        private suspend fun init(fragmentActivity: FragmentActivity): TMApigeeConfig? {
            loadKoinModules(fragmentActivity.applicationContext)
            return BuilderDelegate().build(fragmentActivity, this)
        }

        private suspend fun init(context: Context): TMApigeeConfig? {
            loadKoinModules(context)
            return BuilderDelegate().build(context, this)
        }

        // Expose build
        // -----------------------------------------------------------------------------------------
        suspend fun build(context: Context): TMAuthentication {
            // The configuration is stored on the builder before the constructor runs, because the
            // constructor copies it from the builder.
            configuration = init(context.applicationContext)
            return TMAuthentication(this)
        }

        suspend fun build(fragmentActivity: FragmentActivity): TMAuthentication {
            configuration = init(fragmentActivity)
            return TMAuthentication(this)
        }

        fun build(
            fragmentActivity: FragmentActivity,
            callback: (TMAuthentication) -> Unit,
        ): Job {
            // This runs on the activity's lifecycleScope, so the callback is skipped if that
            // lifecycle is destroyed before build finishes.
            return fragmentActivity.lifecycleScope.launch {
                callback(build(fragmentActivity))
            }
        }
        // -----------------------------------------------------------------------------------------

        // Internal wrappers
        // -----------------------------------------------------------------------------------------
        internal lateinit var authRepository: AuthRepository
        internal lateinit var logoutWrapper: LogoutWrapper
        internal lateinit var userDetailsWrapper: UserDetailsWrapper
        internal lateinit var mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper
        internal lateinit var refreshTokenWrapper: RefreshTokenWrapper
        internal lateinit var localUserDetailsWrapper: LocalUserDetailsWrapper
        // -----------------------------------------------------------------------------------------

        private fun loadKoinModules(context: Context) {
            // Modules are loaded with this builder's current environment and region, so those
            // setters must be called before build.
            AuthSdkKoinContext.loadModules(
                context = context,
                environment = environment,
                region = region,
            )
        }

        //region Init
        // -------------------------------------------------------------------------------------------
        fun apiKey(apiKey: String) = apply {
            // Each setter returns the builder itself via apply, so calls can be chained.
            this.apiKey = apiKey
        }

        fun clientName(clientName: String) = apply {
            this.clientName = clientName
        }

        fun environment(environment: TMXDeploymentEnvironment) = apply {
            this.environment = environment
        }

        fun region(region: TMXDeploymentRegion) = apply {
            this.region = region
        }

        fun modernAccountsQuickLogin(modernAccountsQuickLogin: Boolean) = apply {
            this.modernAccountsQuickLogin = modernAccountsQuickLogin
        }

        fun colors(colors: ColorTheme) = apply {
            this.colors = colors
        }

        fun modernAccountsAutoQuickLogin(modernAccountsAutoQuickLogin: Boolean) = apply {
            this.modernAccountsAutoQuickLogin = modernAccountsAutoQuickLogin
        }

        fun hostModernAccountsLoginParameters(parameters: Map<String, String>) = apply {
            hostMALoginParameters = parameters
        }

        fun archticsModernAccountsLoginParameters(parameters: Map<String, String>) = apply {
            archticsMALoginParameters = parameters
        }

        fun mfxModernAccountsLoginParameters(parameters: Map<String, String>) = apply {
            mfxMALoginParameters = parameters
        }

        fun forceNewSession(forceNewSession: Boolean) = apply {
            this.forceNewSession = forceNewSession
        }

        /**
         * These checks let the TMAuthentication constructor read the lateinit wrappers without
         * risking UninitializedPropertyAccessException.
         */
        internal fun isAuthRepositoryInitialized(): Boolean {
            return ::authRepository.isInitialized
        }

        internal fun isLogoutWrapperInitialized(): Boolean {
            return ::logoutWrapper.isInitialized
        }

        internal fun isUserDetailsWrapperInitialized(): Boolean {
            return ::userDetailsWrapper.isInitialized
        }

        internal fun isMfaTokenVerifierInitialized(): Boolean {
            return ::mfaTokenVerifierWrapper.isInitialized
        }

        internal fun isRefreshTokenWrapperInitialized(): Boolean {
            return ::refreshTokenWrapper.isInitialized
        }

        internal fun isLocalUserDetailsInitialized(): Boolean {
            return ::localUserDetailsWrapper.isInitialized
        }
        // -------------------------------------------------------------------------------------------
        //endregion

        //region Parcelable
        // -------------------------------------------------------------------------------------------
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // An int marker is written first, followed by the scalar settings and login parameters.
            // createFromParcel reads them back in the same order.
            dest.writeInt(1)
            dest.writeString(apiKey)
            dest.writeString(clientName)
            dest.writeParcelable(environment, flags)
            dest.writeParcelable(region, flags)
            // Booleans are written as 1 or 0; createFromParcel turns only 1 back into true.
            dest.writeInt(if (modernAccountsQuickLogin) 1 else 0)
            dest.writeInt(if (modernAccountsAutoQuickLogin) 1 else 0)
            dest.writeInt(if (forceNewSession) 1 else 0)
            // The three maps are written in the order host, Archtics, MFX, and createFromParcel
            // reads them back in that same order.
            writeStringMap(dest, hostMALoginParameters)
            writeStringMap(dest, archticsMALoginParameters)
            writeStringMap(dest, mfxMALoginParameters)
        }

        companion object CREATOR : Parcelable.Creator<Builder> {
            override fun createFromParcel(parcel: Parcel): Builder {
                // The leading marker int is read and discarded, keeping the following reads
                // aligned with what writeToParcel wrote.
                parcel.readInt()
                return Builder().apply {
                    // A null string read back from the parcel becomes the empty string.
                    apiKey = parcel.readString() ?: ""
                    clientName = parcel.readString() ?: ""
                    // The non-null assertion throws NullPointerException if no environment can be
                    // read.
                    environment = parcel.readParcelable(TMXDeploymentEnvironment::class.java.classLoader)!!
                    region = parcel.readParcelable(TMXDeploymentRegion::class.java.classLoader)!!
                    // Any value other than 1 reads back as false.
                    modernAccountsQuickLogin = parcel.readInt() == 1
                    modernAccountsAutoQuickLogin = parcel.readInt() == 1
                    forceNewSession = parcel.readInt() == 1
                    hostMALoginParameters = readStringMap(parcel)
                    archticsMALoginParameters = readStringMap(parcel)
                    mfxMALoginParameters = readStringMap(parcel)
                }
            }

            private fun writeStringMap(dest: Parcel, map: Map<String, String>) {
                // The size is written first, then each key followed by its value. For example, the
                // map a=1, b=2 is written as 2, "a", "1", "b", "2".
                dest.writeInt(map.size)
                map.forEach { (key, value) ->
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }

            private fun readStringMap(parcel: Parcel): Map<String, String> {
                // The first int read sets how many key/value pairs follow, and a count of 0 gives
                // an empty map. Null strings become "", so two null keys collapse into one "" key,
                // and associate keeps the later value.
                return (0 until parcel.readInt()).associate {
                    (parcel.readString() ?: "") to (parcel.readString() ?: "")
                }
            }

            override fun newArray(size: Int): Array<Builder?> {
                return arrayOfNulls(size)
            }
        }
        //endregion
        // -----------------------------------------------------------------------------------------
    }
    // --------------------------------------------------------------------------------------------------
    //endregion

    private fun saveOldArchticsData(
        source: AuthSource,
        oldTokens: OldPSDKTokens,
    ) {
        // Stores the old Archtics access token, refresh token and expiration under the current
        // apiKey and requested source. A null token is saved as "" and a null expiration as 0L.
        authRepository!!.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.ACCESS_TOKEN,
            value = oldTokens.archticsAccessToken ?: "",
        )
        // The !! on the first call smart-casts the private val, so the later calls use it without
        // another assertion.
        authRepository.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.REFRESH_TOKEN,
            value = oldTokens.archticsRefreshToken ?: "",
        )
        authRepository.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION,
            value = oldTokens.archticsAccessTokenExpiration ?: 0L,
        )
    }

    private fun saveOldHostData(
        source: AuthSource,
        oldTokens: OldPSDKTokens,
    ) {
        // Stores the old host tokens under the requested source, which is either HOST or SPORTXR,
        // with the same null defaults as the Archtics copy.
        authRepository!!.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.ACCESS_TOKEN,
            value = oldTokens.hostAccessToken ?: "",
        )
        authRepository.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.REFRESH_TOKEN,
            value = oldTokens.hostRefreshAccessToken ?: "",
        )
        authRepository.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION,
            value = oldTokens.hostAccessTokenExpiration ?: 0L,
        )
    }

    private fun saveOldMfxData(
        source: AuthSource,
        oldTokens: OldPSDKTokens,
    ) {
        // Stores the old MFX tokens with the same null defaults as the other copies.
        authRepository!!.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.ACCESS_TOKEN,
            value = oldTokens.mfxAccessToken ?: "",
        )
        authRepository.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.REFRESH_TOKEN,
            value = oldTokens.mfxRefreshAccessToken ?: "",
        )
        authRepository.saveAuthData(
            apiKey = apiKey,
            source = source,
            authType = AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION,
            value = oldTokens.mfxAccessTokenExpiration ?: 0L,
        )
    }

    private fun setTimber() {
    }

    /**
     * Throws IllegalStateException when either value is blank, and whitespace-only counts as
     * blank. clientName is checked first, so when both are blank its message is the one reported.
     */
    private fun verifyClientState() {
        setTimber()
        when {
            clientName.isBlank() -> {
                throw IllegalStateException("clientName cannot be empty")
            }

            apiKey.isBlank() -> {
                throw IllegalStateException("apiKey cannot be empty")
            }

            else -> {
                // clientState is valid
            }
        }
    }

    private val deviceBindingRequiredUseCase by inject<DeviceBindingRequiredUseCase>()

    suspend fun boundDeviceIdSignature(
        context: Context,
        authSource: AuthSource,
        eventId: String,
        appId: String,
    ) : BaseResult<*, *> {
        // This may migrate or refresh tokens first, exactly as getToken does.
        val hostAccessToken = getAuthToken(source = authSource)
        val appName = context.appName()
        // A missing token is passed to the use case as an empty string rather than stopping the
        // call, and the use case's result is returned unchanged.
        return deviceBindingRequiredUseCase.invoke(
            eventId = eventId,
            authToken = hostAccessToken?.accessToken ?: "",
            appId = appId,
            appName = appName,
            apiKey = apiKey,
            source = authSource
        )
    }
}
