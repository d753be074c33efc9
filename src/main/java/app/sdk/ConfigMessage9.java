/*
 * Message type holding a label, an item list, an enabled flag, a mode code and a presence bit
 * field, each read through getters. One default instance is built and registered with the base
 * message class when the class loads. dispatchMethod returns that instance, a fresh instance, a
 * builder or schema info, depending on the method code.
 */
package app.sdk;

public final class ConfigMessage9 extends GeneratedMessage implements MessageOrBuilder {
   private static final ConfigMessage9 DEFAULT_INSTANCE = new ConfigMessage9();
   private int bitField;
   private String label;
   private ItemList items;
   private boolean enabled;
   private int mode;

   static {
      GeneratedMessage.registerDefaultInstance(ConfigMessage9.class, DEFAULT_INSTANCE);
   }

   public ConfigMessage9() {
      this.label = "";
      this.items = ItemArrayList.EMPTY;
   }

   public static ConfigMessage9 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final int getItemCount() {
      return this.items.size();
   }

   public final String getLabel() {
      return this.label;
   }

   public final ItemList getItems() {
      return this.items;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Maps stored codes 0 to 6 onto 1 to 7. Any other code gives 0, which is then reported as 1, so
    * the result is always 1 to 7. For example, mode 3 yields 4 and mode 9 yields 1.
    */
   public final int getModeNumber() {
      int number;
      switch(this.mode) {
         case 0:
            number = 1;
            break;
         case 1:
            number = 2;
            break;
         case 2:
            number = 3;
            break;
         case 3:
            number = 4;
            break;
         case 4:
            number = 5;
            break;
         case 5:
            number = 6;
            break;
         case 6:
            number = 7;
            break;
         default:
            number = 0;
      }

      return number == 0 ? 1 : number;
   }

   public final boolean hasSubtitle() {
      return (this.bitField & 4) != 0;
   }

   public final boolean hasDuration() {
      return (this.bitField & 2) != 0;
   }

   public final boolean hasTitle() {
      return (this.bitField & 1) != 0;
   }

   @Override
   public final Object dispatchMethod(int method) {
      // Method codes start at 1: 1 gives byte 1, 3 schema info, 4 a new instance, 5 a builder and
      // 6 the default instance. Code 2 and unknown codes give null.
      int index = method - 1;
      switch(index) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoNames.INSTANCE, "", "", ""});
         case 3:
            return new ConfigMessage9();
         case 4:
            return new FieldSetBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
