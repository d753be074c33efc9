/*
 * Field kinds, each carrying its zero value; ENUM and MESSAGE have none and hold null.
 */
package app.sdk;

public enum FieldType {
  INT(0),
  LONG(0L),
  FLOAT(Float.valueOf(0.0f)),
  DOUBLE(Double.valueOf(0.0d)),
  BOOLEAN(Boolean.FALSE),
  STRING(""),
  BYTE_STRING(ByteStrings.EMPTY),
  ENUM(null),
  MESSAGE(null);

  public final Object defaultValue;

  FieldType(Object obj) {
    this.defaultValue = obj;
  }
}
