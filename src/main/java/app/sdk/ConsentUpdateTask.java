/*
 * Runnable that saves new consent settings for a package on the measurement host and notifies the
 * host when they differ from the saved ones. It must run on the host's worker thread after the
 * host has started; both are checked before any state is read.
 */
package app.sdk;

public final class ConsentUpdateTask implements Runnable {
    public final ServiceOwner owner;
    public final LaunchInfo consentRequest;

    public ConsentUpdateTask(final ServiceOwner owner, final LaunchInfo consentRequest) {
        this.owner = owner;
        this.consentRequest = consentRequest;
    }

    @Override
    public final void run() {
        ServiceOwner owner = this.owner;
        owner.host.ensureInitialized();
        AppMeasurementHost appMeasurementHost = owner.host;
        appMeasurementHost.getWorker().checkOnWorkerThread();
        appMeasurementHost.checkStarted();
        LaunchInfo consentRequest = this.consentRequest;
        Checks.checkNotEmpty(consentRequest.packageName);
        ConsentState newState = ConsentState.parse(consentRequest.consentSettings);
        String packageName = consentRequest.packageName;
        // The old state is read before saving, so the comparison below sees the previous value.
        ConsentState oldState = appMeasurementHost.getConsentState(packageName);
        appMeasurementHost.getLogger().verbose.log(packageName, newState, "Setting consent, package, consent");
        appMeasurementHost.saveConsentState(packageName, newState);
        // Only the consent types present in the new settings take part in the comparison.
        if (newState.isChangedFrom(oldState, (ConsentType[]) newState.values.keySet().toArray(new ConsentType[0]))) {
            appMeasurementHost.onConsentChanged(consentRequest);
        }
    }
}
