/*
 * Builds a service connection for the context supplied by ContextSource. A wrapper is made for
 * that context and the current ConfigHolder config, and a named service is created from it with
 * the JSON converter passed for both converter arguments.
 */
package app.sdk;

import android.content.Context;

public final class ContextServiceProvider implements Provider2<MessageFormatter> {
    public final Provider4<Context> contextProvider;

    public ContextServiceProvider(ContextSource contextSource) {
        this.contextProvider = contextSource;
    }

    @Override
    public final ServiceConnectionResult get() {
        Context context = ((ContextSource) this.contextProvider).getContext();
        AppContainer appContainer = AppContainer.INSTANCE;
        ServiceWrapper serviceWrapper = appContainer.wrapperFactory.forContext(context, ConfigHolder.get());
        Defaults enumSdkConstants = DefaultConverters.JSON_OBJECT;
        // getClass only forces a null check on the first wrapper.
        serviceWrapper.getClass();
        ConfigHolder configHolder = ConfigHolder.get();
        String str = "google.afma.sdkConstants.getSdkConstants";
        return new ServiceConnectionResult(context, appContainer.wrapperFactory.forContext(context, configHolder).create(str, enumSdkConstants, enumSdkConstants));
    }
}
