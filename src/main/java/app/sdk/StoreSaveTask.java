/*
 * Saves one fixed value through a StoreClient each time onRefresh runs.
 */
package app.sdk;

import android.content.Context;

public final class StoreSaveTask extends StateHolder4 {
    public final StoreClient store;
    public final String value;

    public StoreSaveTask(Context context, String key, String value) {
        super();
        // The storage key is resolved once, here, so AppContainer.instance must already be set.
        this.store = new StoreClient(AppContainer.instance.locator.resolveKey(context, key));
        this.value = value;
    }

    @Override
    public final void onRefresh() {
        this.store.save(this.value);
    }
}
