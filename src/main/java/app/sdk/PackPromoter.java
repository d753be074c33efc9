/*
 * Promotes a downloaded pack by renaming its directory from the old version to the new one under
 * the same pack id and build id, then notifies. Checks and the rename come first and throw
 * PromotionException carrying the error code, so no notification happens on failure. After success
 * it queues a DispatchTask on the provided executor, dispatches a promoted event, tells the
 * tracker and calls the callback with the error code and pack id.
 */
package app.sdk;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
    public final PackEvents packEvents;
    public final PackStorage packStorage;
    public final PackTracker packTracker;
    public final Provider callbackProvider;
    public final Provider executorProvider;

    public PackPromoter(PackStorage packStorage, Provider callbackProvider, PackEvents packEvents, Provider executorProvider, PackTracker packTracker) {
        this.packStorage = packStorage;
        this.callbackProvider = callbackProvider;
        this.packEvents = packEvents;
        this.executorProvider = executorProvider;
        this.packTracker = packTracker;
    }

    public final void promotePack(ErrorDetails details) {
        long buildId = details.buildId;
        PackStorage store = this.packStorage;
        String packId = details.packId;
        int oldVersion = details.oldVersion;
        File oldPackDirectory = store.getPackDirectory(packId, oldVersion, buildId);
        boolean oldExists = oldPackDirectory.exists();
        int errorCode = details.errorCode;
        // A missing source directory stops promotion before anything is created or moved.
        if (!oldExists) {
            throw new PromotionException(String.format("Cannot find pack files to promote for pack %s at %s", packId, oldPackDirectory.getAbsolutePath()), errorCode);
        }
        int newVersion = details.newVersion;
        PackStorage store2 = this.packStorage;
        String packId2 = details.packId;
        File newPackDirectory = store2.getPackDirectory(packId2, newVersion, details.buildId);
        // Creates the target path so the rename has a destination under existing parents; e.g.
        // pack "p" goes from its version-1 directory to its version-2 directory with buildId
        // unchanged.
        newPackDirectory.mkdirs();
        // File.renameTo reports failure by returning false rather than throwing, so the result is
        // checked and converted to PromotionException.
        if (!oldPackDirectory.renameTo(newPackDirectory)) {
            throw new PromotionException(String.format("Cannot promote pack %s from %s to %s", packId2, oldPackDirectory.getAbsolutePath(), newPackDirectory.getAbsolutePath()), errorCode);
        }
        Executor executor = (Executor) this.executorProvider.get();
        // The task runs on whatever executor the provider returns, so it may finish after the
        // event and tracker calls below.
        executor.execute(new DispatchTask(this, details));
        PackEvents packEvents = this.packEvents;
        packEvents.getClass();
        packEvents.dispatch(new PackPromotedEvent(packEvents, packId2, newVersion, buildId));
        this.packTracker.onPackPromoted(packId2);
        ((ParcelCallbackApi) this.callbackProvider.get()).onErrorWithMessage(errorCode, packId2);
    }
}
