/*
 * Immutable analytics event record that converts to and from the EventParcel form, with
 * fromRawEvent and toRawEvent carrying name, origin, params and timestamp across in both
 * directions.
 */
package app.sdk;

import android.os.Bundle;

public final class AnalyticsEvent {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    /**
     * Arguments arrive as timestamp, params, name, origin, an order that differs from the field
     * order, so call sites must match it exactly.
     */
    public AnalyticsEvent(long j, Bundle bundle, String str, String str2) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
    }

    public static AnalyticsEvent fromRawEvent(EventParcel rawEvent) {
        String str = rawEvent.name;
        String str2 = rawEvent.origin;
        Bundle bundle = rawEvent.params.toBundle();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(rawEvent.timestampMillis, bundle, str, str2);
        return analyticsEvent;
    }

    public final EventParcel toRawEvent() {
        // Copies params into a new Bundle so the parcel and this event do not hold the same Bundle
        // object.
        EventParcel rawEvent = new EventParcel(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
        return rawEvent;
    }

    @Override
    public final String toString() {
        String obj = this.params.toString();
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + obj;
    }
}
