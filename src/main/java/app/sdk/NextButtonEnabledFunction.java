/*
 * A suspend lambda used as the transform of a three-flow combine. invoke copies the latest name,
 * BSB and account number into a new instance and runs invokeSuspend on it immediately, which
 * returns whether the three values are acceptable.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function4;


@DebugMetadata(c = "com.minolia.douughapp.paysomeone.contacts.PaySomeoneAddContactViewModel$nextButtonEnabled$1", f = "PaySomeoneAddContactViewModel.kt", l = {}, m = "invokeSuspend")
public final class NextButtonEnabledFunction extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public String name;
    public String bsb;
    public String accountNumber;

    public NextButtonEnabledFunction(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        String name = (String) o;
        String bsb = (String) o1;
        String accountNumber = (String) o2;
        Continuation continuation2 = (Continuation) o3;
        // A new instance per call gives each emission its own copy of the three fields, so calls
        // never share state.
        NextButtonEnabledFunction nextButtonEnabledFunction = new NextButtonEnabledFunction(4, continuation2);
        nextButtonEnabledFunction.name = name;
        nextButtonEnabledFunction.bsb = bsb;
        nextButtonEnabledFunction.accountNumber = accountNumber;
        return nextButtonEnabledFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        String name = this.name;
        String bsb = this.bsb;
        String accountNumber = this.accountNumber;
        // True only when the name is non-empty, the BSB has exactly 6 characters and the account
        // number has at least 6. A null value gives false. For example, "Jo", "062000", "12345"
        // gives false, while "Jo", "062000", "123456" gives true.
        return Boolean.valueOf((name == null || name.length() == 0 || bsb == null || bsb.length() != 6 || accountNumber == null || accountNumber.length() < 6) ? false : true);
    }
}
