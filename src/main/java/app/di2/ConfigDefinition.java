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
        ProjectId projectId = ProjectId.INSTANCE;
        HostWhitelist hostWhitelist = HostWhitelist.INSTANCE;
        HostList hostList = HostList.INSTANCE;
        RoverConfig host = new RoverConfig(projectId, hostWhitelist, hostList);
        MarketingCloudConfig push = new MarketingCloudConfig(AccessKey.INSTANCE,
                ClientToken.INSTANCE, MarketingCloudUrl.INSTANCE, SenderId.INSTANCE);
        ContentfulConfig tenant = new ContentfulConfig(PingOneTenantId.INSTANCE,
                EncryptedTenantName.INSTANCE, BranchName.INSTANCE);
        AuthConfig login =
                new AuthConfig();
        IssuerUrl issuerUrl = IssuerUrl.INSTANCE;
        login.issuerUrl = issuerUrl;
        ClientId clientId = ClientId.INSTANCE;
        login.clientId = clientId;
        DeleteAccountUrl deleteAccountUrl = DeleteAccountUrl.INSTANCE;
        login.deleteAccountUrl = deleteAccountUrl;
        ApiKey apiKey = ApiKey.INSTANCE;
        login.apiKey = apiKey;
        ApiBaseUrl baseUrl = ApiBaseUrl.INSTANCE;
        VenueName venueName = VenueName.INSTANCE;
        TicketsConfig api = new TicketsConfig(baseUrl, venueName);
        String source = Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxa2V5X2xpdmVfa2JVQ3ZpQWxoWUY1TnpsM3FkTWlNaWhpRkVtY2h4QmQ=");
        BranchConfig monitoring = new BranchConfig(source);
        return new AppConfigProvider(AppEnvironment.PROD, tenant, login, host, api, monitoring, push);
    }

    static {
        INSTANCE = new app.di2.ConfigDefinition();
    }
}
