/*
 * PhoneNumber subclass that only calls the superclass constructor with 0.
 */
package app.sdk;

public final class DefaultSerializer extends PhoneNumber {

    public DefaultSerializer() {
        super(0);
    }
}
