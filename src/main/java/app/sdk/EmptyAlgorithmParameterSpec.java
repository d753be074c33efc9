package app.sdk;

import java.security.spec.AlgorithmParameterSpec;

/**
 * An empty algorithm parameter spec.
 */
public final class EmptyAlgorithmParameterSpec implements AlgorithmParameterSpec {}
