/*
 * Creates a MutableState that starts at null, after calling DelayUtils.a with false.
 */
package app.sdk;

public final class StateHolder2 {
    public final MutableState state;

    public StateHolder2() {
        DelayUtils.a(false);
        state = PhoneNumberFormatter.n(null, cha.a);
    }
}
