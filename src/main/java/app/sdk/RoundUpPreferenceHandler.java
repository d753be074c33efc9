package app.sdk;

import com.minolia.api.roundups.json.RoundUpPreferenceResponse;

public final class RoundUpPreferenceHandler extends Lambda implements Function1 {

    public final JarListState roundUpPreference;

    public RoundUpPreferenceHandler(JarListState roundUpPreference) {
        super(1);
        this.roundUpPreference = roundUpPreference;
    }

    @Override
    public final Object invoke(Object o) {
        RoundUpPreferenceResponse res = (RoundUpPreferenceResponse) o;
        Intrinsics.checkNotNullParameter(res, "response");
        return RoundUpPreferenceMapper.map(res, this.roundUpPreference);
    }
}
