/*
 * Disposable that adds its stored element to the holder's items collection when dispose is called.
 */
package app.sdk;

public final class SetRemovalDisposable implements Disposable2 {
    public final CollectionHolder collectionHolder;
    public final Object element;

    public SetRemovalDisposable(CollectionHolder collectionHolder, Object obj) {
        this.collectionHolder = collectionHolder;
        this.element = obj;
    }

    @Override
    public final void dispose() {
        this.collectionHolder.items.add(this.element);
    }
}
