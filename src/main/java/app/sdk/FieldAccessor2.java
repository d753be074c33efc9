/*
 * Abstract access to object fields by offset, with two shared implementations: a platform one and
 * a fallback one.
 */
package app.sdk;

public abstract class FieldAccessor2 {

    public abstract void putObject(Object target, long offset, Object value);

    public abstract void getLong(Object source, long offset);

    public static final PlatformFieldAccessor platformAccessor = new PlatformFieldAccessor();

    public static final FallbackFieldAccessor fallbackAccessor = new FallbackFieldAccessor();
}
