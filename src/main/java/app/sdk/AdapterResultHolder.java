/*
 * Holds either a mediation custom-event adapter (kind 0) or a string fetched from a remote source
 * (kind 1). toString returns that string only for kind 1 and the default object text otherwise.
 */
package app.sdk;

import android.os.RemoteException;

import com.google.ads.mediation.customevent.CustomEventAdapter;

public final class AdapterResultHolder implements r62 {
    public final int kind;
    public final Object value;
    public Object adapterRef;

    public AdapterResultHolder(CustomEventAdapter customEventAdapter, i37 listener) {
        this.kind = 0;
        this.value = customEventAdapter;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return (String) this.value;
            default:
                return super.toString();
        }
    }

    public AdapterResultHolder(gld source) {
        this.kind = 1;
        this.adapterRef = source;
        String text = null;
        try {
            // A RemoteException is logged and leaves value null, so toString then returns null for
            // a kind 1 holder.
            text = source.zze();
        } catch (RemoteException e) {
            uf4.E("", e);
        }
        this.value = text;
    }
}
