/*
 * Turns one log call into a structured LogEvent and writes it to a sink, if a sampler lets the
 * call through. dispatch gathers the caller's extras, optional session context ids, a formatted
 * timestamp, merged tags, error details, user and network info, logger and thread names, and a
 * status mapped from the priority, then builds one event from them. The date format, extra tags,
 * service and logger names, and the user and network providers all come from the shared
 * LogGenerator config.
 */
package app.sdk;

import android.util.Log;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.internal.Intrinsics;

public final class LogDispatcher implements LogHandler {
    public final LogGenerator config;
    public final DataWriter<LogEvent> sink;
    public final boolean includeSession;
    /**
     * When true and StatusLogger is registered, the application, session and view ids of the
     * active context are added as attributes.
     */
    public final boolean includeContext;
    /**
     * Decides for each call whether an event is built at all; a rejected call writes nothing.
     */
    public final LogSampler clock;

    public LogDispatcher(LogGenerator config, LogDataWriter sink, boolean includeSession, boolean includeContext,
                  RateLogSampler clock) {
        this.config = config;
        this.sink = sink;
        this.includeSession = includeSession;
        this.includeContext = includeContext;
        this.clock = clock;
    }

    @Override
    public final void dispatch(int priority, String message, Throwable throwable, LinkedHashMap extras,
                               CopyOnWriteArraySet tags, Long timestamp) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(tags, "tags");
        // The caller's timestamp wins; without one the current wall-clock time is used.
        long timeMs = timestamp != null ? timestamp : System.currentTimeMillis();
        if (clock.sample()) {
            LogGenerator config = this.config;
            LinkedHashMap<String, Object> attributes = new LinkedHashMap<>();
            // extras must be non-null, since putAll on null throws NullPointerException; the
            // context ids added below go into this copy, not the caller's map.
            attributes.putAll(extras);
            if (includeSession) {
                // the tracer is read but nothing from it is attached
                Tracer tracer = TracerHolder.tracer;
            }
            if (includeContext && StatusLogger.isRegistered.get()) {
                // activeContext must hold a SessionContext; a null value fails the check and any
                // other type fails the cast.
                Object active = StatusLogger.activeContext.get();
                Intrinsics.checkNotNullExpressionValue(active, "activeContext.get()");
                SessionContext sessionContext = (SessionContext) active;
                attributes.put("application_id", sessionContext.applicationId);
                attributes.put("session_id", sessionContext.sessionId);
                attributes.put("view.id", sessionContext.viewId);
            }
            String formattedDate;
            // The lock on the shared formatter keeps concurrent dispatch calls from using it at
            // the same time.
            synchronized (config.dateFormat) {
                formattedDate = config.dateFormat.format(new Date(timeMs));
            }
            // An insertion-ordered set keeps the caller's tags first and drops repeats, so tags a
            // and b with default tag a join to "a,b".
            Set<String> combinedTags = new LinkedHashSet<>();
            combinedTags.addAll(tags);
            String defaultTag = config.defaultTag;
            if (defaultTag != null) {
                combinedTags.add(defaultTag);
            }
            String extraTag = config.extraTag;
            if (extraTag != null) {
                combinedTags.add(extraTag);
            }
            LogEvent.Error error;
            if (throwable != null) {
                String canonicalName = throwable.getClass().getCanonicalName();
                // getCanonicalName returns null for anonymous and local classes, so their simple
                // name is used instead.
                String kind = canonicalName == null ? throwable.getClass().getSimpleName() : canonicalName;
                String stack = ThrowableUtils.stackTraceToString(throwable);
                String throwableMessage = throwable.getMessage();
                error = new LogEvent.Error(kind, throwableMessage, stack);
            } else {
                error = null;
            }
            UserInfo userInfo = config.userInfoProvider.getUserInfo();
            String userName = userInfo.name;
            String userId = userInfo.id;
            String userEmail = userInfo.email;
            Map<String, Object> userExtras = userInfo.extraInfo;
            LogEvent.User user = new LogEvent.User(userId, userName, userEmail, userExtras);
            NetworkInfoProvider networkInfoProvider = config.networkInfoProvider;
            NetworkInfo networkInfo;
            if (networkInfoProvider != null) {
                networkInfo = networkInfoProvider.getNetworkInfo();
            } else {
                networkInfo = null;
            }
            LogEvent.Network network;
            if (networkInfo != null) {
                Long carrierId = networkInfo.carrierId;
                String carrierName = networkInfo.carrierName;
                LogEvent.Carrier carrier;
                // A carrier entry is made only when an id or a name is present; numeric network
                // values are sent as decimal strings, or null when absent.
                if (carrierId == null && carrierName == null) {
                    carrier = null;
                } else {
                    String carrierIdText = carrierId != null ? String.valueOf(carrierId.longValue()) : null;
                    carrier = new LogEvent.Carrier(carrierIdText, carrierName);
                }
                Long strength = networkInfo.strength;
                String strengthText = strength != null ? String.valueOf(strength.longValue()) : null;
                Long downKbps = networkInfo.downKbps;
                String downKbpsText = downKbps != null ? String.valueOf(downKbps.longValue()) : null;
                Long upKbps = networkInfo.upKbps;
                String upKbpsText = upKbps != null ? String.valueOf(upKbps.longValue()) : null;
                // connectivity must be non-null whenever network info is present.
                String connectivity = networkInfo.connectivity.toString();
                LogEvent.Client client = new LogEvent.Client(carrier, strengthText, downKbpsText, upKbpsText,
                        connectivity);
                network = new LogEvent.Network(client);
            } else {
                network = null;
            }
            String loggerName = config.loggerName;
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            String threadName = thread.getName();
            LogEvent.Logger logger = new LogEvent.Logger(loggerName, threadName);
            String serviceName = config.serviceName;
            // maps the priority to the event status, DEBUG when unknown
            LogEvent.Status status = LogEvent.Status.DEBUG;
            // The cases follow android.util.Log levels, so VERBOSE (2) becomes TRACE and ASSERT
            // (7) becomes CRITICAL, while DEBUG (3) and any unlisted value stay DEBUG.
            switch (priority) {
                case 2:
                    status = LogEvent.Status.TRACE;
                    break;
                case 4:
                    status = LogEvent.Status.INFO;
                    break;
                case 5:
                    status = LogEvent.Status.WARN;
                    break;
                case 6:
                    status = LogEvent.Status.ERROR;
                    break;
                case 7:
                    status = LogEvent.Status.CRITICAL;
                    break;
                case 9:
                    status = LogEvent.Status.EMERGENCY;
                    break;
                default:
                    break;
            }
            Intrinsics.checkNotNullExpressionValue(formattedDate, "formattedDate");
            // The tags are joined with commas into one string.
            String joinedTags = CollectionUtils.joinToString(combinedTags, ",", null, null, null, 62);
            LogEvent event = new LogEvent(status, serviceName, message, formattedDate, logger, user, network, error,
                    joinedTags, attributes);
            this.sink.write(event);
        }
        // Runs for ERROR (6) and above, whether or not the sampler kept the event.
        if (priority >= Log.ERROR) {
            StatusLogger.monitor.getClass();
        }
    }
}
