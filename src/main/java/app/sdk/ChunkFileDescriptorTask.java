/*
 * Runs as a task that asks a remote chunk service for the file descriptor of one numbered chunk of
 * a module slice within a session. execute packs the session id, module name, slice id and chunk
 * number into a Bundle. It then calls the proxy held by the client's connection manager, passing
 * the client's package name, options and a ChunkCallbackAdapter that reports to callback. If the
 * call throws RemoteException, the failure is logged and handed to callback wrapped in a
 * RuntimeException.
 */
package app.sdk;

import android.os.Bundle;
import android.os.RemoteException;

public final class ChunkFileDescriptorTask extends TaskBase {
    
    public final ChunkServiceClient service;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final ReviewListener callback;

    public ChunkFileDescriptorTask(ChunkServiceClient service, ReviewListener taskCallback, int sessionId, String moduleName, String sliceId, int chunkNumber, ReviewListener callback) {
        // The base task receives taskCallback, which is separate from the callback that gets the
        // result or the error.
        super(taskCallback);
        this.service = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            // The proxy is read from the connection manager when execute runs, not when the task
            // is built.
            ChunkServiceProxy proxy = (ChunkServiceProxy) service.connectionManager.serviceInterface;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            proxy.getChunkFileDescriptor(service.packageName, bundle, ChunkServiceClient.createOptions(), new ChunkCallbackAdapter(service, callback));
        } catch (RemoteException e) {
            ChunkServiceClient.logger.error("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName, sliceId, chunkNumber, sessionId);
            callback.setException(new RuntimeException(e));
        }
    }
}
