/*
 * A single runnable that picks one of four jobs by its type code and casts target and argument to
 * the types that job expects. Type 0 checks that an asset is available and then drains a share
 * queue, or requests the asset instead. Type 1 returns a buffer to a pool, and type 2 hands a
 * string to a callback. Any other type, set by the two-argument constructor, starts a launch
 * request.
 */
package app.sdk;

import android.content.Context;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.Executor;

public final class DispatchTask2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * The caller must pair type with matching target and argument objects; a mismatch fails with
     * ClassCastException in run.
     */
    public DispatchTask2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ShareContext ctx = (ShareContext)target;
                Executor statehash = (AppExecutor)argument;
                AppServices services = AppServices.instance;
                AssetChecker checker = services.assetChecker;
                Context context = ctx.context;
                // When the asset is missing, only the request is made and no drain is queued on
                // the executor.
                if (!checker.isAvailable(context, ctx.primaryKey, ctx.secondaryKey)) {
                    services.assetChecker.request(context, ctx.primaryKey, ctx.secondaryKey);
                } else {
                    statehash.execute(new QueueDrainRunnable(ctx, 0));
                }
                return;
            }
            case 1: {
                BufferRecycler buckets = (BufferRecycler)target;
                PooledBuffer[] buffers = (PooledBuffer[])argument;
                // Only the first slot of the array is read; a null there means there is nothing to
                // return, so the pool is left untouched.
                PooledBuffer buffer = buffers[0];
                if (buffer != null) {
                    BufferEntry entry = FutureUtils.wrap(buffer);
                    ObjectPool<PooledBuffer> bufferPool = buckets.bufferPool;
                    // The pool's deque is shared, so the insert runs under the pool's own lock;
                    // addFirst makes this buffer the next one handed out if the pool reads from
                    // the front.
                    synchronized (bufferPool) {
                        bufferPool.pool.addFirst(entry);
                    }
                }
                return;
            }
            case 2: {
                CallbackHolder rect = (CallbackHolder)target;
                String url = (String)argument;
                rect.callback.onResult(url);
                return;
            }
            default: {
                AppMeasurementDynamiteService this0 = (AppMeasurementDynamiteService)argument;
                IResultCallbacks listener = (IResultCallbacks)target;
                // The thread and readiness checks run before any info is built, so the post
                // happens only after both checks return.
                LaunchTracker pair = this0.a.launchTracker();
                pair.checkThread();
                pair.checkReady();
                LaunchInfo consent = pair.buildInfo(false);
                pair.post(new LaunchRequestTask(pair, consent, listener));
                return;
            }
        }
    }

    /**
     * Sets type 3, which the switch handles in its default branch.
     */
    public DispatchTask2(AppMeasurementDynamiteService service, IResultCallbacks callbacks) {
        type = 3;
        argument = service;
        target = callbacks;
    }
}
