/*
 * Builder that starts from ProtoMessage3's default instance, or from a message it is given.
 */
package app.sdk;

/**
 * Builder for {@link ProtoMessage3}.
 */
public final class ProtoMessageBuilder extends MessageBuilderBase implements MessageSource {
  public ProtoMessageBuilder() {
    super(ProtoMessage3.defaultInstance());
  }

  public ProtoMessageBuilder(ProtoMessageBase message) {
    super(message);
  }
}
