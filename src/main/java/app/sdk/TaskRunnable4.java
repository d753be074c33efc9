/*
 * Runnable whose work depends on type. Type 0 fails a TaskCompletionSource with an IOException
 * whose message is TIMEOUT, and type 1 calls b() on a qvd. Any other type resolves a method by
 * reflection for a pqg lookup. The payload must be of the class that its type expects, or the cast
 * fails with ClassCastException.
 */
package app.sdk;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable4 implements Runnable {
    public final int type;
    public final Object payload;

    public TaskRunnable4(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // trySetException returns false if the task has already completed, for example
                // because a reply arrived first; "No response" is logged only when the timeout
                // actually sets the failure.
                if (((TaskCompletionSource) this.payload).trySetException(new IOException("TIMEOUT"))) {
                    vyd.l("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                ((qvd) this.payload).b();
                return;
            default:
                // Resolves a method from encoded class and method names; the latch is released on every path.
                pqg lookup = (pqg) this.payload;
                CountDownLatch countDownLatch = null;
                try {
                    try {
                        // Class and method names are stored encoded in lookup. e1g.b, given the
                        // holder's key bytes, turns each name into bytes that are read as UTF-8
                        // before the class is loaded or the method is looked up.
                        ClassLoader classLoader = lookup.a.c;
                        nhg holder = lookup.a;
                        byte[] key = holder.e;
                        String encodedClassName = lookup.b;
                        // getClass is called only to dereference holder.d: a null there throws
                        // NullPointerException, which the catch below handles.
                        holder.d.getClass();
                        Class<?> loadedClass = classLoader.loadClass(new String(e1g.b(encodedClassName, key), "UTF-8"));
                        if (loadedClass != null) {
                            nhg methodHolder = lookup.a;
                            byte[] methodKey = methodHolder.e;
                            String encodedMethodName = lookup.c;
                            methodHolder.d.getClass();
                            // The found method is written into lookup.d before the latch is
                            // released, so a thread that returns from await on lookup.f sees it.
                            lookup.d = loadedClass.getMethod(new String(e1g.b(encodedMethodName, methodKey), "UTF-8"), lookup.e);
                            if (lookup.d != null) {
                                countDownLatch = lookup.f;
                            } else {
                                countDownLatch = lookup.f;
                            }
                        } else {
                            countDownLatch = lookup.f;
                        }
                        countDownLatch.countDown();
                        return;
                    } catch (r0g | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException e) {
                        countDownLatch = lookup.f;
                        countDownLatch.countDown();
                        return;
                    } catch (NullPointerException e) {
                        countDownLatch = lookup.f;
                        countDownLatch.countDown();
                        return;
                    }
                } catch (Throwable e) {
                    // Any other throwable still releases the latch before propagating, so a
                    // waiting thread is not left blocked by an unexpected error.
                    lookup.f.countDown();
                    throw e;
                }
        }
    }
}
