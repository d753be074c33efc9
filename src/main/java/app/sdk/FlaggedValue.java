/*
 * CryptoParameters implementation carrying one immutable boolean flag.
 */
package app.sdk;

public class FlaggedValue
implements CryptoParameters {
    public final boolean flag;

    public FlaggedValue(boolean bl) {
        this.flag = bl;
    }
}
