/*
 * Builds one of three values on each get call, chosen by the type fixed at construction. Type 0
 * gives a set that holds one entry or none. Type 1 gives an event source wired to a set operation.
 * Any other type gives a CombinedTaskProvider. Each get call creates a new result.
 */
package app.sdk;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class SetProvider implements Provider2 {
    public final Provider4 second;
    public final Provider4 third;
    public final Provider4 first;
    public final int type;

    @Override
    public final Object get() {
        int proxy = type;
        Provider4 first = this.first;
        Provider4 third = this.third;
        switch (proxy) {
            case 0: {
                Element element = (Element) first.get();
                ElementType elementType = ElementTypes.DEFAULT;
                CollectionUtils.checkNotNull(elementType);
                Set set;
                // The element is only offered when a configuration object is present.
                if ((JSONObject) third.get() == null) {
                    set = Collections.emptySet();
                } else {
                    // The element from first is paired with the default element type.
                    set = Collections.singleton(new SetEntry(element, elementType));
                }
                CollectionUtils.checkNotNull(set);
                return set;
            }
            case 1: {
                // In this mode first must be a ProviderHolder whose delegate is a SetSupplier, and
                // second must be a SetSupplier; other types fail these casts with
                // ClassCastException.
                Set set = ((SetSupplier) ((ProviderHolder) first).delegate).get();
                SetOperation operation = new SetOperation(set);
                Set set2 = ((SetSupplier) this.second).get();
                ElementType elementType2 = ElementTypes.DEFAULT;
                CollectionUtils.checkNotNull(elementType2);
                EventSource<EventPayload> event = new EventForwarder(set2);
                // The operation built from first's set is registered on a forwarder over second's
                // set, using the default element type.
                event.register(operation, elementType2);
                return event;
            }
            default: {
                ElementType elementType3 = ElementTypes.DEFAULT;
                CollectionUtils.checkNotNull(elementType3);
                // The nested value in third is only checked for null here; the result depends only
                // on the element type.
                CollectionUtils.checkNotNull(((ProviderBinding) third).inner.inner.value);
                return new CombinedTaskProvider(elementType3);
            }
        }
    }

    public SetProvider(Provider4 firstProvider, Provider2 secondProvider, Provider4 thirdProvider, int type) {
        this.type = type;
        this.first = firstProvider;
        this.second = secondProvider;
        this.third = thirdProvider;
    }
}
