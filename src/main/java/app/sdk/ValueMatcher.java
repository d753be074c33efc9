/*
 * Predicate interface whose matches method reports whether a given value satisfies it.
 */
package app.sdk;

public abstract interface ValueMatcher
{
  public abstract boolean matches(Object value);
}
