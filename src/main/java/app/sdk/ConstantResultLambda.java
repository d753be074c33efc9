/*
 * Returns the same stored ResultValue on every call. The argument is only cast to ViewModelHolder
 * and null-checked, so null or another type throws.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantResultLambda extends Lambda implements Function1
{
    public final ResultValue value;

    public ConstantResultLambda(ResultValue value)
    {
        super(1);
        this.value = value;
    }

    @Override
    public final Object invoke(Object viewModelHolder)
    {
        Intrinsics.checkNotNullParameter((ViewModelHolder) viewModelHolder, "");
        return value;
    }
}
