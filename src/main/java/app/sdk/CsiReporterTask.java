/*
 * On each refresh, builds reporter parameters from the settings' context and build version. It
 * then applies them to the settings' reporter while holding the settings' lock, logging an
 * IllegalArgumentException from configuration instead of letting it escape.
 */
package app.sdk;

public final class CsiReporterTask extends StateHolder4 {
    public final CsiSettings settings;

    public CsiReporterTask(CsiSettings csiSettings) {
        super();
        this.settings = csiSettings;
    }

    @Override
    public final void onRefresh() {
        CsiSettings csiSettings = this.settings;
        CsiParams params = new CsiParams(csiSettings.context, csiSettings.build.version);
        synchronized (this.settings.lock) {
            try {
                CsiReporterConfigurator configurator = AppContainer.instance.csiConfigurator;
                CsiReporterConfigurator.configure(this.settings.reporter, params);
            } catch (IllegalArgumentException e) {
                DebugLog.warn("Cannot config CSI reporter.", e);
            }
        }
    }
}
