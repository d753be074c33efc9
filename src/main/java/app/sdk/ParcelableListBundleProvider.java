/*
 * Saved-state provider that asks the saveable registry for its values and stores each key's list
 * in a Bundle as a parcelable array list.
 */
package app.sdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ParcelableListBundleProvider implements StateRegistry.StateProvider {
    public final SaveableRegistry source;

    public ParcelableListBundleProvider(SaveableRegistryImpl saveableRegistryImpl) {
        this.source = saveableRegistryImpl;
    }

    @Override
    public final Bundle saveState() {
        Map<String, List<Object>> mapD = this.source.performSave();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, List<Object>> entry : mapD.entrySet()) {
            String key = entry.getKey();
            List value = entry.getValue();
            // putParcelableArrayList needs an ArrayList, so other List types are copied into one,
            // while an ArrayList is passed through as is.
            bundle.putParcelableArrayList(key,
                    value instanceof ArrayList ? (ArrayList) value : new ArrayList<>((Collection) value));
        }
        return bundle;
    }
}
