/*
 * Kotlin one-argument function that maps a user-agreements response to whether one specific
 * agreement in it has been accepted; callers share the INSTANCE singleton.
 */
package app.sdk;

import com.minolia.api.user.json.UserAgreementsResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgreementAcceptedMapper extends Lambda implements Function1 {
    public static final AgreementAcceptedMapper INSTANCE = new AgreementAcceptedMapper(1);

    public AgreementAcceptedMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        UserAgreementsResponse response = (UserAgreementsResponse) o;
        Intrinsics.checkNotNullParameter(response, "response");
        UserAgreementsResponse.UserAgreement userAgreement = response.getZerohash();
        // A response without that agreement entry yields false, not an error.
        return userAgreement != null ? userAgreement.getAgreed() : false;
    }
}
