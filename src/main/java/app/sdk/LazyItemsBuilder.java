/*
 * Collects lazy list entries: item records where each single item starts, and every single or
 * multi-item entry is appended to items.
 */
package app.sdk;

import java.util.ArrayList;

public final class LazyItemsBuilder implements LazyScope {
    /**
     * This list is created on the first item call. Each entry is items.size, read just before that
     * item is added.
     */
    public ArrayList itemIndexes;
    public final ItemList<LazyItem> items = new ItemList<>();
    public final ItemList itemsView = items;

    @Override
    public final void item(Object obj, Object obj2, ComposableLambda composableLambda) {
        ArrayList arrayList = this.itemIndexes;
        if (arrayList == null) {
            arrayList = new ArrayList<>();
            this.itemIndexes = arrayList;
        }
        arrayList.add(Integer.valueOf(this.items.size));
        addItem(obj, obj2, composableLambda);
    }

    @Override
    public final void items(int i, _inboxContentScreenItems$$inlined$itemsIndexed$default$1 itemsIndexed, Function1 function1, ComposableLambda composableLambda) {
        this.items.add(i, new LazyItem(itemsIndexed, function1, composableLambda));
    }

    @Override
    public final void addItem(Object obj, Object obj2, Function3<? super LazyItemScope, ? super Composer2, ? super Integer, Unit> function3) {
        Intrinsics.checkNotNullParameter(function3, "content");
        // A key provider is made only for a non-null key, but a content-type provider is always
        // made, even for a null type. The content is wrapped so that the index argument is
        // dropped.
        this.items.add(1, new LazyItem(obj != null ? new LazyItemKeyProvider(obj) : null, new LazyItemContentTypeProvider(obj2), AppUtils2.composableLambdaNonMemoized(-735119482, new LazyItemContentWrapper(function3), true)));
    }
}
