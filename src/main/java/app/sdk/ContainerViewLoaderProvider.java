/*
 * Builds a new ContainerViewLoader on each create call from four sources: an executor provider, a
 * context source, a settings source and a view-group supplier whose held value is read directly.
 */
package app.sdk;

import android.content.Context;
import android.view.ViewGroup;

public final class ContainerViewLoaderProvider implements Provider2 {
    public final Provider4<ListeningExecutorService> dataProvider;
    public final Provider4<Context> contextProvider;
    public final Provider4<AdRequestParcel> settingsProvider;
    public final Provider4<ViewGroup> viewGroupProvider;

    public ContainerViewLoaderProvider(final Provider4 provider4, final Provider4 provider42, final Provider4 provider43, final ViewGroupSupplier viewGroupSupplier) {
        this.dataProvider = provider4;
        this.contextProvider = provider42;
        this.settingsProvider = provider43;
        this.viewGroupProvider = viewGroupSupplier;
    }

    /**
     * The context and settings providers must actually be ContextSource2 and SettingsSource, and
     * the view-group provider a ViewGroupSupplier, or these casts fail at create time.
     */
    @Override
    public final Object create() { return new ContainerViewLoader(this.dataProvider.create(), ((ContextSource2) this.contextProvider).get(), ((SettingsSource)this.settingsProvider).get(), (ViewGroup)((ViewGroupSupplier)this.viewGroupProvider).source.value);
    }
}
