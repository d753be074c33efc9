/*
 * Element that carries a BigInteger value along with the tag handed to its parent.
 */
package app.sdk;

import java.math.BigInteger;

public final class IntegerElement extends Element {
    public final BigInteger value;

    public IntegerElement(BigInteger value, Tag tag) {
        super(tag);
        this.value = value;
    }
}
