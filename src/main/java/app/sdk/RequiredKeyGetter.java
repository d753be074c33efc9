/*
 * Single-argument function that looks up the entry's name in a map and returns the value cast to
 * AssetData. A missing key or null value throws IllegalArgumentException, and a value of another
 * type throws ClassCastException.
 */
package app.sdk;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RequiredKeyGetter extends Lambda implements Function1
{
    public final EtfProvider.Entry key;

    public RequiredKeyGetter(EtfProvider.Entry key)
    {
        super(1);
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj)
    {
        Map it = (Map) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Object value = it.get(this.key.name);
        if(value == null)
        {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return (AssetData) value;
    }
}
