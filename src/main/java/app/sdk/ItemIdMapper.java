/*
 * Stateless single-argument function that checks a crypto jar is non-null and returns its
 * converted balance; INSTANCE is the shared copy.
 */
package app.sdk;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemIdMapper extends Lambda implements Function1 {
    public static final ItemIdMapper INSTANCE = new ItemIdMapper(1);

    public ItemIdMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Jar.CryptoJar cryptoJar = (Jar.CryptoJar) obj;
        Intrinsics.checkNotNullParameter(cryptoJar, "it");
        return cryptoJar.getConvertedBalance();
    }
}
