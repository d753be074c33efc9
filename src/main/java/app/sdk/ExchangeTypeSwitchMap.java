/*
 * Maps ExchangeType ordinals to switch case numbers: ordinal 1 to 1, ordinal 0 to 2 and ordinal 2
 * to 3. Entries for any further constants stay 0.
 */
package app.sdk;

public final class ExchangeTypeSwitchMap {
    public static final int[] $SwitchMap$mdi$sdk$ExchangeType;

    static {
        int[] ordinals = new int[ExchangeType.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$mdi$sdk$ExchangeType = ordinals;
    }
}
