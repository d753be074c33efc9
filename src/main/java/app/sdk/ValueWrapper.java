/*
 * Wraps one SourceValue, fixed at construction and returned unchanged by getSource.
 */
package app.sdk;

public final class ValueWrapper extends ValueSource {

  public final SourceValue source;

  public ValueWrapper(SourceValue source) {
    this.source = source;
  }

  @Override
  public final SourceValue getSource() {
    return source;
  }
}
