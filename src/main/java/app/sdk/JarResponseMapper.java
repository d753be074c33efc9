package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.jars.json.JarResponse;

/**
 * Maps a jar response to its model, reading the currency at call time rather than when the mapper
 * was built.
 */
public final class JarResponseMapper extends Lambda implements Function1 {
    public final JarRepositoryImpl this$0;

    public JarResponseMapper(JarRepositoryImpl jarPortfolioRepository) {
        super(1);
        this.this$0 = jarPortfolioRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        JarResponse it = (JarResponse) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return JarMapper.fromResponse(it, this.this$0.currencyRepository.getCurrency());
    }
}
