/*
 * Forwards zza_5 to a delegate rle that is assigned later through the public field.
 */
package app.sdk;

public final class DelegatingSupplier implements rle {
    public rle delegate;

    @Override
    public final Object zza_5() {
        rle valueProvider = this.delegate;
        if (valueProvider != null) {
            return valueProvider.zza_5();
        }
        // Calling zza_5 before delegate is set fails here rather than returning null.
        throw new IllegalStateException();
    }
}
