/*
 * Holds a resolve-result provider together with the value it returned at construction time.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ResolveResultHolder {
    public final ValueProvider7<Object> resolveResult;
    public final Object value;

    public ResolveResultHolder(ValueProvider7<? extends Object> resolveResult) {
        Intrinsics.checkNotNullParameter(resolveResult, "resolveResult");
        this.resolveResult = (ValueProvider7<Object>) resolveResult;
        // The value is read once here; later changes in the provider are not reflected.
        this.value = resolveResult.getValue();
    }
}
