/*
 * An algorithm parameter spec that carries no parameters.
 */
package app.sdk;

import java.security.spec.AlgorithmParameterSpec;

public final class EmptyAlgorithmParamSpec implements AlgorithmParameterSpec {
}
