/*
 * Forwards each SaveableStateRegistry call to the registry passed in. Keys and values are checked
 * for null first, so a null fails here rather than inside that registry. Results, including the
 * map from performSave, come back unchanged.
 */
package app.sdk;

import java.util.List;
import java.util.Map;

public final class SaveableStateRegistryWrapper implements SaveableStateRegistry {
    public final Function0<Unit> onSaveCallback;
    public final SaveableStateRegistry registry;

    public SaveableStateRegistryWrapper(DefaultSaveableStateRegistry saveableStateRegistry, DisposeRegistryAction onSaveCallback) {
        this.onSaveCallback = onSaveCallback;
        this.registry = saveableStateRegistry;
    }

    @Override
    public final boolean canBeSaved(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return this.registry.canBeSaved(value);
    }

    @Override
    public final Object consumeRestored(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.registry.consumeRestored(key);
    }

    @Override
    public final Map<String, List<Object>> performSave() {
        return this.registry.performSave();
    }

    @Override
    public final SaveableStateRegistry.Entry registerProvider(String key, Function0<? extends Object> valueProvider) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.registry.registerProvider(key, valueProvider);
    }
}
