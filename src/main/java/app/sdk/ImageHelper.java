/*
 * Maps a jar image name or ImageOption to a drawable resource id and a background
 * GradientDrawable, and converts between hex strings and byte arrays. Both name-based methods
 * resolve the name through IconTypeSettings.typeFromName with ImageOption.ANY as its first
 * argument, then switch on the enum ordinal, so every table here is tied to the declaration order
 * of ImageOption. The hex helpers and codesEqual share no state with the image code, and every
 * member is static.
 */
package app.sdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.GradientDrawable;

import com.minolia.douughapp.R;

/**
 * The jar pictures: the drawable and the background gradient for each image type; and the hex helpers
 * merged with them (the other library members are in ImageHelperRest).
 */
public final class ImageHelper {
   /**
    * Resolves the name to an ImageOption the same way gradientForImage does, so the icon and the
    * gradient agree for a given name.
    */
   public static int imageResourceFor(String imageName) {
      // The lookup goes through imageResource, so a name resolving to a type with an ordinal above
      // 52 throws NoWhenBranchMatchedException here as well.
      return imageResource(IconTypeSettings.typeFromName(ImageOption.ANY, imageName));
   }

   /**
    * Colors are chosen by ImageOption ordinal, so reordering the enum constants silently changes
    * which gradient each type gets. Unlisted ordinals share the default pair.
    */
   public static GradientDrawable gradientForImage(String imageName) {
      ImageOption type = IconTypeSettings.typeFromName(ImageOption.ANY, imageName);
      // Each call builds a new drawable, so the one returned for one jar is never shared with
      // another caller.
      GradientDrawable drawable = new GradientDrawable();
      int[] colors;
      // Ordinals 0 to 8, 11 to 20 and any above 52 have no case and fall to the default pair, as
      // do 28, 31 and 43 to 48 listed with it; ordinals 42 and 49 spell out that same pair.
      switch(type.ordinal()) {
         case 9:
            colors = new int[]{-2143566907, 5097077};
            break;
         case 10:
            colors = new int[]{-2132316378, 16769234};
            break;
         case 21:
            colors = new int[]{-2146256300, 2601581};
            break;
         case 22:
            colors = new int[]{-2133502572, 11126780};
            break;
         case 23:
            colors = new int[]{-2139048231, 12829140};
            break;
         case 24:
            colors = new int[]{-2134521907, 15921128};
            break;
         case 25:
            colors = new int[]{-2132842276, 8796098};
            break;
         case 26:
            colors = new int[]{-2131180776, 15917985};
            break;
         case 27:
            colors = new int[]{-2130727889, 16767803};
            break;
         case 28:
         case 31:
         case 43:
         case 44:
         case 45:
         case 46:
         case 47:
         case 48:
         default:
            colors = new int[]{-2144677457, 13892853};
            break;
         case 29:
            colors = new int[]{-2142217090, 15593981};
            break;
         case 30:
            colors = new int[]{-2130726861, 12744773};
            break;
         case 32:
            // Ordinal 32 is the only entry with three colors, so its gradient passes through a
            // middle color.
            colors = new int[]{-2137396047, 1087656318, 5795032};
            break;
         case 33:
            colors = new int[]{-2131515112, 14408678};
            break;
         case 34:
            colors = new int[]{-2139245581, 9409710};
            break;
         case 35:
            colors = new int[]{-2130746538, 8540400};
            break;
         case 36:
            colors = new int[]{-2142341461, 15201530};
            break;
         case 37:
            colors = new int[]{667937920, 14384510};
            break;
         case 38:
            colors = new int[]{-2130714392, 14257820};
            break;
         case 39:
            colors = new int[]{-2138055961, 15977862};
            break;
         case 40:
            colors = new int[]{-2131274925, 16770539};
            break;
         case 41:
            colors = new int[]{-2137610061, 15135230};
            break;
         case 42:
            colors = new int[]{-2144677457, 13892853};
            break;
         case 49:
            colors = new int[]{-2144677457, 13892853};
            break;
         case 50:
            colors = new int[]{-2147195451, 16777215};
            break;
         case 51:
            colors = new int[]{-1494836313, 15392701};
            break;
         case 52:
            colors = new int[]{-2135140743, 15066857};
      }

      // No orientation or shape is set, so the drawable keeps GradientDrawable's defaults; array
      // order is the gradient's start-to-end order.
      drawable.setColors(colors);
      return drawable;
   }

   /**
    * Maps each ImageOption ordinal to a drawable. Like gradientForImage, it depends on enum
    * declaration order. Any ordinal outside 0..52 throws.
    */
   public static int imageResource(ImageOption imageType) {
      // A null type fails here with a message naming imageType, before ordinal() is reached.
      Intrinsics.checkNotNullParameter(imageType, "imageType");
      int drawableId;
      // The cases must line up one to one with the ImageOption constant order: inserting a
      // constant at position 1 would give it the donut drawable and shift every later type one
      // icon along.
      switch(imageType.ordinal()) {
         case 0:
            drawableId = R.drawable.jar_image_rainy_day;
            break;
         case 1:
            drawableId = R.drawable.jar_image_donut;
            break;
         case 2:
            drawableId = R.drawable.jar_image_watermelon;
            break;
         case 3:
            drawableId = R.drawable.jar_image_apple;
            break;
         case 4:
            drawableId = R.drawable.jar_image_sushi;
            break;
         case 5:
            drawableId = R.drawable.jar_image_pizza;
            break;
         case 6:
            drawableId = R.drawable.jar_image_popcorn;
            break;
         case 7:
            drawableId = R.drawable.jar_image_soda;
            break;
         case 8:
            drawableId = R.drawable.jar_image_camera;
            break;
         case 9:
            drawableId = R.drawable.jar_image_gamecontroller;
            break;
         case 10:
            drawableId = R.drawable.jar_image_basketball;
            break;
         case 11:
            drawableId = R.drawable.jar_image_books;
            break;
         case 12:
            drawableId = R.drawable.jar_image_ring;
            break;
         case 13:
            drawableId = R.drawable.jar_image_hammer;
            break;
         case 14:
            drawableId = R.drawable.jar_image_yoga;
            break;
         case 15:
            drawableId = R.drawable.jar_image_cocktail;
            break;
         case 16:
            drawableId = R.drawable.jar_image_suitcase;
            break;
         case 17:
            drawableId = R.drawable.jar_image_tickets;
            break;
         case 18:
            drawableId = R.drawable.jar_image_van;
            break;
         case 19:
            drawableId = R.drawable.jar_image_sunglasses;
            break;
         case 20:
            drawableId = R.drawable.jar_image_mouse;
            break;
         case 21:
            drawableId = R.drawable.jar_image_vacation;
            break;
         case 22:
            drawableId = R.drawable.jar_image_gift;
            break;
         case 23:
            drawableId = R.drawable.jar_image_utilities;
            break;
         case 24:
            drawableId = R.drawable.jar_image_any;
            break;
         case 25:
            drawableId = R.drawable.jar_image_random;
            break;
         case 26:
            drawableId = R.drawable.jar_image_event;
            break;
         case 27:
            drawableId = R.drawable.jar_image_dream;
            break;
         case 28:
            drawableId = R.drawable.jar_image_piggy;
            break;
         case 29:
            drawableId = R.drawable.jar_image_house;
            break;
         case 30:
            drawableId = R.drawable.jar_image_champagne;
            break;
         case 31:
            drawableId = R.drawable.jar_image_rocket;
            break;
         case 32:
            drawableId = R.drawable.jar_image_lights;
            break;
         case 33:
            drawableId = R.drawable.jar_image_car;
            break;
         case 34:
            drawableId = R.drawable.jar_image_stethoscope;
            break;
         case 35:
            drawableId = R.drawable.jar_image_headphones;
            break;
         case 36:
            drawableId = R.drawable.jar_image_cap;
            break;
         case 37:
            drawableId = R.drawable.jar_image_dog;
            break;
         case 38:
            drawableId = R.drawable.jar_image_cat;
            break;
         case 39:
            drawableId = R.drawable.jar_image_bag;
            break;
         case 40:
            drawableId = R.drawable.jar_image_heart;
            break;
         case 41:
            drawableId = R.drawable.jar_image_plane;
            break;
         case 42:
            drawableId = R.drawable.jar_image_music;
            break;
         case 43:
            drawableId = R.drawable.jar_image_burger;
            break;
         case 44:
            drawableId = R.drawable.jar_image_fire;
            break;
         case 45:
            drawableId = R.drawable.jar_image_chocolate;
            break;
         case 46:
            drawableId = R.drawable.jar_image_xmasbells;
            break;
         case 47:
            drawableId = R.drawable.jar_image_santa;
            break;
         case 48:
            drawableId = R.drawable.jar_image_snowman;
            break;
         case 49:
            drawableId = R.drawable.jar_image_money;
            break;
         case 50:
            drawableId = R.drawable.jar_image_bills;
            break;
         case 51:
            drawableId = R.drawable.jar_image_alert;
            break;
         case 52:
            drawableId = R.drawable.jar_image_shoppingbag;
            break;
         default:
            // Reached only for an ordinal above 52, that is, an ImageOption constant with no
            // drawable in this table.
            throw new NoWhenBranchMatchedException();
      }

      return drawableId;
   }

   /**
    * Decodes two hex digits per byte, high digit first, accepting either letter case; for example
    * "0aFF" gives {10, -1}. A null input throws from input.length().
    */
   public static byte[] hexToBytes(String input) {
      // Odd lengths are rejected before anything is allocated; an empty string passes and yields
      // an empty array.
      if (input.length() % 2 != 0) {
         throw new IllegalArgumentException("Expected a string of even length");
      } else {
         byte[] out = new byte[input.length() / 2];
         int index = 0;

         int count;
         // count holds the output length, so the loop runs exactly input.length() / 2 times,
         // reading chars 2*index and 2*index+1.
         for(count = out.length; index < count; ++index) {
            int i = index * 2;
            int high = Character.digit(input.charAt(i), 16);
            int low = Character.digit(input.charAt(i + 1), 16);
            // Character.digit returns -1 for any non-hex character, so one bad pair aborts the
            // whole decode and no partial array is returned.
            if (high == -1 || low == -1) {
               throw new IllegalArgumentException("input is not hexadecimal");
            }

            // high * 16 + low lies in 0..255; the byte cast wraps values over 127 to negatives, so
            // "c8" gives 200 and is stored as -56.
            out[index] = (byte)(high * 16 + low);
         }

         return out;
      }
   }

   /**
    * Writes each byte as exactly two lowercase digits, so the output is twice the input length and
    * hexToBytes on it returns an equal array.
    */
   public static String bytesToHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length * 2);
      for (byte value : bytes) {
         // Masking with 0xff turns a negative byte such as -1 into 255, so the division and
         // remainder below give 15 and 15, that is "ff", instead of negative indexes.
         int unsigned = value & 0xff;
         builder.append("0123456789abcdef".charAt(unsigned / 16));
         builder.append("0123456789abcdef".charAt(unsigned % 16));
      }
      return builder.toString();
   }

   /**
    * Plain int equality: two codes match only when they are the same value.
    */
   public static final boolean codesEqual(int first, int second) {
      return first == second;
   }
}
