package app.sdk;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Parameters within this class are treated as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
public final class DefaultNonnullParams extends NullnessPolicyBase {}
