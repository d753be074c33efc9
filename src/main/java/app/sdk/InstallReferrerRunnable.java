/*
 * Asks a referrer service client for the install referrer of the wrapper's package. It logs a
 * warning when the service returns null and an error when the call throws. The measurement
 * context's event logger is flushed both before and after the request.
 */
package app.sdk;

import android.content.ServiceConnection;
import android.os.Bundle;

public final class InstallReferrerRunnable implements Runnable {
    public final ReferrerServiceClient client;
    public final ReferrerWrapper wrapper;

    public InstallReferrerRunnable(ReferrerWrapper referrerWrapper, ReferrerServiceClient referrerServiceClient, ServiceConnection serviceConnection) {
        wrapper = referrerWrapper;
        client = referrerServiceClient;
    }

    @Override
    public final void run() {
        ReferrerWrapper referrerWrapper = wrapper;
        PlayStoreVersionChecker playStoreVersionChecker = referrerWrapper.checker;
        ReferrerServiceClient referrerServiceClient = client;
        MeasurementContext measurementContext = playStoreVersionChecker.context;
        EventLogger eventLog = measurementContext.eventLogger;
        // Each logger is checked with checkNotNull before use. The event logger is read again at
        // the end rather than reused from here.
        MeasurementContext.checkNotNull(eventLog);
        eventLog.flush();

        Bundle bundle = new Bundle();
        // The request bundle carries only the package name, under the key package_name.
        bundle.putString("package_name", referrerWrapper.packageName);
        try {
            Bundle bundleReferrer = referrerServiceClient.getInstallReferrer(bundle);
            if (bundleReferrer == null) {
                DiagnosticLog diagnosticLog = measurementContext.errorLogger;
                MeasurementContext.checkNotNull(diagnosticLog);
                diagnosticLog.errors.warn("Install Referrer Service returned a null response");
            }
        } catch (Exception e) {
            DiagnosticLog diagnosticLog = measurementContext.errorLogger;
            MeasurementContext.checkNotNull(diagnosticLog);
            String message = e.getMessage();
            diagnosticLog.errors.error(message, "Exception occurred while retrieving the Install Referrer");
        }

        EventLogger eventLog2 = measurementContext.eventLogger;
        MeasurementContext.checkNotNull(eventLog2);
        eventLog2.flush();
    }
}
