/*
 * Wraps another extension, keeping its value after ValueEncoder.encode, and labels it in toString.
 */
package app.sdk;

public final class CzagExtension extends BaseExtension {
    public CzagExtension(BaseExtension extension) {
        super(ValueEncoder.encode(extension.value));
    }

    @Override
    public final String toString() {
        return "VerisignCzagExtension: ".concat(this.value);
    }
}
