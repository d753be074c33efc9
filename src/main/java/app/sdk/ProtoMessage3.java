/*
 * Protocol-buffer-lite message class with one default instance, created and registered when the
 * class loads. All list fields start out sharing one immutable empty list; setItem copies that
 * list on first write so shared instances stay unchanged. hasName and hasTimestamp read presence
 * bits in bitField rather than comparing values. dynamicMethod answers the runtime's numbered
 * requests for initialization state, message info, new instances, builders and the default
 * instance.
 */
package app.sdk;

import java.util.List;

public final class ProtoMessage3 extends GeneratedMessageLite implements MessageOrBuilder {
   private static final ProtoMessage3 DEFAULT_INSTANCE;

   static {
      final ProtoMessage3 instance = new ProtoMessage3();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
   }

   /**
    * Bit 1 marks timestamp as present and bit 2 marks name. A name of "" with bit 2 clear reads as
    * absent.
    */
   private int bitField;
   private boolean enabled;
   private int flagCount;
   private ItemList emptyList;
   private ItemList itemList;
   private String name;
   private String description;
   private long timestamp;
   private ItemList repeatedList;
   private ItemList secondaryList;
   private String label;
   private ItemList secondaryRepeated;


   /**
    * Every list field starts as DefaultLists.EMPTY and every string as "", so a new message needs
    * no null checks.
    */
   public ProtoMessage3() {
      name = "";
      emptyList = DefaultLists.EMPTY;
      itemList = emptyList;
      secondaryList = emptyList;
      description = "";
      repeatedList = emptyList;
      secondaryRepeated = repeatedList;
      label = "";
   }


   /**
    * Copy-on-write: the first write replaces a shared unmodifiable list with a mutable copy, so
    * the default instance and other holders of the shared list are not changed. Later writes reuse
    * that copy.
    */
   public static void setItem(final ProtoMessage3 instance, final int index,
         final ConfigMessage5 item) {
      final ItemList items = instance.itemList;
      // Copy the list before writing if it is still a shared immutable instance.
      if (!items.isModifiable()) {
         instance.itemList = GeneratedMessageLite.mutableCopy(items);
      }
      instance.itemList.set(index, item);
   }


   /**
    * Resets to the shared empty list rather than clearing in place, so any list handed out earlier
    * keeps its contents.
    */
   public static void clearSecondaryList(final ProtoMessage3 instance) {
      instance.secondaryList = DefaultLists.EMPTY;
   }


   public static Builder3 newBuilder() {
      // Builders start from the default instance, so fields not set on the builder keep the
      // defaults from the constructor.
      return (Builder3) DEFAULT_INSTANCE.newBuilderInstance();
   }


   public static ProtoMessage3 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }


   public static ProtoMessage3 getDefaultInstanceAlt() {
      return DEFAULT_INSTANCE;
   }


   public final String getLabel() {
      return label;
   }


   public final ItemList getSecondaryList() {
      return secondaryList;
   }


   public final List getSecondaryRepeated() {
      return secondaryRepeated;
   }


   public final ItemList getRepeatedList() {
      return repeatedList;
   }


   /**
    * Returns the emptyList field, which the constructor sets to DefaultLists.EMPTY and nothing in
    * this class changes.
    */
   public final List getItemsValues() {
      return emptyList;
   }


   public final boolean isEnabled() {
      return enabled;
   }


   public final boolean hasName() {
      return (bitField & 2) != 0;
   }


   public final boolean hasTimestamp() {
      return (bitField & 1) != 0;
   }


   @Override
   public final Object dynamicMethod(final int methodNumber) {
      // methodNumber is shifted down by one: 1 returns byte 1 (initialized), 3 returns message
      // info, 4 a new empty message, 5 a builder and 6 the default instance. Any other number,
      // including 2, returns null.
      switch (methodNumber - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"",
                  "", "", "", "", ItemConfig.class, "", ConfigMessage5.class, "", ProtoBundle.class, "",
                  "", "", ProtoMessage5.class, "", MetaMessage.class, ""});

         case 3:
            return new ProtoMessage3();

         case 4:
            return new Builder3(DEFAULT_INSTANCE);

         case 5:
            return DEFAULT_INSTANCE;

         default:
            return null;
      }
   }


   public final int getRepeatedCount() {
      return repeatedList.size();
   }


   public final int getItemCount() {
      return itemList.size();
   }


   public final long getTimestamp() {
      return timestamp;
   }


   public final ConfigMessage5 getItem(final int index) {
      return (ConfigMessage5) itemList.get(index);
   }


   public final String getName() {
      return name;
   }
}
