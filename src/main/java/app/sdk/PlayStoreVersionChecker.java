/*
 * Checks whether the installed com.android.vending package has a versionCode at or above a fixed
 * threshold. If the package manager wrapper is missing or any exception occurs while reading
 * package info, a warning is logged and the result is false.
 */
package app.sdk;

public final class PlayStoreVersionChecker {
    public final MeasurementServices context;

    public PlayStoreVersionChecker(AppMeasurementHost appMeasurementHost) {
        this.context = appMeasurementHost.services;
    }

    public final boolean isPlayStoreCompatible() {
        int i;
        MeasurementServices services = this.context;
        try {
            PackageManagerWrapper wrapper = PackageManagers.get(services.context);
            if (wrapper == null) {
                Logger2 logger = services.logger;
                // The logger is checked before logging in both failure paths.
                MeasurementServices.checkInitialized(logger);
                logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // This throws if the package is not installed; the catch below turns that into false.
            i = wrapper.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            Logger2 logger2 = services.logger;
            MeasurementServices.checkInitialized(logger2);
            logger2.warning.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // A versionCode exactly equal to the threshold counts as compatible.
        return i >= 80837300;
    }
}
