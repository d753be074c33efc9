/*
 * Holds one package's measurement record as mutable public fields, and uses dirty to track whether
 * any setter has changed a stored value. The constructor and every method first pass the owning
 * service's helper to MeasurementService.checkInitialized and then call its ensureInitialized, so
 * reads and writes happen only after both calls return. Setters compare the old value with the new
 * one and can only raise dirty; no method of this class sets it back to false. String setters
 * compare through FragmentExtensions.equalsNullable, long and boolean setters use !=, and the list
 * setter stores a copy.
 */
package app.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class EventRecord {
    /**
     * Owning service; its helper is the object that every method initializes before touching any
     * field.
     */
    public final MeasurementService measurement;
    /**
     * Fixed at construction and passed through Checks.checkNotEmpty before it is stored.
     */
    public final String packageName;
    /**
     * Sticky change flag: it starts false and is only ever set to true by the setters below.
     */
    public boolean dirty;
    public String appInstanceId;
    public String gmpAppId;
    public long timeZoneOffset;
    public long lastBundleEnd;
    public long lastBundleStart;
    public long lastLaunchTime;
    public long lastLoginTime;
    public long lastSuccessTime;
    public long eventCount;
    public long sessionCount;
    public long creationTime;
    public String appName;
    public long timestampOffset;
    public String appVersion;
    public String adId;
    public Boolean recordingEnabled;
    public String appId;
    public String appDistributor;
    public long lastMeasurementTime;
    public long bundleSequence;
    public String pendingToken;
    public long previousTimestamp;
    public ArrayList eventList;
    public long dailyCount;
    public String installerPackage;
    public long minTimestamp;
    public boolean consentGranted;
    public boolean measurementEnabled;

    /**
     * Both arguments go through Checks before anything is assigned, and then the helper is
     * initialized the same way every other method does it.
     */
    public EventRecord(MeasurementService appMeasurementInstance, String packageName) {
        Checks.checkNotNull(appMeasurementInstance);
        Checks.checkNotEmpty(packageName);
        this.measurement = appMeasurementInstance;
        this.packageName = packageName;
        MeasurementHelper measurementHelper = appMeasurementInstance.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
    }

    /**
     * Like every getter here, it returns the raw field after the helper calls and adds no default
     * or conversion.
     */
    public final long getCreationTime() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.creationTime;
    }

    public final long getLastLaunchTime() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.lastLaunchTime;
    }

    public final String getAppName() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.appName;
    }

    /**
     * Read-and-clear: the token is captured first, then setPendingToken(null) runs, which raises
     * dirty unless equalsNullable reports the old token equal to null. For example, with token "t"
     * the call returns "t", the field becomes null and dirty becomes true. A second call then
     * returns null.
     */
    public final String consumePendingToken() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        String token = this.pendingToken;
        setPendingToken(null);
        return token;
    }

    public final String getPackageName() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.packageName;
    }

    public final String getAppInstanceId() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.appInstanceId;
    }

    public final String getInstallerPackage() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.installerPackage;
    }

    public final String getAppVersion() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.appVersion;
    }

    public final String getGmpAppId() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.gmpAppId;
    }

    public final void setAppName(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // Empty strings are stored as null, so "" and null count as the same value. For example,
        // with appName null, setAppName("") turns the value into null, equalsNullable(null, null)
        // matches, and dirty stays as it was.
        if (true == TextUtils.isEmpty(value)) {
            value = null;
        }
        // The OR-assignment keeps dirty true once it is set; a matching value never lowers it.
        this.dirty |= !FragmentExtensions.equalsNullable(this.appName, value);
        this.appName = value;
    }

    public final void setAppInstanceId(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // true ^ x is the negation of x, so dirty rises only when the stored id and the new one
        // differ. Unlike setAppName there is no empty-to-null step, so "" replacing null counts as
        // a change here.
        this.dirty |= true ^ FragmentExtensions.equalsNullable(this.appInstanceId, value);
        this.appInstanceId = value;
    }

    public final void setAppId(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= true ^ FragmentExtensions.equalsNullable(this.appId, value);
        this.appId = value;
    }

    public final void setInstallerPackage(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= true ^ FragmentExtensions.equalsNullable(this.installerPackage, value);
        this.installerPackage = value;
    }

    public final void setCreationTime(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.creationTime;
        // Non-short-circuit | over two booleans: dirty becomes true when the value differs or when
        // it was already true. For example, with creationTime 5, setting 5 leaves dirty unchanged
        // and setting 6 makes it true. Every long setter below repeats this pattern.
        this.dirty = previous != value | wasDirty;
        this.creationTime = value;
    }

    public final void setTimestampOffset(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.timestampOffset;
        this.dirty = previous != value | wasDirty;
        this.timestampOffset = value;
    }

    public final void setLastBundleStart(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.lastBundleStart;
        this.dirty = previous != value | wasDirty;
        this.lastBundleStart = value;
    }

    public final void setLastSuccessTime(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.lastSuccessTime;
        this.dirty = previous != value | wasDirty;
        this.lastSuccessTime = value;
    }

    public final void setLastBundleEnd(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.lastBundleEnd;
        this.dirty = previous != value | wasDirty;
        this.lastBundleEnd = value;
    }

    public final void setBundleSequence(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.bundleSequence;
        this.dirty = previous != value | wasDirty;
        this.bundleSequence = value;
    }

    public final void setLastLoginTime(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.lastLoginTime;
        this.dirty = previous != value | wasDirty;
        this.lastLoginTime = value;
    }

    public final void setEventCount(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.eventCount;
        this.dirty = previous != value | wasDirty;
        this.eventCount = value;
    }

    public final void setSessionCount(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.sessionCount;
        this.dirty = previous != value | wasDirty;
        this.sessionCount = value;
    }

    public final void setLastLaunchTime(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.lastLaunchTime;
        this.dirty = previous != value | wasDirty;
        this.lastLaunchTime = value;
    }

    public final void setLastMeasurementTime(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.lastMeasurementTime;
        this.dirty = previous != value | wasDirty;
        this.lastMeasurementTime = value;
    }

    public final void setAppVersion(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= true ^ FragmentExtensions.equalsNullable(this.appVersion, value);
        this.appVersion = value;
    }

    public final void setGmpAppId(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // Same empty-to-null normalization as setAppName, so an empty id is stored as null.
        if (true == TextUtils.isEmpty(value)) {
            value = null;
        }
        this.dirty |= true ^ FragmentExtensions.equalsNullable(this.gmpAppId, value);
        this.gmpAppId = value;
    }

    public final void setDailyCount(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.dailyCount;
        this.dirty = previous != value | wasDirty;
        this.dailyCount = value;
    }

    public final void setPendingToken(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= true ^ FragmentExtensions.equalsNullable(this.pendingToken, value);
        this.pendingToken = value;
    }

    public final void setTimeZoneOffset(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.timeZoneOffset;
        this.dirty = previous != value | wasDirty;
        this.timeZoneOffset = value;
    }

    public final void setMinTimestamp(long value) {
        // This is the only setter that checks its argument: the condition value >= 0 goes to
        // Checks.checkArgument before the helper calls run.
        Checks.checkArgument(value >= 0L);
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.minTimestamp;
        this.dirty = previous != value | wasDirty;
        this.minTimestamp = value;
    }

    public final void setPreviousTimestamp(long value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        boolean wasDirty = this.dirty;
        long previous = this.previousTimestamp;
        this.dirty = previous != value | wasDirty;
        this.previousTimestamp = value;
    }

    public final void setMeasurementEnabled(boolean value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // Booleans are compared directly, so dirty rises only on a real flip.
        this.dirty |= this.measurementEnabled != value;
        this.measurementEnabled = value;
    }

    public final void setAdId(String value) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= true ^ FragmentExtensions.equalsNullable(this.adId, value);
        this.adId = value;
    }

    public final void setEventList(List list) {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // A list that equalsNullable reports as unchanged returns early and leaves both the field
        // and dirty alone.
        if (FragmentExtensions.equalsNullable(this.eventList, list)) {
            return;
        }
        this.dirty = true;
        // Stores a fresh ArrayList copy, so later edits to the caller's list do not alter the
        // record; passing null clears the field.
        this.eventList = list != null ? new ArrayList(list) : null;
    }

    /**
     * Same guard-then-read pattern as the other getters.
     */
    public final boolean isConsentGranted() {
        MeasurementHelper measurementHelper = this.measurement.helper;
        MeasurementService.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.consentGranted;
    }
}
