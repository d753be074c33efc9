/*
 * Supplies protobuf converters only for Class types that are ProtoMessage subtypes, and returns
 * null for all others. Request bodies get a plain ProtoRequestConverter. Responses need the
 * message's parser, looked up first through a static parser() method and then through a static
 * PARSER field.
 */
package app.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public final class ProtobufConverterFactory extends ConverterFactory {
  @Override
  public final BodyConverter createRequestConverter(Type type) {
    if (!(type instanceof Class)) {
      return null;
    }
    if (!ProtoMessage.class.isAssignableFrom((Class) type)) {
      return null;
    }
    return new ProtoRequestConverter<>();
  }

  @Override
  public final BodyConverter createResponseConverter(Type type, Annotation[] annotations) {
    if (!(type instanceof Class)) {
      return null;
    }
    Class<ProtoMessage> messageType = ProtoMessage.class;
    Class typeClass = (Class) type;
    if (!messageType.isAssignableFrom(typeClass)) {
      return null;
    }
    ProtoParser parser;
    try {
      parser = (ProtoParser) typeClass.getDeclaredMethod("parser").invoke(null);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    } catch (NoSuchMethodException | IllegalAccessException e) {
      // Fall back to the static PARSER field
      try {
        parser = (ProtoParser) typeClass.getDeclaredField("PARSER").get(null);
      } catch (NoSuchFieldException | IllegalAccessException e1) {
        // A message type with neither lookup is rejected with IllegalArgumentException.
        throw new IllegalArgumentException("Found a protobuf message but " + typeClass.getName()
            + " had no parser() method or PARSER field.");
      }
    }
    return new ProtoResponseConverter<>(parser);
  }
}
