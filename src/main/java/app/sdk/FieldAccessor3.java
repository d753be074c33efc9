/*
 * Abstract accessor that clears, reads as a list or sets a field addressed by an offset within a
 * message object; one unsafe and one reflection instance are created once, at class load.
 */
package app.sdk;

import java.util.List;

public abstract class FieldAccessor3 {
	public static final UnsafeFieldAccessor unsafeImpl;
	public static final ReflectionFieldAccessor reflectionImpl;

	static {
		UnsafeFieldAccessor unsafeAccessor = new UnsafeFieldAccessor();
		unsafeImpl = unsafeAccessor;
		reflectionImpl = new ReflectionFieldAccessor();
	}

	public abstract void clearField(Object message, long offset);

	public abstract <L> List<L> readList(Object message, long offset);

	public abstract void setField(Object message, long offset, Object other);
}
