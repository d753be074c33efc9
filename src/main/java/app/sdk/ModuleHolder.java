/*
 * Holds one CoreConfig, fixed at construction, so it can be passed around as a single object.
 */
package app.sdk;

public final class ModuleHolder {
    public final CoreConfig module;

    public ModuleHolder(CoreConfig coreConfig) {
        this.module = coreConfig;
    }
}
