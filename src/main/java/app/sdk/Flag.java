/*
 * Typed configuration flag made of a name, a default value and a type code, read through the
 * ConfigValueReader currently held by FlagReaderHolder.current. get dispatches on the type code to
 * the reader's boolean, long, double or string getter and passes the default along. Reading a flag
 * before a reader is set throws.
 */
package app.sdk;

public class Flag<T> {
    public final String name;
    public final T defaultValue;
    public final int type;

    public Flag(String name, int type, Object defaultValue) {
        this.name = name;
        // Unchecked cast: a default whose type does not match the type code fails only later, in
        // get.
        this.defaultValue = (T) defaultValue;
        this.type = type;
    }

    public final T get() {
        ConfigValueReader valueReader = FlagReaderHolder.current.get();
        if (valueReader == null) {
            throw new IllegalStateException("Flag is not initialized.");
        } else {
            switch (this.type) {
                case 1:
                    return (T) valueReader.getBoolean(this.name, (Boolean) this.defaultValue);
                case 2:
                    // The long getter takes the default first and the name second, unlike the
                    // other getters.
                    return (T) valueReader.getLong((Long) this.defaultValue, this.name);
                case 3:
                    return (T) valueReader.getDouble(this.name, (Double) this.defaultValue);
                // Code 4 and any other unlisted code are read as strings.
                default:
                    return (T) valueReader.getString(this.name, (String) this.defaultValue);
            }
        }
    }

    public static Flag<Boolean> ofBoolean(String key, boolean defaultValue) {
        return new Flag<>(key, 1, defaultValue);
    }

    public static Flag ofLong(long defaultValue, String key) {
        return new Flag<>(key, 2, defaultValue);
    }

    public static Flag<String> ofString(String key, String defaultValue) {
        return new Flag<>(key, 4, defaultValue);
    }

}
