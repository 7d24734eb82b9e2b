/*
 * Plain holder classes whose @JvmField properties Java reads as fields, with AppConfigProvider
 * collecting one of each. Most values are String or list suppliers, invoked afresh on every read.
 * BranchConfig.key is the one plain String. AuthConfig alone is filled in after construction,
 * through lateinit properties.
 */
package config

/**
 * The app's configuration, built once by app.di2.ConfigDefinition. Each value is a supplier, so the
 * encoded values are decoded only where they are read.
 */
class AppConfigProvider(
    @JvmField val environment: AppEnvironment,
    @JvmField val contentful: ContentfulConfig,
    @JvmField val auth: AuthConfig,
    @JvmField val roverConfig: RoverConfig,
    @JvmField val ticketsConfig: TicketsConfig,
    @JvmField val branchConfig: BranchConfig,
    @JvmField val marketingCloudConfig: MarketingCloudConfig,
)

/** Contentful delivery: space, access token and environment. */
class ContentfulConfig(
    @JvmField val space: () -> String,
    @JvmField val token: () -> String,
    @JvmField val environment: () -> String,
)

/** The sign-in service: issuer, client, account deletion endpoint and its key; filled in field by field. */
class AuthConfig {
    /**
     * Reading any of these four before it is assigned throws UninitializedPropertyAccessException;
     * baseUrl reads issuerUrl, so issuerUrl must be set before baseUrl is called.
     */
    lateinit var issuerUrl: () -> String
    lateinit var clientId: () -> String
    lateinit var deleteAccountUrl: () -> String
    lateinit var apiKey: () -> String

    /** The base URL of the sign-in API: the issuer, pointed at this machine when [AppServers] says so. */
    fun baseUrl(): String = AppServers.url(issuerUrl())
}

/** Rover: account token, the URL schemes and the associated domains that open experiences. */
class RoverConfig(
    @JvmField val accountToken: () -> String,
    @JvmField val urlSchemes: () -> List<String>,
    @JvmField val associatedDomains: () -> List<String>,
)

/** The ticketing SDK: its API key and the client name it shows. */
class TicketsConfig(
    @JvmField val apiKey: () -> String,
    @JvmField val clientName: () -> String,
)

/** Branch: the app's key. */
class BranchConfig(
    @JvmField val key: String,
)

/** Salesforce Marketing Cloud push: application id, access token, server URL and sender id. */
class MarketingCloudConfig(
    @JvmField val applicationId: () -> String,
    @JvmField val accessToken: () -> String,
    @JvmField val serverUrl: () -> String,
    @JvmField val senderId: () -> String,
)
