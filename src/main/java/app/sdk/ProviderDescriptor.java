package app.sdk;

import java.util.List;

/**
 * Base class representing a provider descriptor.
 *
 */
public abstract class ProviderDescriptor {
    /**
     * Retrieve the provider name
     *
     * @return provider name
     */
    public abstract String getName();

    /**
     * Retrieve the list of names associated with this provider
     */
    public abstract List<String> getNames();
}
