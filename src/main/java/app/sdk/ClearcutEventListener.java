/*
 * Reports ad lifecycle callbacks by passing a fixed number to the kcd logger's a, one number per
 * callback. Construction passes one number at once, plus another when a Placeholder3 is given. B
 * tracks completion under this object's lock, so its first call sends one number and every later
 * call sends another. Callbacks b and i first hand the incoming event to the logger's b.r while
 * holding the logger's lock, and only then send their own number.
 */
package app.sdk;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ClearcutEventListener implements cre, iqe, lpe, upe, tgd, jte {

    /**
     * Read and written only inside synchronized B.
     */
    @GuardedBy("this")
    public boolean completed = false;
    public final kcd logger;

    public ClearcutEventListener(kcd logger, @Nullable Placeholder3 placeholder3) {
        this.logger = logger;
        logger.a(2);
        if (placeholder3 != null) {
            logger.a(35);
        }
    }

    @Override
    public final synchronized void B() {
        // First call sends 5 and sets the flag; every later call sends 6.
        if (!this.completed) {
            this.logger.a(5);
            this.completed = true;
        } else {
            this.logger.a(6);
        }
    }

    @Override
    public final void J(ssf request) {
        mv6 modifier = new mv6(request, 7);
        this.logger.b(modifier);
    }

    @Override
    public final void x(boolean z) {
        // true gives 39, false gives 40; K below uses 41 and 42 the same way.
        this.logger.a(z ? 39 : 40);
    }

    @Override
    public final void p() {
        this.logger.a(3);
    }

    /**
     * Ignores its argument and sends no number.
     */
    @Override
    public final void k(n2e params) {
    }

    @Override
    public final synchronized void m() {
        this.logger.a(4);
    }

    @Override
    public final void K(boolean z) {
        this.logger.a(z ? 41 : 42);
    }

    @Override
    public final void b(fdd event) {
        kcd logger = this.logger;
        // Locking the logger keeps the check of c and the call to b.r together, with no other
        // thread using the same logger in between.
        synchronized (logger) {
            if (logger.c) {
                try {
                    logger.b.r(event);
                } catch (NullPointerException e) {
                    keh.z.g.f("AdMobClearcutLogger.modify", e);
                }
            }
        }
        // Sent outside the lock, whether or not c was set.
        this.logger.a(36);
    }

    @Override
    public final void g(xgd error) {
        int code = error.a;
        kcd logger = this.logger;
        // Codes 1 to 7 map to 21, 22, 20, 23, 24, 25 and 26; any other code, such as 0, sends 19.
        switch (code) {
            case 1:
                logger.a(21);
                return;
            case 2:
                logger.a(22);
                return;
            case 3:
                logger.a(20);
                return;
            case 4:
                logger.a(23);
                return;
            case 5:
                logger.a(24);
                return;
            case 6:
                logger.a(25);
                return;
            case 7:
                logger.a(26);
                return;
            default:
                logger.a(19);
                return;
        }
    }

    @Override
    public final void h() {
        this.logger.a(43);
    }

    @Override
    public final void i(fdd event) {
        kcd logger = this.logger;
        synchronized (logger) {
            if (logger.c) {
                try {
                    logger.b.r(event);
                } catch (NullPointerException e) {
                    keh.z.g.f("AdMobClearcutLogger.modify", e);
                }
            }
        }
        // Same step as b, but sends 38 instead of 36.
        this.logger.a(38);
    }

    @Override
    public final void v(fdd event) {
        // Unlike b and i, the event is wrapped in an a8g and passed to the logger's b without the
        // c check here, then 37 is sent.
        a8g modifier = new a8g(event, 4);
        kcd logger = this.logger;
        logger.b(modifier);
        logger.a(37);
    }
}
