/*
 * Provider that assembles an AdComponent from four other providers: context, ad settings, task
 * runner and update settings.
 */
package app.sdk;

public final class CompositeSupplier implements ValueProvider8 {
    public final ValueProvider8 contextSource;
    public final ValueProvider8 settingsSource;
    public final ValueProvider8 runnerSource;
    public final ValueProvider8 updateSettingsSource;

    public CompositeSupplier(ValueProvider8 contextSource, ValueProvider8 settingsSource, ValueProvider8 runnerSource, ValueProvider8 updateSettingsSource) {
        this.contextSource = contextSource;
        this.settingsSource = settingsSource;
        this.runnerSource = runnerSource;
        this.updateSettingsSource = updateSettingsSource;
    }

    @Override
    public final Object getValue() {
        // Each call asks every source again, in this order, and builds a new AdComponent, so no
        // component is kept here.
        Object contextValue = contextSource.getValue();
        Object settingsValue = settingsSource.getValue();
        Object runnerValue = runnerSource.getValue();
        Object updateSettingsValue = updateSettingsSource.getValue();

        // Each cast fails with ClassCastException if its source returns an object of another type.
        return new AdComponent(
                (SdkContext) contextValue,
                (AdSettings) settingsValue,
                (AdTaskRunner) runnerValue,
                (UpdateSettings) updateSettingsValue
        );
    }
}
