/*
 * No-argument function that passes each element of a MappedElement to a consumer, in index order.
 */
package app.sdk;
import kotlin.jvm.internal.Lambda;

public final class ForEachTask extends Lambda implements Func0 {
    public final MappedElement<Object> elements;
    public final ElementConsumer consumer;

    public ForEachTask(ElementConsumer consumer, MappedElement elements) {
        super(0);
        this.elements = elements;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke() {
        MappedElement<Object> elements = this.elements;
        // The size is read once before the loop, so elements added during iteration are not
        // visited; an empty collection does nothing.
        int size = elements.size;
        for (int i = 0; i < size; i++) {
            Object element = elements.get(i);
            this.consumer.accept(element);
        }
        return Unit2.INSTANCE;
    }
}
