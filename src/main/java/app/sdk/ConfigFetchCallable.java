/*
 * Callable that fetches configuration from the shared app container's config service, using its
 * owner's request parameters.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class ConfigFetchCallable implements Callable {

    
    public final ConfigRequester owner;

    
    public ConfigFetchCallable(ConfigRequester owner) {
        this.owner = owner;
    }

    
    @Override
    public final Object call() {

        final ConfigRequester sharedPreferencesManager = this.owner;
        // Read at call time, so the container current when the task runs is used.
        final AppContainer container = AppContainer.instance;

        return container.configService.fetch(sharedPreferencesManager.requestParams);
    }
}
