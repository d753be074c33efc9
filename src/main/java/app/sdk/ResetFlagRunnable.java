/*
 * Runnable that clears the client's refreshPending flag and then calls refresh(true), so the flag
 * is already false while refresh runs.
 */
package app.sdk;

import com.amplitude.api.AmplitudeClient;

public final class ResetFlagRunnable implements Runnable {
    public final AmplitudeClient owner;

    public ResetFlagRunnable(AmplitudeClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AmplitudeClient owner = this.owner;
        owner.refreshPending.set(false);
        owner.refresh(true);
    }
}
