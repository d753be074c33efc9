/*
 * One-argument function that maps a round-up preference response into the app's model, using the
 * JarListState captured at construction.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.roundups.json.RoundUpPreferenceResponse;

public final class RoundUpPreferenceHandler extends Lambda implements Function1 {

    public final JarListState roundUpPreference;

    public RoundUpPreferenceHandler(JarListState roundUpPreference) {
        super(1);
        this.roundUpPreference = roundUpPreference;
    }

    @Override
    public final Object invoke(Object o) {
        // Any other input type fails the cast; a null response is rejected by the check below.
        RoundUpPreferenceResponse res = (RoundUpPreferenceResponse) o;
        Intrinsics.checkNotNullParameter(res, "response");
        return RoundUpPreferenceMapper.map(res, this.roundUpPreference);
    }
}
