/*
 * Adapts one ModuleReadyListener to the SDK's initialization and when-ready callbacks. complete
 * forwards the listener with the initialization status, and ready forwards the listener with the
 * SDK instance, each to a static method on the SDK's config class. The adapter holds nothing but
 * the listener.
 */
package marketing;

import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

public final class ModuleReadyAdapter implements MarketingCloudSdk.InitializationListener, MarketingCloudSdk.WhenReadyListener {
    public final ModuleReadyListener moduleReadyListener;

    public ModuleReadyAdapter(ModuleReadyListener moduleReadyListener) {
        this.moduleReadyListener = moduleReadyListener;
    }

    @Override // com.salesforce.marketingcloud.MarketingCloudSdk.InitializationListener
    public void complete(InitializationStatus initializationStatus) {
        MarketingCloudConfig.a(this.moduleReadyListener, initializationStatus);
    }

    @Override // com.salesforce.marketingcloud.MarketingCloudSdk.WhenReadyListener
    public void ready(MarketingCloudSdk marketingCloudSdk) {
        MarketingCloudConfig.b(this.moduleReadyListener, marketingCloudSdk);
    }
}
