/*
 * When invoked, builds a fresh round-up preferences flow from the repository and maps its data
 * into the given jar list state through a RoundUpCollector, returning what FlowBuilder.mapData
 * returns; nothing is kept between calls.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlowCollectTask extends Lambda implements Function0 {
    public final RoundUpRepositoryImpl source;
    public final JarListState collector;

    public FlowCollectTask(RoundUpRepositoryImpl roundUpRepository, JarListState jarListState) {
        super(0);
        this.source = roundUpRepository;
        this.collector = jarListState;
    }

    @Override
    public final Object invoke() {
        RoundUpPreferencesCoroutine roundUpPreferencesCoroutine = new RoundUpPreferencesCoroutine(this.source, null);
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new RoundUpFlow(roundUpPreferencesCoroutine, null)), new RoundUpCollector(this.collector));
    }
}
