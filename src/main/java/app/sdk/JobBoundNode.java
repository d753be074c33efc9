/*
 * Base node tied to a job: it reports itself as an active incomplete state with no list, and
 * dispose removes it from the job either by swapping the job's state from this node to an empty
 * marker with compare-and-set, or by unlinking it when the job holds a list.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class JobBoundNode extends NodeBase implements Disposable3, IncompleteState {

    /**
     * Must be assigned before getJob, dispose, getParent or toString is called; otherwise an
     * uninitialized-property exception is thrown.
     */
    public JobCore job;

    public final JobCore getJob() {
        JobCore jobCore = this.job;
        if (jobCore != null) {
            return jobCore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    @Override 
    public final boolean isActive() {
        return true;
    }

    @Override 
    public final void dispose() {
        JobCore jobCore = this.getJob();
        while (true) {
            Object state = jobCore.getState();
            // When the state is not a node, this node unlinks itself only if that state carries a
            // list; otherwise there is nothing to remove.
            if (!(state instanceof JobBoundNode)) {
                if (state instanceof IncompleteState && ((IncompleteState)state).getList() != null) {
                    this.unlink();
                }
                return;
            }
            // A different node is the job's single state, so this one is not attached and disposal
            // ends.
            if (state != this) {
                break;
            }
            StateSymbol emptyState = UiHelpers.trueValue;
            AtomicReferenceFieldUpdater updater;
            // The compare-and-set retries while the state still equals this node; if another
            // thread changed it, the outer loop reads the new state and decides again.
            do {
                updater = JobCore.stateUpdater;
                if (updater.compareAndSet(jobCore, state, emptyState)) {
                    return;
                }
            } while (updater.get(jobCore) == state);
        }
    }

    public Listener getParent() {
        return this.getJob();
    }

    @Override 
    public final StateNodeList getList() {
        return null;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + '@' + FontStyleResolver.hexAddress((Object)this) + "[job@" + FontStyleResolver.hexAddress((Object)this.getJob()) + ']';
    }
}
