/*
 * Extends z1 so that an offer which the base class cannot complete at once is kept as a buffered
 * node in the queue instead of being refused. p and q return false and v and w return true; these
 * are flags that z1 reads. z deals with pending sends at close time. Buffered elements go to the
 * callback given to the constructor, and any failures from it are gathered and thrown. All other
 * sends are told of the closed t81 through L.
 */
package app.sdk;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class hq6<E> extends z1<E> {
    @Override
    public final boolean p() {
        return false;
    }

    @Override
    public final boolean q() {
        return false;
    }

    /**
     * Retries the base offer until one of three things happens. Either the element is accepted, or
     * a t81 comes back, or the element is buffered. Acceptance and buffering both return a2.b.
     */
    @Override
    public final Object r(E element) {
        Object result;
        while (true) {
            result = super.r(element);
            eka marker = a2.b;
            if (result == marker) {
                return marker;
            }
            // Any result other than a2.b or a2.c leaves the loop. That result must be a t81, or an
            // IllegalStateException is thrown.
            if (result != a2.c) {
                break;
            }
            us6 queue = this.b;
            p3.a buffered = new p3.a<>(element);
            rw8 receiver;
            // Append the element to the queue unless a receiver is already waiting at its tail
            while (true) {
                ws6 previous = queue.A();
                if (previous instanceof rw8) {
                    receiver = (rw8) previous;
                    break;
                }
                // If the append does not succeed, the tail is read again and the check repeats.
                if (previous.r(buffered, queue)) {
                    receiver = null;
                    break;
                }
            }
            if (receiver == null) {
                return marker;
            }
            // A waiting receiver that is a t81 is returned. Any other receiver sends control back
            // to the outer loop, which retries the base offer.
            if (receiver instanceof t81) {
                return receiver;
            }
        }
        if (!(result instanceof t81)) {
            throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
        }
        return result;
    }

    @Override
    public final boolean v() {
        return true;
    }

    @Override
    public final boolean w() {
        return true;
    }

    /**
     * Each buffered p3.a element is passed to the callback through ap7.a, which chains onto any
     * earlier undelivered value. The value left at the end is thrown only after every pending send
     * has been handled.
     */
    @Override
    public final void z(Object pending, t81<?> closed) {
        hdb undelivered = null;
        if (pending != null) {
            boolean isList = pending instanceof ArrayList;
            Function1<E, Unit> callback = a;
            if (!isList) {
                qq9 send = (qq9) pending;
                if (send instanceof p3.a) {
                    if (callback != null) {
                        undelivered = ap7.a(callback, ((p3.a) send).d, null);
                    }
                } else {
                    send.L(closed);
                }
            } else {
                ArrayList list = (ArrayList) pending;
                int index = list.size() - 1;
                undelivered = null;
                // The list is walked from its last element down to its first.
                for (; -1 < index; index--) {
                    qq9 send = (qq9) list.get(index);
                    if (send instanceof p3.a) {
                        if (callback != null) {
                            undelivered = ap7.a(callback, ((p3.a) send).d, undelivered);
                        } else {
                            undelivered = null;
                        }
                    } else {
                        send.L(closed);
                    }
                }
            }
        }
        if (undelivered != null) {
            throw undelivered;
        }
    }

    public hq6(Function1 callback) {
        super(callback);
    }
}
