/*
 * Lite protocol message holding color, label and legend sub-messages, a bit field and a refresh
 * interval that starts at 1000. One default instance is built and registered with the base class
 * when the class loads. dispatch answers the base class's method codes by returning an
 * initialization byte, message info, a new instance, a builder or that default instance, and
 * returns null for the other codes.
 */
package app.sdk;

public final class ChartSettings extends GeneratedMessageBase<app.sdk.ChartSettings, ChartSettingsBuilder> implements LiteMessage {
   private static final app.sdk.ChartSettings DEFAULT_INSTANCE = new app.sdk.ChartSettings();
   private int bitField;
   private ColorSettings colorSettings;
   private LabelSettings labelSettings;
   private LegendSettings legendSettings;
   private int refreshIntervalMs = 1000;

   static {
      GeneratedMessageBase.registerDefaultInstance(app.sdk.ChartSettings.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatch(int method, GeneratedMessageBase other) {
      switch(method - 1) {
      case 0:
         return Byte.valueOf((byte)1);
      case 1:
      case 6:
      default:
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", "", ChartEnumVerifier.INSTANCE, "", ""};
         return new GeneratedMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new app.sdk.ChartSettings();
      case 4:
         return new ChartSettingsBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }
}
