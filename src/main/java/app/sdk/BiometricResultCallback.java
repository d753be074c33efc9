/*
 * Turns a biometric result into a view-model action: ordinal 0 submits, ordinals 2 and 3 send a
 * unit on errorEvent, and every other ordinal does nothing. Setup's biometric launcher builds one
 * of these for each prompt.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BiometricResultCallback extends Lambda implements Function1
{
    /**
     * The view model whose onSubmit or errorEvent receives the outcome.
     */
    public final AppLockChallengeViewModel viewModel;

    public BiometricResultCallback(AppLockChallengeViewModel viewModel)
    {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object)
    {
        BiometricResult result = (BiometricResult) object;
        Intrinsics.checkNotNullParameter(result, "result");
        int ordinal = result.ordinal();
        if (ordinal == 0)
        {
            viewModel.onSubmit();
        }
        else if (ordinal == 2 || ordinal == 3)
        {
            FlowFieldUtils.sendUnit(viewModel.errorEvent);
        }
        return Unit.INSTANCE;
    }
}
