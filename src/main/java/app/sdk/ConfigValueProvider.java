/*
 * Supplies the ConfigValues held in a shared ValueReference and reads it afresh on each call. Both
 * getValue and get throw NullPointerException while the reference holds null.
 */
package app.sdk;
import java.util.Objects;

public final class ConfigValueProvider implements ObjectSupplier {
    public final ValueReference reference;

    public ConfigValueProvider(ValueReference reference) {
        this.reference = reference;
    }

    public final ConfigValues getValue() {
        ConfigValues configValues = (ConfigValues) this.reference.value;
        Objects.requireNonNull(configValues);
        return configValues;
    }

    @Override
    public final Object get() {
        ConfigValues configValues = (ConfigValues) this.reference.value;
        Objects.requireNonNull(configValues);
        return configValues;
    }
}
