/*
 * A combining function for two string flows that yields true only when both strings are non-null
 * and non-empty. invoke builds a fresh instance for each pair of values, stores the two strings in
 * its fields and runs invokeSuspend at once. invokeSuspend reads the strings back and computes the
 * result without suspending.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;


@DebugMetadata(c = "com.minolia.douughapp.jars.create.portfolio.profile.CreatePortfolioProfileRegulatoryShareholderViewModel$isNextButtonEnabled$1", f = "CreatePortfolioProfileRegulatoryShareholderViewModel.kt", l = {}, m = "invokeSuspend")
public final class NextButtonEnabledCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String firstName;
    public String lastName;

    @Override
    public final Object invoke(Object firstNameValue, Object lastNameValue, Object completion) {
        String firstName = (String) firstNameValue;
        String lastName = (String) lastNameValue;
        Continuation continuation = (Continuation) completion;
        NextButtonEnabledCombiner combiner = new NextButtonEnabledCombiner(3, continuation);
        combiner.firstName = firstName;
        combiner.lastName = lastName;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        String firstName = this.firstName;
        String lastName = this.lastName;
        // Example: "Ann" with "" gives false, "Ann" with "Lee" gives true, and a null on either
        // side gives false.
        return firstName != null && firstName.length() != 0 && lastName != null && lastName.length() != 0;
    }

    public NextButtonEnabledCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }
}
