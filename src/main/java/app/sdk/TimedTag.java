/*
 * Holds a tag, a priority and a timestamp. Equality compares only the timestamp and the priority;
 * the tag is ignored.
 */
package app.sdk;

public final class TimedTag {
    public final long timestamp;
    public final String tag;
    public final int priority;

    public TimedTag(String tag, int priority, long timestamp) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object object) {

        if (object != null && object instanceof TimedTag) {
            TimedTag timedTag = (TimedTag)object;
            // Two instances with different tags are equal when their timestamps and priorities
            // match.
            if (timedTag.timestamp == this.timestamp && timedTag.priority == this.priority) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Keeps the low 32 bits of the timestamp, so equal objects hash equally.
        return (int)this.timestamp;
    }
}
