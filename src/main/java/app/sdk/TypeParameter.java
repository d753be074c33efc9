/*
 * A declared type parameter, exposing its original, its index, its reified and captured-from-outer
 * flags, its nullness, a bound, a default type and substitution.
 */
package app.sdk;

public interface TypeParameter extends DeclarationParameter, ValueHolder {
    TypeParameter getOriginal();

    TypeDescriptor getDefaultType();

    TypeParameter substitute(TypeSubstitutor typeSubstitutor, SubstitutionOptions substitutionOptions, int additionalDepth);

    int getIndex();

    boolean isReified();

    boolean isCapturedFromOuter();

    KotlinTypeRefiner getUpperBound();

    boolean isNotNull();
}
