/*
 * Enables the integrity feature and reads its sampling switch from a gatekeeper keyed by the
 * application id, defaulting to off. If CrashGuard already flags either class as crashing, the
 * task returns early. Any throwable is reported to CrashGuard against the failing step's class
 * instead of propagating.
 */
package app.sdk;

public final class FeatureIntegrityInitTask implements Runnable {
    @Override  // java.lang.Runnable
    public final void run() {
        if(CrashGuard.isCrashing(FeatureInitializer.class)) {
            return;
        }
        try {
            IntegrityFeature instance = IntegrityFeature.INSTANCE;
            if(CrashGuard.isCrashing(IntegrityFeature.class)) {
                return;
            }
            try {
                // enabled is set before the gatekeeper lookup, so it stays true even if that
                // lookup throws.
                IntegrityFeature.enabled = true;
                GateKeepers gateKeepers = GateKeepers.INSTANCE;
                IntegrityFeature.sampleEnabled = GateKeepers.getGateKeeper("FBSDKFeatureIntegritySample", SdkConfig.getApplicationId(), false);
            }
            catch(Throwable error) {
                CrashGuard.handle(IntegrityFeature.class, error);
            }
        }
        catch(Throwable error) {
            CrashGuard.handle(FeatureInitializer.class, error);
        }
    }
}
