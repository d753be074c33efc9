/*
 * Named task that writes a ping frame with ack set to true on a peer connection, carrying two
 * 32-bit payload halves. The task name is formatted from args.
 */
package app.sdk;

import java.io.IOException;

public final class PingTask extends NamedTask {
    public final boolean ack;
    public final PeerConnection connection;
    public final int payloadA;
    public final int payloadB;

    public PingTask(PeerConnection connection, Object[] args, int payloadA, int payloadB) {
        super("OkHttp %s ping %08x%08x", args);
        this.connection = connection;
        // ack is fixed to true whatever the caller passes, so every run sends an acknowledging
        // ping.
        this.ack = true;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
    }

    @Override
    public final void execute() {
        try {
            PeerConnection connection = this.connection;
            boolean ack = this.ack;
            int payloadA = this.payloadA;
            int payloadB = this.payloadB;
            // Locking the writer keeps this frame from interleaving with other writes on the same
            // connection.
            synchronized (connection.writer) {
                connection.writer.ping(payloadA, payloadB, ack);
            }
        } catch (IOException ignored) {
        }
    }
}
