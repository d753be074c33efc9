package app.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Whether the digits entered make a whole mobile number for the selected country: the mobile number
 * step's keyboard action is enabled with it.
 */
public final class ValidationRule extends SuspendLambda implements Function3<PhoneSignupViewModel.CountryInfo, String, Continuation<? super Boolean>, Object> {
    public PhoneSignupViewModel.CountryInfo L$0;
    public String L$1;

    public ValidationRule(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(PhoneSignupViewModel.CountryInfo country, String digits, Continuation<? super Boolean> continuation) {
        ValidationRule rule = new ValidationRule(3, continuation);
        rule.L$0 = country;
        rule.L$1 = digits;
        return rule.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        // An AU mobile number has 9 digits after the dialling code (10 with its leading 0), a US one 10.
        int minimum = this.L$0.info == CountryCodes.AU ? 9 : 10;
        int length = this.L$1.length();
        return length >= minimum && length <= 10;
    }
}
