/*
 * Modality kinds with fixed numbers 0 to 3. getNumber returns the stored number, not the ordinal.
 */
package app.sdk;

public enum Modality implements Internal.EnumLite {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);
    
    public final int value;

    Modality(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
