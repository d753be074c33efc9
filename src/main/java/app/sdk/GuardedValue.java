/*
 * Holds a string and a big integer, both annotated as guarded by the instance lock; getStringValue
 * reads under that lock.
 */
package app.sdk;

import java.math.BigInteger;

import javax.annotation.concurrent.GuardedBy;

public final class GuardedValue {
    @GuardedBy("this")
    public String stringValue;

    @GuardedBy("this")
    public BigInteger bigValue;

    public final synchronized String getStringValue() {
        return this.stringValue;
    }
}
