/*
 * Assembles the PROD AppConfigProvider from the supplier singletons in app.di2, grouped into
 * tenant, auth, host, tickets, monitoring and push sections. Apart from one string decoded here,
 * the sections receive the Function0 supplier objects themselves rather than strings, so decoding
 * happens wherever those suppliers are invoked.
 */
package app.di2;

import config.AppConfigProvider;
import config.AppEnvironment;
import config.AuthConfig;
import config.BranchConfig;
import config.ContentfulConfig;
import config.MarketingCloudConfig;
import config.RoverConfig;
import config.TicketsConfig;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;


public final class ConfigDefinition extends Lambda<AppConfigProvider> implements Function2<Scope, ParametersHolder, AppConfigProvider> {

    public static final app.di2.ConfigDefinition INSTANCE;

    public ConfigDefinition() {
        super(2);
    }

    public AppConfigProvider invoke(Scope $this$single, ParametersHolder it) {
        RoverConfig host = new RoverConfig(ProjectId.INSTANCE, HostWhitelist.INSTANCE, HostList.INSTANCE);
        MarketingCloudConfig push = new MarketingCloudConfig(AccessKey.INSTANCE,
                ClientToken.INSTANCE, MarketingCloudUrl.INSTANCE, SenderId.INSTANCE);
        ContentfulConfig tenant = new ContentfulConfig(PingOneTenantId.INSTANCE,
                EncryptedTenantName.INSTANCE, BranchName.INSTANCE);
        AuthConfig login =
                new AuthConfig();
        // AuthConfig is filled field by field after construction; all four fields are set before
        // the config is returned.
        login.issuerUrl = IssuerUrl.INSTANCE;
        login.clientId = ClientId.INSTANCE;
        login.deleteAccountUrl = DeleteAccountUrl.INSTANCE;
        login.apiKey = ApiKey.INSTANCE;
        TicketsConfig api = new TicketsConfig(ApiBaseUrl.INSTANCE, VenueName.INSTANCE);
        // This one value is decoded eagerly, once, when the singleton is built, unlike the
        // suppliers passed to the other sections.
        String source = Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxa2V5X2xpdmVfa2JVQ3ZpQWxoWUY1TnpsM3FkTWlNaWhpRkVtY2h4QmQ=");
        BranchConfig monitoring = new BranchConfig(source);
        // The environment is fixed to PROD, which sends InAppReviewFactory to the Play client and
        // AnalyticsTrackerFactory to Firebase.
        return new AppConfigProvider(AppEnvironment.PROD, tenant, login, host, api, monitoring, push);
    }

    static {
        INSTANCE = new app.di2.ConfigDefinition();
    }
}
