package app.sdk;

public final class ProtoSchemas2 {
  public static final SchemaHelper fullSchema;
  public static final LiteMessageSchema liteSchema;

  static {
    // Loaded reflectively; stays null when the class is not present.
    SchemaHelper schema = null;
    try {
      schema = (SchemaHelper) Class.forName("com.google.crypto.tink.shaded.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
    }
    // Any exception from lookup or construction leaves fullSchema null; the lite schema is always
    // set.
    fullSchema = schema;
    liteSchema = new LiteMessageSchema();
  }
}
