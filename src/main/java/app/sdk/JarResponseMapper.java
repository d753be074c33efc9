/*
 * Maps a JarResponse to its domain form with JarMapper.fromResponse, using the currency read from
 * the repository on each call.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.api.jars.json.JarResponse;

public final class JarResponseMapper extends Lambda implements Function1 {
    public final JarRepositoryImpl repository;

    public JarResponseMapper(JarRepositoryImpl repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj) {
        JarResponse it = (JarResponse) obj;
        // A null response is rejected here, before any mapping.
        Intrinsics.checkNotNullParameter(it, "it");
        return JarMapper.fromResponse(it, this.repository.currencyRepository.getCurrency());
    }
}
