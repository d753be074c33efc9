/*
 * Protocol-buffer style message with a name string, two flags, a count and a bit mask recording
 * which fields were set. A single default instance is created and registered in the static block.
 * dispatch answers the runtime's numbered requests by returning that instance, a new instance, a
 * builder or the schema info.
 */
package app.sdk;

public final class ConfigMessage5 extends GeneratedMessage implements MessageOrBuilder {
   private static final ConfigMessage5 DEFAULT_INSTANCE;
   private boolean flagF;
   private boolean flagG;
   private int count;
   private String name_ = "";
   /**
    * Presence bits: setName sets bit 1, and the has methods test bits 2, 4 and 8.
    */
   private int bitField0_;

   public final String getName() {
      return this.name_;
   }

   public final boolean getFlagF() {
      return this.flagF;
   }

   public final boolean getFlagG() {
      return this.flagG;
   }

   public final int getCount() {
      return this.count;
   }

   public static ConfigMessage5 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final boolean hasFlagTwo() {
      return (this.bitField0_ & 2) != 0;
   }

   public final boolean hasFlagThree() {
      return (this.bitField0_ & 4) != 0;
   }

   public final boolean hasFlagFour() {
      return (this.bitField0_ & 8) != 0;
   }
   static{
      ConfigMessage5 configMessage5 = DEFAULT_INSTANCE = new ConfigMessage5();
      GeneratedMessage.k(ConfigMessage5.class, configMessage5);
   }
   @Override
   public final Object dispatch(int methodToInvoke){
      // Case 1 returns byte 1, and any unlisted code returns null.
      switch (methodToInvoke) {
         case 1:
            return ((byte)1);
         case 3:
            Object[] objects = new Object[]{"", "", "", "", ""};
            String info = "";
            ConfigMessage5 configMessage5 = DEFAULT_INSTANCE;
            return new RawMessageInfo(configMessage5, info, objects);
         case 4:
            return new ConfigMessage5();
         case 5:
            return new RequestHolder(DEFAULT_INSTANCE);
         case 6:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
   /**
    * getClass rejects a null value before bit 1 is marked or the name is stored.
    */
   public static void setName(ConfigMessage5 message, String value) {
      value.getClass();
      message.bitField0_ |= 1;
      message.name_ = value;
   }
}
