/*
 * Abstract source that exposes its payload both as entries and as raw bytes.
 */
package app.sdk;

public abstract class PayloadSource {

	public abstract Iterable<PayloadEntry> getEntries();

	public abstract byte[] getBytes();

}
