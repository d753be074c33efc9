/*
 * Deprecated read-only contract for a location reading: the Location, accuracy, mock flag,
 * timestamp, enabled state, status and provider names, several of them also deprecated
 * individually.
 */
package app.sdk;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface LocationInfo {
    @RecentlyNonNull
    Location getLocation();

    int getAccuracy();

    @Deprecated
    boolean isMocked();

    @RecentlyNonNull
    @Deprecated
    Date getTimestamp();

    boolean isEnabled();

    @Deprecated
    int getStatus();

    @RecentlyNonNull
    Set<String> getProviders();
}
