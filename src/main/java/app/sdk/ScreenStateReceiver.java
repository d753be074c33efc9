/*
 * Broadcast receiver for screen state. USER_PRESENT sets userPresent on the shared tch object,
 * SCREEN_OFF clears it, and any other action leaves it unchanged.
 */
package app.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final tch screenState;

    public ScreenStateReceiver(tch screenState) {
        super();
        this.screenState = screenState;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            this.screenState.userPresent = true;
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            this.screenState.userPresent = false;
        }
    }
}
