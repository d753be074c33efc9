/*
 * An immutable record of a long id, a transport context and an event, read through e48's accessors
 * b(), c() and a(). Equality holds against any e48 whose three accessor values match.
 */
package app.sdk;

public final class x70 extends e48 {
    public final long a;
    public final Plugin b;
    public final dg3 c;

    public x70(long a, Plugin b, dg3 c) {
        this.a = a;

        // The context and event must not be null, and each rejection names the missing field.
        if (b == null) {
            throw new NullPointerException("Null transportContext");
        }

        this.b = b;

        if (c == null) {
            throw new NullPointerException("Null event");
        }

        this.c = c;
    }

    @Override
    public final dg3 a() {
        return c;
    }

    @Override
    public final long b() {
        return a;
    }

    @Override
    public final Plugin c() {
        return b;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof e48) {
            e48 other = (e48) o;
            // The id is compared with ==, and the context and event with equals.
            return a == other.b() && b.equals(other.c()) && c.equals(other.a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long a = this.a;
        // The long is folded by XORing its high and low 32-bit halves, then mixed with a constant
        // and each field's hash through multiplication by 1000003.
        return (((int) (a >>> 32 ^ a) ^ 0xf4243) * 1000003 ^ b.hashCode()) * 1000003 ^ c.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + a + ", transportContext=" + b + ", event=" + c + "}";
    }
}
