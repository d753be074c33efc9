/*
 * Decides whether a number string and an extra string pass together: the number must be non-empty
 * and all digits, and extra must be non-null and non-empty. invoke makes a fresh instance for each
 * call, copies both arguments into it and runs invokeSuspend at once, returning a boxed Boolean.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "", f = "KycTaxpayIdentificationNumberViewModel.kt", l = {}, m = "invokeSuspend")
public final class TinValidator extends ContinuationLambda implements Function3 {

    public String number;
    public String extra;

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        String number = (String) p0;
        String extra = (String) p1;
        Continuation2 continuation = (Continuation2) p2;
        TinValidator ctor = new TinValidator(3, continuation);
        ctor.number = number;
        ctor.extra = extra;
        return ctor.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        String number = this.number;
        String extra = this.extra;
        boolean valid = false;
        boolean digitsOnly = false;

        // For "123" with "x", the loop ends at i = 3 and the result is true. "12a" breaks at i =
        // 2, so digitsOnly stays false. Character.isDigit also accepts non-ASCII digits.
        if (number.length() > 0) {
            int i = 0;
            // require a digit at each position
            while (i < number.length()) {
                char c = number.charAt(i);
                if (!Character.isDigit(c)) {
                    break;
                }
                i++;
            }
            if (i >= number.length()) {
                digitsOnly = true;
            }
            if (digitsOnly) {
                valid = !(extra == null || extra.length() == 0);
            }
        }

        return valid;
    }

    public TinValidator(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }
}
