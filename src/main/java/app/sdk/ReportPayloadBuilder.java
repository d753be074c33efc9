/*
 * Builds key/value maps for a signals report from client info, two Task results and an uptime
 * value. buildFullPayload starts from buildBasePayload and adds app id and device fields. Each
 * builder uses its task's StatsProto only if the task succeeded, and a default config otherwise.
 * The second constructor reuses the same Object fields for an ArraySpec, flags and two boolean
 * arrays, so what each field holds depends on the constructor used.
 */
package app.sdk;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class ReportPayloadBuilder {

    public final Object deviceInfo;
    public final Object taskResults;
    public final Object settings;
    public final Object clock;

    public ReportPayloadBuilder(ClientInfoProvider deviceInfo,
            SignalTasks taskResults,
            SignalSettings settings,
            UptimeInfo clock) {
        this.deviceInfo = deviceInfo;
        this.taskResults = taskResults;
        this.settings = settings;
        this.clock = clock;
    }

    public final HashMap buildFullPayload() {
        final HashMap basePayload = this.buildBasePayload();

        final SignalTasks taskResults = (SignalTasks) this.taskResults;
        final Task<StatsProto> successfulTaskResult = taskResults.fullSignalsTask;

        final SignalTasks taskResults1 = (SignalTasks) this.taskResults;
        taskResults1.fullDefaults.getClass();

        StatsProto statsProto = Defaults.DEFAULT_CONFIG;

        // isSuccessful is false for a task that failed, was cancelled or has not finished, so such
        // a task gives the default without blocking.
        if (successfulTaskResult.isSuccessful()) {
            statsProto = successfulTaskResult.getResult();
        }

        final ClientInfo deviceInfo = (ClientInfo) this.deviceInfo;

        basePayload.put("gai", deviceInfo.getAppId());
        basePayload.put("did", statsProto.getDeviceId());
        // The device status is formatted through ArrayUtils.format before being stored.
        basePayload.put("dst", ArrayUtils.format(statsProto.getDeviceStatus()));
        basePayload.put("doo", statsProto.getDeviceOptOut());

        return basePayload;
    }


    public final HashMap buildBasePayload() {
        final HashMap basePayload = new HashMap<>();

        final SignalTasks taskResults = (SignalTasks) this.taskResults;
        final Task<StatsProto> successfulTaskResult = taskResults.baseSignalsTask;

        taskResults.baseDefaults.getClass();

        StatsProto statsProto = BaseDefaults.DEFAULT_CONFIG;

        if (successfulTaskResult.isSuccessful()) {
            statsProto = successfulTaskResult.getResult();
        }

        final ClientInfo deviceInfo = (ClientInfo) this.deviceInfo;

        // The base map holds version, GMS version, integrity value, uptime and a Throwable under
        // "t".
        basePayload.put("v", deviceInfo.getVersion());
        basePayload.put("gms", deviceInfo.getGmsVersion());
        basePayload.put("int", statsProto.getIntegrityValue());
        basePayload.put("up", ((UptimeInfo) this.clock).uptime);
        basePayload.put("t", new Throwable());
        return basePayload;
    }

    public ReportPayloadBuilder(ArraySpec spec, boolean[] flags) {
        deviceInfo = spec;
        taskResults = flags;
        // Both arrays get spec.size entries, all false to start with.
        settings = new boolean[spec.size];
        clock = new boolean[spec.size];
    }

}
