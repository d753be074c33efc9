/*
 * Runs on the given Looper and updates the shared dzc player state according to message codes 0
 * through 8, then notifies each listener in the owner's set. The counter m is lowered by code 0
 * and gates codes 3 and 6. The counter l is lowered by codes 4 and 6 and gates codes 4 and 5. Any
 * other code throws IllegalStateException.
 */
package app.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Applies incoming messages to the owning player's state and notifies its listeners.
 */
public final class PlayerEventHandler extends Handler {
    public final dzc owner;

    public PlayerEventHandler(dzc owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        dzc playerInstance = owner;

        int what = msg.what;
        // A copy-on-write set lets listeners be added or removed during a loop without
        // ConcurrentModificationException; each loop sees a snapshot.
        CopyOnWriteArraySet<azc> listeners = playerInstance.f;

        switch (what) {
            case 0:
                // Code 0 only lowers m; no listener is told.
                playerInstance.m--;
                break;
            case 1:
                // k is stored before the loop, so listeners reading the player see the new value.
                playerInstance.k = msg.arg1;
                for (azc listener : listeners) {
                    listener.a(playerInstance.k);
                }
                break;
            case 2: {
                int arg = msg.arg1;
                for (azc listener : listeners) {
                    listener.m();
                }
                break;
            }
            case 3:
                // While m is non-zero the message is dropped. Otherwise i is set and every
                // listener gets p().
                if (playerInstance.m == 0) {
                    v6d update = (v6d) msg.obj;
                    playerInstance.i = true;
                    d6d first = update.a;
                    n6d second = update.b;
                    k6d third = (k6d) update.c;
                    for (azc listener : listeners) {
                        listener.p();
                    }
                }
                break;
            case 4:
                // Pre-decrement means l is lowered on every code-4 message, but q is replaced only
                // when l reaches zero, and listeners hear about it only if arg1 is non-zero.
                // Example: with l at 2, the first message leaves l at 1 and does nothing else, and
                // the second sets q.
                if (--playerInstance.l == 0) {
                    playerInstance.q = (fzc) msg.obj;
                    if (msg.arg1 != 0) {
                        for (azc listener : listeners) {
                            listener.zzf();
                        }
                    }
                }
                break;
            case 5:
                // Unlike code 4, code 5 checks l without changing it.
                if (playerInstance.l == 0) {
                    playerInstance.q = (fzc) msg.obj;
                    for (azc listener : listeners) {
                        listener.zzf();
                    }
                }
                break;
            case 6: {
                hzc item = (hzc) msg.obj;
                // l drops by item.d whatever m is, while the n, o and q update and the k() notice
                // wait until m is zero.
                playerInstance.l -= item.d;
                if (playerInstance.m == 0) {
                    playerInstance.n = item.a;
                    playerInstance.o = item.b;
                    playerInstance.q = item.c;
                    for (azc listener : listeners) {
                        listener.k();
                    }
                }
                break;
            }
            case 7: {
                mzc item = (mzc) msg.obj;
                // Listeners get f() only when the new mzc is not equal to the stored one, so a
                // repeated value causes no notice.
                if (!playerInstance.p.equals(item)) {
                    playerInstance.p = item;
                    for (azc listener : listeners) {
                        listener.f();
                    }
                }
                break;
            }
            case 8: {
                zyc item = (zyc) msg.obj;
                for (azc listener : listeners) {
                    listener.g(item);
                }
                break;
            }
            default:
                throw new IllegalStateException();
        }
    }
}
