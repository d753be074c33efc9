/*
 * Immutable holder of ad request options that exposes them through the LocationInfo interface.
 * Each interface accessor returns one stored field: getLocation gives the location, getAccuracy
 * the content rating, isMocked the child-directed flag, getTimestamp the birthday, isEnabled the
 * test-device flag, getStatus the gender and getProviders the keywords.
 */
package app.sdk;

import android.location.Location;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AdRequestOptions implements LocationInfo {
    public final int gender;
    public final Date birthday;
    public final Set<String> keywords;
    public final int contentRating;
    public final Location location;
    public final boolean testDevice;
    public final boolean childDirected;

    /**
     * The keywords set is stored as passed, not copied, so later changes to the caller's set show
     * through getProviders.
     */
    public AdRequestOptions(Date birthDate, int gender, HashSet keywords, Location location, boolean testDevice, int contentRating, boolean childDirected) {
        this.birthday = birthDate;
        this.gender = gender;
        this.keywords = keywords;
        this.location = location;
        this.testDevice = testDevice;
        this.contentRating = contentRating;
        this.childDirected = childDirected;
    }

    @Override
    public final Location getLocation() {
        return location;
    }

    @Override
    public final int getAccuracy() {
        return contentRating;
    }

    @Override
    @Deprecated
    public final boolean isMocked() {
        return childDirected;
    }

    @Override
    @Deprecated
    public final Date getTimestamp() {
        return birthday;
    }

    @Override
    public final boolean isEnabled() {
        return testDevice;
    }

    @Override
    @Deprecated
    public final int getStatus() {
        return gender;
    }

    @Override
    public final Set<String> getProviders() {
        return keywords;
    }
}
