/*
 * Single shared function object that turns an investor profile response into its converted form
 * through ProfileConverters.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.user.json.InvestorProfileResponse;

public final class InvestorProfileMapper extends Lambda implements Function1 {
    public static final InvestorProfileMapper INSTANCE = new InvestorProfileMapper(1);

    @Override
    public final Object invoke(Object obj) {
        InvestorProfileResponse investorProfileResponse = (InvestorProfileResponse) obj;
        // A null argument fails here, reported under the name it, before any conversion.
        Intrinsics.checkNotNull(investorProfileResponse, "it");
        return ProfileConverters.convert(investorProfileResponse);
    }

    public InvestorProfileMapper(int arity) {
        super(arity);
    }
}
