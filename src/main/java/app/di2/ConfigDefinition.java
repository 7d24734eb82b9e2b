package app.di2;

import app.dispatch.MultiTypeHolder;

import config.ApiEndpoints;
import config.AppConfigProvider;
import config.AppEnvironment;

import hosts.HostConfig;

import kotlin.jvm.functions.Function2;

import pages.ForYouPage;

import parameters.ParametersHolder;

import runtime.LambdaBase;

import scope.Scope2;

import state.ErrorState;

import tenant.TenantConfig;

public final class ConfigDefinition extends LambdaBase implements Function2<Scope2, ParametersHolder, AppConfigProvider> {

    public static final app.di2.ConfigDefinition INSTANCE;

    public ConfigDefinition() {
        super(2);
    }

    public AppConfigProvider invoke(Scope2 $this$single, ParametersHolder it) {
        ProjectId projectId = ProjectId.INSTANCE;
        HostWhitelist hostWhitelist = HostWhitelist.INSTANCE;
        HostList hostList = HostList.INSTANCE;
        HostConfig host = new HostConfig(projectId, hostWhitelist, hostList);
        MultiTypeHolder push = new MultiTypeHolder(AccessKey.INSTANCE,
                ClientToken.INSTANCE, MarketingCloudUrl.INSTANCE, SenderId.INSTANCE);
        TenantConfig tenant = new TenantConfig(PingOneTenantId.INSTANCE,
                EncryptedTenantName.INSTANCE, BranchName.INSTANCE);
        ForYouPage login =
                new ForYouPage();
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
        ApiEndpoints api = new ApiEndpoints(baseUrl, venueName);
        String source = Base64Strings.decode2("S3d0S3VNelFsMW4xMmNQMkFxa2V5X2xpdmVfa2JVQ3ZpQWxoWUY1TnpsM3FkTWlNaWhpRkVtY2h4QmQ=");
        ErrorState monitoring = new ErrorState('\u0000', 17, source);
        return new AppConfigProvider( AppEnvironment.PROD, tenant, login, host, api, monitoring, push);
    }

    static {
        INSTANCE = new app.di2.ConfigDefinition();
    }
}
