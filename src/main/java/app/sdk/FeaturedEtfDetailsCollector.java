/*
 * Acts as a three-argument Kotlin suspend lambda that takes a Resource, an ETF provider entry and
 * a continuation. It maps the resource through an InstrumentNameMapper for that entry and returns
 * the result of Resource.collect. invoke stores the first two arguments on a fresh instance and
 * runs invokeSuspend on it straight away.
 */
package app.sdk;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;


@DebugMetadata(c = "com.minolia.douughapp.featuredetfs.details.FeaturedEtfDetailsViewModel$onCreate$2", f = "FeaturedEtfDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class FeaturedEtfDetailsCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Resource resource;
    public FeaturedEtfDetails.EtfProviderEntry entry;

    public FeaturedEtfDetailsCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result is passed to FlowFieldUtils.throwOnFailure before any field is read.
        FlowFieldUtils.throwOnFailure(result);
        Resource resource = this.resource;
        FeaturedEtfDetails.EtfProviderEntry entry = this.entry;
        return resource.collect(new InstrumentNameMapper(entry));
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Resource resource = (Resource) first;
        FeaturedEtfDetails.EtfProviderEntry entry = (FeaturedEtfDetails.EtfProviderEntry) second;
        Continuation continuation = (Continuation) third;
        // A new instance is made on each call, so concurrent invocations never share the resource
        // and entry fields.
        FeaturedEtfDetailsCollector collector = new FeaturedEtfDetailsCollector(3, continuation);
        collector.resource = resource;
        collector.entry = entry;
        return collector.invokeSuspend(Unit.INSTANCE);
    }
}
