/*
 * A Runnable that holds two untyped objects and an int kind, and on run casts them to whatever
 * types that kind needs. Kind 0 compresses a bitmap to PNG and appends it as a picture message to
 * the target's shared container builder under the target's lock. Kind 1 hands an event to a sink.
 * Any other kind reports an app launch to a remote service and, only when that call succeeds,
 * clears pending data and dispatches. The two-argument constructor fixes kind to 2; the
 * three-argument one takes kind from the caller.
 */
package app.sdk;

import android.graphics.Bitmap;
import android.os.RemoteException;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {

    /**
     * The object the task acts with: a bitmap for kind 0, an event for kind 1, or a LaunchTracker
     * for any other kind.
     */
    public final Object payload;
    /**
     * The object the task acts on: a ProtoTarget for kind 0, an EventSink for kind 1, or a
     * LaunchInfo for any other kind.
     */
    public final Object target;

    /**
     * The tracker goes into payload and the launch info into target, which is the order the
     * default branch casts them back in.
     */
    public ActionRunnable(LaunchTracker launchTracker, LaunchInfo launchInfo) {
        this.kind = 2;
        this.payload = launchTracker;
        this.target = launchInfo;
    }

    @Override
    public final void run() {
        // kind selects the task: 0 stores a bitmap, 1 forwards an event, otherwise an app launch is sent
        switch (kind) {
            case 0:
                ProtoTarget protoTarget = (ProtoTarget) target;
                Bitmap bitmap = (Bitmap) payload;
                LiteralBytes s = CodedInput.EMPTY;
                ByteStringOutput byteStringOutput = new ByteStringOutput();
                // PNG is lossless, so Android ignores the quality argument of 0.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteStringOutput);
                // Holding the target's lock keeps concurrent runs from interleaving their edits to
                // the same container builder.
                synchronized (protoTarget.lock) {
                    MessageBuilder2 builder = protoTarget.containerBuilder;
                    MessageBuilder2 pictureBuilder = PictureProto.newBuilder();
                    CodedInput pngBytes = byteStringOutput.toCodedInput();
                    // a built message is copied before it is changed
                    if (pictureBuilder.isBuilt) {
                        pictureBuilder.copyOnWrite();
                        pictureBuilder.isBuilt = false;
                    }
                    PictureProto.setData((PictureProto) pictureBuilder.instance, pngBytes);
                    if (pictureBuilder.isBuilt) {
                        pictureBuilder.copyOnWrite();
                        pictureBuilder.isBuilt = false;
                    }
                    PictureProto.setDefaultFormat((PictureProto) pictureBuilder.instance);
                    if (pictureBuilder.isBuilt) {
                        pictureBuilder.copyOnWrite();
                        pictureBuilder.isBuilt = false;
                    }
                    PictureProto.setDefaultType((PictureProto) pictureBuilder.instance);
                    PictureProto picture = (PictureProto) pictureBuilder.build();
                    // The container builder is shared and may have been built elsewhere, so it
                    // gets the same copy-before-change check as the picture builder.
                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }
                    ContainerProto.addPicture((ContainerProto) builder.instance, picture);
                }
                return;
            case 1:
                ((EventSink) this.target).onEvent((Event) this.payload);
                return;
            default:
                Object infoObject = this.target;
                Object trackerObject = this.payload;
                LaunchTracker launchTracker = (LaunchTracker) trackerObject;
                RemoteService service = launchTracker.service;
                // With no service bound, the launch data is logged as discarded and is not kept
                // for a retry.
                if (service == null) {
                    EventLogger logger = launchTracker.host.logger;
                    ComponentChecks.ensureInitialized(logger);
                    logger.errors.log("Discarding data. Failed to send app launch");
                    return;
                }
                try {
                    // Kotlin's checkNotNull throws a NullPointerException for a null launch info
                    // before the service is called.
                    Intrinsics.checkNotNull((LaunchInfo) infoObject);
                    // Pending data is cleared and the launch dispatched only after this call
                    // returns normally; a RemoteException skips both steps.
                    service.reportAppLaunch((LaunchInfo) infoObject);
                    ((LaunchTracker) trackerObject).host.dataStore().clearPending();
                    ((LaunchTracker) trackerObject).dispatch(service, null, (LaunchInfo) infoObject);
                    ((LaunchTracker) trackerObject).onDispatched();
                } catch (RemoteException e) {
                    // On failure the pending data stays uncleared and only the error and its cause
                    // are logged.
                    EventLogger logger2 = launchTracker.host.logger;
                    ComponentChecks.ensureInitialized(logger2);
                    logger2.errors.logWithCause(e, "Failed to send app launch to the service");
                }
        }
    }

    /**
     * Chooses the branch in run; 0 and 1 have their own cases, and every other value falls to the
     * app-launch branch.
     */
    public final int kind;


    /**
     * The second argument becomes target and the third becomes payload.
     */
    public ActionRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
