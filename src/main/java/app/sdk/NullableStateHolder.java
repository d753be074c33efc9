/*
 * StateHolderBase subclass whose value, flag and timestamp start as null, false and null.
 */
package app.sdk;

public final class NullableStateHolder extends StateHolderBase {
    public boolean flagged;
    public Long timestamp;
    public StateValue value;

    public NullableStateHolder() {
        this.value = null;
        this.flagged = false;
        this.timestamp = null;
    }
}
