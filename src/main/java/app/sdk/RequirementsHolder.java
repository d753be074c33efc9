/*
 * Pairs a format with DefaultFallbackSource.INSTANCE, which every instance uses as its fallback.
 */
package app.sdk;

public final class RequirementsHolder {
    public final Format2 format;
    public final FallbackSource fallback;

    public RequirementsHolder(Format2 format) {
        DefaultFallbackSource fallback = DefaultFallbackSource.INSTANCE;
        this.format = format;
        this.fallback = fallback;
    }
}
