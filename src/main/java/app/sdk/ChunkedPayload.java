/*
 * Immutable holder that bundles a response code, a list of payload chunks, a size and a connection
 * input stream, each stored as given.
 */
package app.sdk;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ChunkedPayload {
	public final int code;
	public final List<PayloadChunk> chunks;
	public final int size;
	public final InputStream stream;

	public ChunkedPayload(int code, ArrayList chunks, int size, ConnectionInputStream stream) {
		this.code = code;
		this.chunks = chunks;
		this.size = size;
		this.stream = stream;
	}
}
