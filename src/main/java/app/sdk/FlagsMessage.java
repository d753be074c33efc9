/*
 * Message type with a boolean and an int field, created once as a registered default instance at
 * class load. The static setters store a value and OR a presence bit into zzb: 1 for the flag and
 * 2 for the count. dynamicMethod dispatches on methodToInvoke minus one and returns the byte 1,
 * message info, a new message, a builder or the default instance.
 */
package app.sdk;

public final class FlagsMessage extends GeneratedMessageBase<FlagsMessage, FlagsMessageBuilder> implements MessageLiteOrBuilder {
  private static final FlagsMessage DEFAULT_INSTANCE;
  private int zzb;
  private int zzf;
  private boolean zze;

  static {
      FlagsMessage defaultInstance = new FlagsMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageBase.registerDefaultInstance(FlagsMessage.class, defaultInstance);
  }

  public static FlagsMessageBuilder newBuilder() {
      return (FlagsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static FlagsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
  }

  public static void setFlag(FlagsMessage flagsMessage, boolean value) {
      flagsMessage.zzb |= 1;
      flagsMessage.zze = value;
  }

  public static void setCount(FlagsMessage flagsMessage, int value) {
      flagsMessage.zzb |= 2;
      flagsMessage.zzf = value;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, GeneratedMessageBase arg) {
      // Example: methodToInvoke 5 maps to case 4 and returns a new builder; values outside 1 to 6
      // return null.
      switch (methodToInvoke - 1) {
          case 0: {
              return Byte.valueOf((byte) 1);
          }
          case 1: {
              return null;
          }
          case 2:
              return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
          case 3:
              return new FlagsMessage();
          case 4:
              return new FlagsMessageBuilder(DEFAULT_INSTANCE);
          case 5: {
              return DEFAULT_INSTANCE;
          }
          default: {
              return null;
          }
      }
  }

  public final boolean getFlag() {
      return zze;
  }
}
