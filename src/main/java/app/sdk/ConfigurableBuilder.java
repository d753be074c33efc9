/*
 * A builder that can be copied and given configuration parameters, with each call returning a
 * ConfigurableBuilder.
 */
package app.sdk;

public interface ConfigurableBuilder
extends Builder {
    public ConfigurableBuilder copy();

    public ConfigurableBuilder withParams(ConfigParams params);
}
