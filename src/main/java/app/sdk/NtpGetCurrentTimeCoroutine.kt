/*
 * Emits the current NTP time into a collector, and uses cached time data only while it still
 * agrees with the device clocks. After the provider is loaded, a consistent cache gives an
 * immediate success or failure. Otherwise it emits Loading, checks every 100 ms until the provider
 * reports loaded or the coroutine is no longer active, and then emits the NTP time or a failure.
 */
package app.sdk

import android.os.SystemClock
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.isActive

class NtpGetCurrentTimeCoroutine(
    private val provider: NtpTimeProviderImpl
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector3<Resource<Long>>
    ) {
        provider.ensureLoaded()
        if (provider.loaded) {
            val timer = NtpClock.cachedTimeData
            if (timer != null) {
                // The stored wall-clock offset minus the stored uptime offset is compared below
                // with the same difference taken from the live clocks. For example, a stored
                // difference of 1000 and a live difference of 1015 are 15 apart, so the data
                // counts as stale.
                val currentStoredClockDiff = abs(
                        timer.wallClockOffset - timer.elapsedRealtimeOffset
                )
                val currentClockDiff = abs(
                    System.currentTimeMillis() - SystemClock.elapsedRealtime()
                )
                // Cached time data is treated as stale when it drifts from the live clocks by more than 10 ms
                if (abs(currentStoredClockDiff - currentClockDiff) > 10) {
                    // Stale data is only logged, and control falls through to the loading path
                    // below.
                    CrashlyticsLog.log(
                        "MuTime",
                        "Time Data was found to be invalid when checked! " +
                            "stored clock offset: ${timer.wallClockOffset}; " +
                            "stored uptime offset: ${timer.elapsedRealtimeOffset}; " +
                            "live clock: ${System.currentTimeMillis()}; " +
                            "live uptime: ${SystemClock.elapsedRealtime()}; " +
                            "Stored Clock difference: $currentStoredClockDiff; " +
                            "live Clock difference: $currentClockDiff"
                    )

                } else {
                    // The returns stop a consistent cache from also emitting Loading and a second
                    // result.
                    try {
                        flowCollector.emit(Resource.Success(NtpClock.getNtpTime()))
                        return
                    } catch (e: MissingTimeDataException) {
                        flowCollector.emit(Resource.Failure(e, System.currentTimeMillis()))
                        return
                    }
                }
            }
        }
        flowCollector.emit(Resource.Loading(System.currentTimeMillis()))
        // If the coroutine stops being active before loading finishes, the lookup below still
        // runs.
        while (!provider.loaded && coroutineContext.isActive) {
            DelayUtils.delay(time = 100)
        }

        try {
            flowCollector.emit(Resource.Success(NtpClock.getNtpTime()))
        } catch (e: MissingTimeDataException) {
            flowCollector.emit(Resource.Failure(e, System.currentTimeMillis()))
        }
    }
}
