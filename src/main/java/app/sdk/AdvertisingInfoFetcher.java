/*
 * Kotlin suspend lambda that fetches the advertising ID info for a stored Context. create binds a
 * new instance to a continuation, and invoke runs it at once; the body returns the info object or
 * null.
 */
package app.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "io.branch.coroutines.AdvertisingIdsKt$getGoogleAdvertisingInfoObject$2", f = "AdvertisingIds.kt", l = {}, m = "invokeSuspend")
public final class AdvertisingInfoFetcher extends ContinuationLambda implements Function2 {
    public final Context context;

    public AdvertisingInfoFetcher(Context context, Continuation2<? super AdvertisingInfoFetcher> bo) {
        super(2, (Continuation2) bo);
        this.context = context;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> bo) {
        // Each start gets a fresh instance that shares only the context, so no per-run state
        // carries over.
        return (Continuation2<Unit>) (Continuation2) new AdvertisingInfoFetcher(this.context, (Continuation2) bo);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdvertisingInfoFetcher) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before any work is done.
        FlowFieldUtils.throwOnFailure(obj);
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            return info;
        } catch (Exception e) {
            Logger.log("getGoogleAdvertisingInfoObject exception: " + e);
            return info;
        }
    }
}
