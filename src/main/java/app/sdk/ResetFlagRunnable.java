package app.sdk;

public final class ResetFlagRunnable implements Runnable {
    public final ResolvedService owner;

    public ResetFlagRunnable(ResolvedService owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ResolvedService owner = this.owner;
        owner.refreshPending.set(false);
        owner.refresh(true);
    }
}
