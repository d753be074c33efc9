/*
 * Generated message holding a name string and a list of ItemMessage entries, with one shared
 * default instance. dynamicMethod answers numbered runtime requests with a marker byte, schema
 * info, a new instance, a builder or the default instance.
 */
package app.sdk;

public final class ConfigMessage7 extends GeneratedMessage implements MessageOrBuilder {
  private static final ConfigMessage7 DEFAULT_INSTANCE = new ConfigMessage7();
  private int bitField0;
  private String name = "";
  private ItemList items = PrimitiveArrayList.EMPTY;

  static {
      // Registering in the static block makes the default instance known to GeneratedMessage as
      // soon as the class loads.
      GeneratedMessage.registerDefaultInstance(ConfigMessage7.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int methodTopic) {
      switch(methodTopic) {
          case 1:
              return (byte)1;
          case 3:
              return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ItemMessage.class});
          case 4:
              return new ConfigMessage7();
          case 5:
              return new ConfigMessage7Builder(DEFAULT_INSTANCE);
          case 6:
              return DEFAULT_INSTANCE;
          // Topics not listed here, such as 2, get null.
          default:
              return null;
      }
  }

  public final String getName() {
      return this.name;
  }

  public final ItemList getItems() {
      return this.items;
  }
}
