/*
 * Pool of slots for concurrent subscribers. allocateSlot claims a slot under the pool's monitor
 * and doubles the array when it is full. releaseSlot frees a slot and resumes the continuations
 * the slot hands back. activeCount tracks the number of claimed slots. An IntCounter, created only
 * on request, mirrors that count for observers. Subclasses supply the initial array and new slots.
 */
package app.sdk;
import kotlin.coroutines.Continuation;

import java.util.Arrays;
import kotlin.Unit;

public abstract class SlotPool<S extends PoolSlot<?>> {
    public S[] slots;
    public int activeCount;
    public int nextIndex;
    public IntCounter subscriptionCount;

    /**
     * Created under the lock on first request and seeded with the current activeCount. From then
     * on, allocateSlot and releaseSlot adjust it by plus or minus 1.
     */
    public final IntCounter getSubscriptionCountState() {
        IntCounter counter;
        synchronized (this) {
            counter = this.subscriptionCount;
            if (counter == null) {
                int initialCount = this.activeCount;
                BufferOverflow overflow = BufferOverflow.DROP_OLDEST;
                counter = new IntCounter(1, Integer.MAX_VALUE, overflow);
                counter.emitInitialCount(initialCount);
                this.subscriptionCount = counter;
            }
        }
        return counter;
    }

    public final S allocateSlot() {
        S[] newSlots;
        IntCounter counter;
        S slot;
        synchronized (this) {
            newSlots = this.slots;
            if (newSlots == null) {
                newSlots = (S[]) createSlotArray();
                this.slots = newSlots;
            } else if (this.activeCount >= newSlots.length) {
                // Doubles the array once every slot is active. For example, a length of 2 with 2
                // active becomes 4, and the copy's new half starts as null.
                newSlots = Arrays.copyOf(newSlots, newSlots.length * 2);
                this.slots = newSlots;
            }
            int i = this.nextIndex;
            // Scan round-robin from the last position until a slot can be taken
            do {
                slot = newSlots[i];
                if (slot == null) {
                    // Empty positions are filled lazily with a new slot from the subclass.
                    slot = createSlot();
                    newSlots[i] = slot;
                }
                i++;
                if (i >= newSlots.length) {
                    i = 0;
                }
            } while (!slot.allocate(this));
            // The next scan starts just after the slot that was taken.
            nextIndex = i;
            activeCount++;
            counter = this.subscriptionCount;
        }
        // The counter is updated after leaving the synchronized block, so observers never run
        // while the pool's monitor is held.
        if (counter != null) {
            counter.update_count(1);
        }
        return slot;
    }

    public final void releaseSlot(S slot) {
        Continuation[] slotContinuations;
        IntCounter counter;
        synchronized (this) {
            --activeCount;
            counter = this.subscriptionCount;
            if (activeCount == 0) {
                // The scan start resets to index 0 once the pool is empty.
                nextIndex = 0;
            }
            slotContinuations = slot.free(this);
        }
        // Continuations are resumed outside the lock. Null entries in the returned array are
        // skipped.
        for (Continuation continuation : slotContinuations) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (counter != null) {
            counter.update_count(-1);
        }
    }

    public abstract S createSlot();

    public abstract PoolSlot[] createSlotArray();
}
