package app.sdk;

/**
 * Exposes a few flags of the wrapped {@link FeatureSettings}.
 */
public class FlagsHolder {
    /**
     * Every flag getter reads this field, so a null settings only fails once a flag is read.
     */
    public final FeatureSettings settings;

    public FlagsHolder(FeatureSettings settings) { this.settings = settings; }

    /**
     * Always returns false, whatever the wrapped settings hold.
     */
    public boolean isEnabled() { return false; }

    public boolean isFlagF() { return settings.flagF; }

    public boolean isFlagN() { return settings.flagN; }

    public boolean isFlagE() { return settings.flagE; }
}
