/*
 * Records named timing events against a parent event and turns them into a compact latency report,
 * alongside an ordered map of request parameters. startEvent creates a root event stamped with
 * SystemClock.elapsedRealtime(), and addEvents queues named child events that point at that root.
 * buildLatencyReport then drains the queue and returns each event's delay from its parent, plus an
 * optional grouping of names by parent. putParam merges values into the parameter map using a
 * per-key merger taken from the current cached properties. Both the queue and the map are touched
 * only inside synchronized blocks on lock.
 */
package app.sdk;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@Deprecated
public final class AdLatencyTracker {

    /**
     * Events queued since the last report; buildLatencyReport empties it, so each event is
     * reported at most once.
     */
    public final LinkedList<LatencyEvent> pendingEvents = new LinkedList<>();
    /**
     * A LinkedHashMap keeps insertion order, so the two entries added by the constructor stay
     * first when the map is iterated.
     */
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    /**
     * Guards both pendingEvents and params; addEvents, buildLatencyReport and putParam all
     * synchronize on it.
     */
    public final Object lock = new Object();

    public AdLatencyTracker(String str) {
        params.put("action", "make_wv");
        params.put("ad_format", str);
    }

    /**
     * The returned event has no name and no parent, so buildLatencyReport never reports it
     * directly; it only serves as the parent whose timestamp is subtracted.
     */
    public static final LatencyEvent startEvent() {
        AppContainer.instance.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return new LatencyEvent(elapsedRealtime, null, null);
    }

    /**
     * Every name gets its own event with the same timestamp and parent, so passing no names adds
     * nothing.
     */
    public final void addEvents(LatencyEvent parentFrame, long timeStamp, String... frames) {
        synchronized (lock) {
            for (String frame : frames) {
                LatencyEvent switchFrame = new LatencyEvent(timeStamp, frame, parentFrame);
                pendingEvents.add(switchFrame);
            }
        }
    }

    /**
     * Worked example: with a parent at 1000 and events "a" at 1250 and "b" at 1400, the first
     * string is "a.250,b.400". With grouping on, both names share the key 1000, giving "a+b.<wall
     * time of 1000>".
     */
    public final LatencyReport buildLatencyReport() {
        boolean enableSensitiveEvents = ServiceHolder.INSTANCE.tertiaryStore
                .get(AdFlags.GROUPED_LATENCY_ENABLED).booleanValue();
        StringBuilder latencyFrame = new StringBuilder();
        HashMap<Long, StringBuilder> sensitiveEventFrames = new HashMap<>();

        synchronized (lock) {
            for (LatencyEvent frame : pendingEvents) {
                long frameTimestamp = frame.timestamp;
                String frameScription = frame.name;
                LatencyEvent parentFrame = frame.parent;

                // skips events without a parent or without a positive timestamp
                if (parentFrame == null || frameTimestamp <= 0) {
                    continue;
                }

                long parentFrameTimestamp = parentFrame.timestamp;
                // Both timestamps come from elapsedRealtime, so this difference is a duration in
                // milliseconds that is unaffected by wall-clock changes.
                long latency = frameTimestamp - parentFrameTimestamp;
                latencyFrame.append(frameScription).append('.').append(latency).append(',');

                if (!enableSensitiveEvents) {
                    // grouping by parent is only done when enabled
                    continue;
                }
                // Groups are keyed by the parent's timestamp, so two distinct parent events with
                // equal timestamps merge into one group.
                if (!sensitiveEventFrames.containsKey(parentFrame.timestamp)) {
                    sensitiveEventFrames.put(parentFrame.timestamp, new StringBuilder(frameScription));
                } else {
                    sensitiveEventFrames.get(parentFrame.timestamp)
                            .append('+').append(frameScription);
                }
            }
            pendingEvents.clear();

            String frame = null;
            if (!TextUtils.isEmpty(frame)) {
                latencyFrame.append(frame);
            } else if (latencyFrame.length() > 0) {
                latencyFrame.setLength(latencyFrame.length() - 1); // remove last ','
            }

            StringBuilder sensitiveEventFramesSB = new StringBuilder();
            if (enableSensitiveEvents) {
                // HashMap iteration order is unspecified, so the order of groups in the output can
                // differ between runs.
                for (Map.Entry<Long, StringBuilder> entry : sensitiveEventFrames.entrySet()) {
                    sensitiveEventFramesSB.append(entry.getValue()).append('.');
                    long timeStamp = entry.getKey();
                    AppContainer container = AppContainer.instance;
                    container.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    container.clock.getClass();
                    // Converts the parent's elapsed-realtime stamp to wall-clock time by adding
                    // its offset from the current elapsed time to currentTimeMillis. For example,
                    // with now at 9,000,000, elapsed at 5000 and the parent at 4000, the result is
                    // 8,999,000.
                    sensitiveEventFramesSB.append(currentTimeMillis + (timeStamp - SystemClock.elapsedRealtime()));
                    sensitiveEventFramesSB.append(',');
                }
                if (sensitiveEventFramesSB.length() > 0) {
                    sensitiveEventFramesSB.setLength(
                            sensitiveEventFramesSB.length() - 1); // remove last ','
                }
            }
            // The second part of the report is null whenever grouping is disabled, and an empty
            // string when it is enabled but there were no groups.
            frame = enableSensitiveEvents ? sensitiveEventFramesSB.toString() : null;
            LatencyReport latencyReport = new LatencyReport(latencyFrame.toString(), frame);
            return latencyReport;
        }
    }

    /**
     * An empty value is ignored, and nothing happens when no cached properties are available.
     * Otherwise the key's merger, or ParamMerger.DEFAULT if none is set, combines the existing
     * value (null for a new key) with the new one.
     */
    public final void putParam(String frame, String event1) {
        if (TextUtils.isEmpty(event1)) {
            return;
        }
        CachedProperties frameCachedProperties = AppContainer.instance.propertiesSource.current();
        if (frameCachedProperties == null) {
            return;
        }
        synchronized (lock) {
            ParamMerger frameProperty = (ParamMerger) frameCachedProperties.properties.get(frame);
            if (frameProperty == null) {
                frameProperty = ParamMerger.DEFAULT;
            }
            String frameParam = frameProperty.merge(params.get(frame), event1);
            params.put(frame, frameParam);
        }
    }
}
