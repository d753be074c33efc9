/*
 * Runs a delayed upload: once the scheduler passes verifyReady, it logs a verbose message and
 * starts the upload on the scheduler's engine.
 */
package app.sdk;

public final class DelayedUploadRunnable extends DelayedTask {
    public final UploadScheduler uploader;

    public DelayedUploadRunnable(UploadScheduler uploader, Preconditions clock) {
        super(clock);
        this.uploader = uploader;
    }

    @Override
    public final void onRun() {
        UploadScheduler scheduler = this.uploader;
        scheduler.verifyReady();
        Logger2 logger = scheduler.service.logger;
        Preconditions.checkInitialized(logger);
        logger.verboseLog.log("Starting upload from DelayedRunnable");
        scheduler.engine.startUpload();
    }
}
