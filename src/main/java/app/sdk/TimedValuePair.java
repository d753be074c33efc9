/*
 * Mutable record of a timestamp and two untyped values, with no behavior.
 */
package app.sdk;

public final class TimedValuePair {
    public long timestamp;
    public Object value;
    public Object value2;
}
