/*
 * Mutable box for one long, exposed as a public field so holders can read and update it in place.
 */
package app.sdk;

public final class MutableLong {
   public long value;
}
