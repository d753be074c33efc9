/*
 * Holds one log payload plus sequence and buffer-size values, and on flush sends them through the
 * logger's binder proxy, but only when the logger is enabled. flush issues five transactions in a
 * fixed order: payload bytes (code 5), sequence (6), buffer size (7), a null int array (4), then a
 * call with no arguments (3). sequence and bufferSize are sent as 0 unless they were set first.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public final class ClearcutEvent {

    public final byte[] payload;
    public final ClearcutLoggerConfig logger;
    public int sequence;
    public int bufferSize;

    public ClearcutEvent(ClearcutLoggerConfig clearcutLoggerConfig, byte[] bytes) {
        this.logger = clearcutLoggerConfig;
        this.payload = bytes;
    }

    /**
     * synchronized so that concurrent flushes of the same event cannot interleave their
     * transactions.
     */
    public final synchronized void flush() {
        try {
            ClearcutLoggerConfig config = this.logger;
            if (config.enabled) {
                ProxyBase proxyBase = config.proxy;
                byte[] bytes = this.payload;
                Parcel parcel = proxyBase.obtainParcel();
                parcel.writeByteArray(bytes);
                // All five calls share one try block, so a RemoteException here skips the rest and
                // is only logged.
                proxyBase.sendTransaction(parcel, 5);
                ProxyBase proxyBase2 = this.logger.proxy;
                int i = this.sequence;
                Parcel parcel2 = proxyBase2.obtainParcel();
                parcel2.writeInt(i);
                proxyBase2.sendTransaction(parcel2, 6);
                ProxyBase proxyBase3 = this.logger.proxy;
                int i2 = this.bufferSize;
                Parcel parcel3 = proxyBase3.obtainParcel();
                parcel3.writeInt(i2);
                proxyBase3.sendTransaction(parcel3, 7);
                ProxyBase proxyBase4 = this.logger.proxy;
                Parcel parcel4 = proxyBase4.obtainParcel();
                // Parcel.writeIntArray(null) writes a length of -1, which the receiver reads back
                // as a null array.
                parcel4.writeIntArray(null);
                proxyBase4.sendTransaction(parcel4, 4);
                ProxyBase proxyBase5 = this.logger.proxy;
                proxyBase5.sendTransaction(proxyBase5.obtainParcel(), 3);
            }
        } catch (RemoteException e) {
            Log.d("GASS", "Clearcut log failed", e);
        }
    }
}
