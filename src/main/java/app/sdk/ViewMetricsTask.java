/*
 * Reflective task that, for a non-null view, calls a static method with the view, the display
 * metrics and an expanded-metrics flag, parses the returned string into four counts, and builds a
 * UsageStats message that it stores in the task's stats builder.
 */
package app.sdk;

import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class ViewMetricsTask extends ReflectiveCallTask {
    public final View view;

    public ViewMetricsTask(PayloadHolder payloadHolder, ResponseSink responseSink, int index, View view) {
        super(payloadHolder, "vefonVnYKoEEgd6CSCVE/bYu22aLs4D8v1V0lNqO4hdlAYob7Lw72sorrCIN3zpD", "gYJIsaJeV9lPo/cCsxCjt1P0O4OoIzIZoy68hFiQOi8=", responseSink, index, 57);
        this.view = view;
    }

    @Override
    public final void invoke() throws IllegalAccessException, InvocationTargetException {
        View view = this.view;
        // A null view leaves the stats builder untouched.
        if (view != null) {
            FlagKey expandedMetricsKey = FlagKeys.EXPANDED_METRICS;
            // The flag is passed to the reflected method and later decides whether the fourth
            // count is written.
            Boolean expanded = ServiceHolder.INSTANCE.flags.get(expandedMetricsKey);
            DisplayMetrics displayMetrics = holder.context.getResources().getDisplayMetrics();
            String encoded = (String)this.method.invoke(null, view, displayMetrics, expanded);
            UsageValues values = new UsageValues();
            HashMap map = MetricsParser.parse(encoded);
            // When parsing yields no map, the four values keep whatever a new UsageValues starts
            // with.
            if (map != null) {
                values.bytesSent = (Long)map.get(0);
                values.bytesReceived = (Long)map.get(1);
                values.packetCount = (Long)map.get(2);
                values.errorCount = (Long)map.get(3);
            }
            MessageBuilder statsBuilder = UsageStats.newBuilder();
            long bytesSent = values.bytesSent;
            // Before each setter, a builder already marked built is copied so the message built
            // earlier is not changed, and it is then marked unbuilt again.
            if (statsBuilder.built) {
                statsBuilder.copyOnWrite();
                statsBuilder.built = false;
            }
            UsageStats.setBytesSent((UsageStats)statsBuilder.instance, bytesSent);
            long bytesReceived = values.bytesReceived;
            if (statsBuilder.built) {
                statsBuilder.copyOnWrite();
                statsBuilder.built = false;
            }
            UsageStats.setBytesReceived((UsageStats)statsBuilder.instance, bytesReceived);
            long packetCount = values.packetCount;
            if (statsBuilder.built) {
                statsBuilder.copyOnWrite();
                statsBuilder.built = false;
            }
            UsageStats.setPacketCount((UsageStats)statsBuilder.instance, packetCount);
            // The error count is included only when the expanded flag is on; otherwise that field
            // is left unset.
            if (expanded) {
                long errorCount = values.errorCount;
                if (statsBuilder.built) {
                    statsBuilder.copyOnWrite();
                    statsBuilder.built = false;
                }
                UsageStats.setErrorCount((UsageStats)statsBuilder.instance, errorCount);
            }
            UsageStats usageStats = (UsageStats)statsBuilder.build();
            // The finished message goes into the task's stats builder, using the same
            // copy-before-write step as the setters above.
            MessageBuilder stats = this.stats;
            if (stats.built) {
                stats.copyOnWrite();
                stats.built = false;
            }
            StatsProto.setUsageStats((StatsProto)stats.instance, usageStats);
        }
    }
}
