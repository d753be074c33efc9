/*
 * Each method casts delegate to the type it needs, so calling a method that does not match the
 * constructor used throws ClassCastException. The int constructor gives a vv8 pool with 5 idle
 * connections kept for 5 minutes, except that 2 gives a byte buffer. The buffer methods write
 * big-endian, length-prefixed data.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

// Holds a connection pool, a byte buffer or a wrapped provider, depending on the constructor used.
public final class ProtocolWriter implements rle {

    public final Object delegate;

    public ProtocolWriter(int i) {
        Object target;
        // Any value other than 2 selects the default pool, so 0, 1 and 3 all behave the same.
        if (i != 2) {
            ina inaVar = ina.i;
            TimeUnit timeUnit = TimeUnit.MINUTES;
            target = new vv8(inaVar, 5, 5L, timeUnit);
        } else {
            target = new ByteArrayOutputStream();
        }
        this.delegate = target;
    }

    public ProtocolWriter(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        this.delegate = new vv8(ina.i, maxIdleConnections, keepAliveDuration, timeUnit);
    }

    // Closes and removes every connection that has no calls.
    public final void closeIdleConnections() {
        vv8 pool = (vv8) this.delegate;
        // Walks pool.e directly and removes entries through the iterator, so removing during the
        // loop does not break the iteration.
        Iterator<rv8> iterator = pool.e.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "connections.iterator()");
        while (iterator.hasNext()) {
            rv8 connection = iterator.next();
            Intrinsics.checkNotNullExpressionValue(connection, "connection");
            Socket socket;
            // The check of connection.p and the setting of connection.j happen under the
            // connection's own lock.
            synchronized (connection) {
                if (connection.p.isEmpty()) {
                    iterator.remove();
                    connection.j = true;
                    socket = connection.d;
                    Intrinsics.checkNotNull(socket);
                } else {
                    socket = null;
                }
            }
            if (socket == null) {
                continue;
            }
            // Runs after the lock is released, so the connection is not locked while this call
            // runs.
            nmb.d(socket);
        }
        // Also true when the pool had no connections at the start, so pool.c.a() then runs as
        // well.
        if (pool.e.isEmpty()) {
            pool.c.a();
        }
    }

    /**
     * Writes the int most significant byte first: 258 is written as 00 00 01 02, and negative
     * values keep their two's-complement bits.
     */
    public final void writeInt(int i) {
        ((ByteArrayOutputStream) this.delegate).write((i >>> 24) & 255);
        ((ByteArrayOutputStream) this.delegate).write((i >>> 16) & 255);
        ((ByteArrayOutputStream) this.delegate).write((i >>> 8) & 255);
        ((ByteArrayOutputStream) this.delegate).write(i & 255);
    }

    public final void writeBigInteger(BigInteger value) {
        // toByteArray gives the shortest signed big-endian form, so 255 is written as length 2
        // followed by 00 FF.
        writeBytes(value.toByteArray());
    }

    public final void writeBytes(byte[] buffer) {
        // The 4-byte length comes first; a null buffer throws NullPointerException here, before
        // anything is written.
        writeInt(buffer.length);
        try {
            ((ByteArrayOutputStream) this.delegate).write(buffer);
        } catch (IOException e) {
            // write(byte[]) is declared to throw IOException, so any such exception is rethrown
            // unchecked with its message and cause kept.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public final Object zza_5() {
        // The wrapped provider's value must be a bpd; each call wraps it in a new nrf.
        Object value = ((rle) this.delegate).zza_5();
        return new nrf((bpd) value);
    }

    public ProtocolWriter(rle provider) {
        this.delegate = provider;
    }
}
