/*
 * Runnable whose type selects one of three jobs on the first and second objects: applying request
 * data for a package to the measurement host, resetting data on a remote service, or updating pack
 * storage with error details. The casts in run depend on which constructor set the fields. The
 * two-argument constructor stores the promoter as second and the details as first, which matches
 * what type 2 expects.
 */
package app.sdk;

import android.os.RemoteException;

public final class DispatchTask implements Runnable {
    public DispatchTask(Object obj, AbstractSafeParcelable abstractSafeParcelable, int i) {
        this.type = i;

        this.first = obj;
        this.second = abstractSafeParcelable;
    }
    public final Object first;

    public final Object second;



    @Override
    public final void run() {
      int i = this.type;
        Object obj = this.second;
       AppContext appContext;

       Logger2 logger2;

      LaunchInfo launchInfo ;
       RequestData requestData;


       MeasurementService measurementService;

      RemoteService remoteService;

        switch (i) {
            case 0:
              appContext = (AppContext) this.first;
                appContext.host.ensureReady();
                // A null data value routes to handleNew and any other value to handleExisting. In
                // both cases the package name must be non-empty, and nothing happens if the host
                // holds no LaunchInfo for it.
                requestData = (RequestData) obj;
                if (requestData.data.getValue() == null) {
                    AppMeasurementHost host = appContext.host;
                    // getClass is a null check that throws NullPointerException before the host is
                    // used.
                    host.getClass();
                    String packageName = requestData.packageName;
                    ArgumentChecks.checkNotEmpty(packageName);
                    launchInfo = host.findInfo(packageName);
                    if (launchInfo != null) {
                        host.handleNew(requestData, launchInfo);
                        return;
                    }
                    return;
                }
                AppMeasurementHost host2 = appContext.host;
                host2.getClass();
                String packageName2 = requestData.packageName;
                ArgumentChecks.checkNotEmpty(packageName2);
                LaunchInfo existingInfo = host2.findInfo(packageName2);
                if (existingInfo != null) {
                    host2.handleExisting(requestData, existingInfo);
                    return;
                }
                return;
            case 1:
                LaunchTracker launchTracker = (LaunchTracker) this.first;
                remoteService = launchTracker.service;
                measurementService = launchTracker.host;
                // Without a connected service the reset is only logged as an error, and
                // onResetAttempted is not called.
                if (remoteService == null) {
                    logger2 = measurementService.logger;
                    MeasurementService.checkInitialized(logger2);
                    logger2.errors.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        ArgumentChecks.checkNotNull((LaunchInfo) obj);
                        remoteService.resetData((LaunchInfo) obj);
                    } catch (RemoteException e) {
                        logger2 = measurementService.logger;
                        MeasurementService.checkInitialized(logger2);
                        logger2.errors.logWith(e, "Failed to reset data on the service: remote exception");
                    }
                    // Runs after the reset call, whether the call succeeded or a RemoteException
                    // was logged.
                    launchTracker.onResetAttempted();
                }
                return;
            default:
                // Type 2 and any other type value take this branch, which writes the pack's
                // secondary count and deadline to storage.
                PackPromoter promoter = (PackPromoter) obj;
                ErrorDetails details = (ErrorDetails) this.first;
                promoter.getClass();
                PackStorage2 storage = promoter.packStorage;
                storage.update(details.packName, details.secondaryCount, details.deadlineMillis);
                return;
        }
    }

    public DispatchTask(PackPromoter packPromoter, ErrorDetails errorDetails) {
        this.type = 2;
        this.second = packPromoter;
        this.first = errorDetails;
    }

    public final int type;

}
