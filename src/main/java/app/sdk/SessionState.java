/*
 * Immutable state record that passes true to StateBase and holds a count, an index, a field source
 * and target, a handler and two specs. Once the fields are stored, the constructor runs
 * buildGeneratorMatrix and builds a FieldMapping over source and target, and keeps neither result.
 */
package app.sdk;

public final class SessionState extends StateBase {

  public final int count;
  public final int index;
  public final FiniteField source;
  public final FieldTarget target;
  public final FieldHandler handler;
  public final FieldSpec leftSpec;
  public final FieldSpec rightSpec;

  public SessionState(int count, int index, FiniteField source, FieldTarget target, FieldSpec leftSpec, FieldSpec rightSpec, FieldHandler handler) {
    super(true);

    this.count = count;
    this.index = index;
    this.source = source;
    this.target = target;
    this.handler = handler;
    this.leftSpec = leftSpec;
    this.rightSpec = rightSpec;

    NativeAbiUtils.buildGeneratorMatrix(source, target);
    new FieldMapping(source, target);
  }
}
