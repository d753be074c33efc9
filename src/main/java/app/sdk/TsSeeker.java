/*
 * Serves two separate roles, chosen by the constructor: a seeker that scans 188-byte packets for
 * timestamps using a pid and a converter, and a log sender that holds a ClearcutLoader and a byte
 * array. The fields are typed Object and cast for each role, so openSink and finish need the first
 * constructor and flushLog needs the second.
 */
package app.sdk;

import android.os.RemoteException;

import java.io.IOException;

public final class TsSeeker implements SinkFactory {
	public final Object payload;
	public final Object buffer;
	public int pid;

	public TsSeeker(int pid, TimestampConverter converter) {
		this.payload = converter;
		this.pid = pid;
		this.buffer = new ParsableByteArray();
	}

	public TsSeeker(ClearcutLoader clearcutLoader, byte[] logBytes) {
		this.buffer = clearcutLoader;
		this.payload = logBytes;
	}

	@Override
	public final TimestampSearchResult openSink(MediaInput input, long targetTimestamp) throws IOException {
		long position = input.position;
		// Reads no more than 112800 bytes, fewer near the end of the input, and peeks so that the
		// input position stays unchanged.
		int bytesToSearch = (int) Math.min(112800L, input.length - position);
		ParsableByteArray parsableByteArray = (ParsableByteArray) this.buffer;
		parsableByteArray.i(bytesToSearch);
		input.peekFully(parsableByteArray.a, 0, bytesToSearch, false);
		int limit = parsableByteArray.c;
		long lastPacketEnd = -1;
		long lastTimestampPosition = -1;
		long lastTimestamp = -9223372036854775807L;
		while (parsableByteArray.k() >= 188) {
			byte[] data = parsableByteArray.a;
			int packetStart = parsableByteArray.b;
			// skip ahead to the next packet sync byte (0x47)
			while (packetStart < limit && data[packetStart] != 71) {
				packetStart++;
			}
			int packetEnd = packetStart + 188;
			// A truncated packet at the end of the window stops the scan.
			if (packetEnd > limit) {
				break;
			}
			long pcr = FontStyleResolver.readTimestamp(parsableByteArray, packetStart, this.pid);
			if (pcr != -9223372036854775807L) {
				long timestamp = ((TimestampConverter) this.payload).convert(pcr);
				// Example: a timestamp of 50000 and a target of 120000 give a toleranceEnd of
				// 150000, which is past the target, so the position of this packet is returned
				// directly.
				if (timestamp <= targetTimestamp) {
					long toleranceEnd = 100000 + timestamp;
					if (toleranceEnd > targetTimestamp) {
						return new TimestampSearchResult(-9223372036854775807L, position + packetStart, 0);
					}
					lastTimestamp = timestamp;
					lastTimestampPosition = packetStart;
				} else if (lastTimestamp == -9223372036854775807L) {
					return new TimestampSearchResult(timestamp, position, -1);
				} else {
					// The target falls between two timestamps, so the seek goes to the last one
					// that is not after it.
					return new TimestampSearchResult(-9223372036854775807L, position + lastTimestampPosition, 0);
				}
			}
			parsableByteArray.m(packetEnd);
			lastPacketEnd = packetEnd;
		}
		// The window is used up: the result is type -2 with the last timestamp if one was seen,
		// otherwise NOT_FOUND.
		return lastTimestamp != -9223372036854775807L ? new TimestampSearchResult(lastTimestamp, position + lastPacketEnd, -2) : TimestampSearchResult.NOT_FOUND;
	}

	public final synchronized void flushLog() {
		try {
			if (((ClearcutLoader)this.buffer).loaded) {
				((ClearcutLoader)this.buffer).clearcutLogger.setPayload((byte[])this.payload);
				((ClearcutLoader)this.buffer).clearcutLogger.setEventCode(0);
				((ClearcutLoader)this.buffer).clearcutLogger.setEventFlowId(this.pid);
				((ClearcutLoader)this.buffer).clearcutLogger.build();
				((ClearcutLoader)this.buffer).clearcutLogger.send();
			}
		} catch (RemoteException remoteException) {
			AdLogger.logError("Clearcut log failed", remoteException);
		}
	}

	@Override
	public final void finish() {
		ParsableByteArray parsableByteArray = (ParsableByteArray) this.buffer;
		byte[] emptyBytes = Util2.EMPTY_BYTES;
		int length = emptyBytes.length;
		parsableByteArray.j(0, emptyBytes);
	}
}
