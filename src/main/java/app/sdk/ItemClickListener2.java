/*
 * Click handler that passes its bound item to the owner's onItemClick callback; the clicked view
 * itself is not used.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ItemModel item;
    public final ItemOwner owner;

    public ItemClickListener2(ItemOwner owner, ItemModel item){
        this.owner = owner;
        this.item = item;
    }


    @Override
    public final void onClick(View view) {
        ItemOwner owner = this.owner;
        // Throws if the owner or the item is null, before the callback runs.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ItemModel item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.onItemClick.invoke(item);
    }
}
