/*
 * Builds one of two objects from three providers, chosen by variant: 0 gives a SessionHandler from
 * a config, a task source and a result listener, and any other value gives an AdLoader. Each get
 * call makes a fresh object.
 */
package app.sdk;

import java.util.concurrent.Executor;

public final class ComponentFactory
implements Provider2 {
    public final int variant;
    public final Provider4 firstProvider;
    public final Provider4 secondProvider;
    public final Provider4 thirdProvider;

    public ComponentFactory(Provider4 provider4, Provider4 provider42, Provider4 provider43, int n) {
        this.variant = n;
        this.firstProvider = provider4;
        this.secondProvider = provider42;
        this.thirdProvider = provider43;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                CoreConfig coreConfig = (CoreConfig)this.firstProvider.get();
                TaskSource taskSource = (TaskSource)this.secondProvider.get();
                ResultListener resultListener = (ResultListener)this.thirdProvider.get();
                return new SessionHandler(coreConfig, taskSource, resultListener);
            }
        }
        // For any variant other than 0, the first provider is cast to SettingsSource and loaded
        // directly, not through get, so it must implement that type or the cast throws
        // ClassCastException.
        SettingsSource settingsSource = (SettingsSource)this.firstProvider;
        SettingsSnapshot settingsSnapshot = settingsSource.load();
        Executor executor = (Executor)this.secondProvider.get();
        TaskHandler taskHandler = (TaskHandler)this.thirdProvider.get();
        return new AdLoader(settingsSnapshot, executor, taskHandler);
    }
}
