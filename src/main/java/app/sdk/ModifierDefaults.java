/*
 * Holds a local provider whose default value comes from NullValueProvider.
 */
package app.sdk;

public final class ModifierDefaults {
    public static final LocalProvider nullProvider = Locals.create(NullValueProvider.INSTANCE);
}
