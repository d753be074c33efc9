/*
 * Two static platform wrappers: one creates a RenderNode named Compose, and the other binds a
 * service with an Executor that runs the connection callbacks.
 */
package app.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.RenderNode;

import java.util.concurrent.Executor;

public final class ComposeRenderUtils {
    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }

    public static boolean bindServiceCompat(int flags, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        // The arguments are reordered for the platform call, which takes flags before the executor
        // and the connection last; the boolean is the platform's answer on whether binding went
        // ahead.
        return context.bindService(intent, flags, executor, connection);
    }
}
