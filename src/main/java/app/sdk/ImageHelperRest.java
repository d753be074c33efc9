/*
 * Groups static helpers on one deprecated singleton that also gives empty or minimal
 * implementations of three interfaces. toBitmap and toBitmapConfig turn graphics images and config
 * codes into Android bitmap types. getPrimitive checks a keyset, builds one primitive per enabled
 * key, indexes them by output-prefix bytes and marks the primary. It then hands the set to the
 * wrapper registered for CryptoPrimitive. matchesHeader checks a packed header read from a kwc
 * buffer against a StreamInfo, using dictionarySize to turn its size field into a count. The
 * helpers share no state; INSTANCE and pool are created once in the static block, and cache starts
 * null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import com.minolia.douughapp.R;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

@Deprecated
public final class ImageHelperRest implements ResultCallback8, m50, ComponentFactory {
   public static CacheStore cache;
   public static final ResourcePool pool;
   public static final ImageHelperRest INSTANCE;

   public static final Bitmap toBitmap(GraphicsImage image) {
      Intrinsics.checkNotNullParameter(image, "<this>");
      // Only an AndroidGraphicsImage carries a Bitmap; any other GraphicsImage throws
      // UnsupportedOperationException rather than returning null.
      if (!(image instanceof AndroidGraphicsImage)) {
         throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
      }
      return ((AndroidGraphicsImage) image).bitmap;
   }

   /**
    * Tests the code against 0 to 4 in turn. Codes 3 and 4 map only on API 26 or newer, and every
    * other case falls back to ARGB_8888, for example code 4 on API 25 or code 9.
    */
   public static final Bitmap.Config toBitmapConfig(int configCode) {
      Bitmap.Config config;
      if (BitmapConfigCodes.matches(configCode, 0)) {
         config = Bitmap.Config.ARGB_8888;
      } else if (BitmapConfigCodes.matches(configCode, 1)) {
         config = Bitmap.Config.ALPHA_8;
      } else if (BitmapConfigCodes.matches(configCode, 2)) {
         config = Bitmap.Config.RGB_565;
      } else if (Build.VERSION.SDK_INT >= 26 && BitmapConfigCodes.matches(configCode, 3)) {
         config = Bitmap.Config.RGBA_F16;
      } else if (Build.VERSION.SDK_INT >= 26 && BitmapConfigCodes.matches(configCode, 4)) {
         config = Bitmap.Config.HARDWARE;
      } else {
         config = Bitmap.Config.ARGB_8888;
      }

      return config;
   }

   @Deprecated
   public static CryptoPrimitive getPrimitive(KeysetContainer keysetHandle) throws GeneralSecurityException {
      // A CryptoPrimitiveWrapper is registered on every call, ahead of the lookup that reads a
      // wrapper back from PrimitiveRegistry.wrappers.
      PrimitiveRegistry.registerWrapper(new CryptoPrimitiveWrapper());
      PrimitiveAdapter wrapper = (PrimitiveAdapter) PrimitiveRegistry.wrappers.get(CryptoPrimitive.class);
      Class primitiveClass;
      if (wrapper == null) {
         primitiveClass = null;
      } else {
         primitiveClass = wrapper.primitiveClass();
      }

      // Without a wrapper there is no primitive class to build keys for, so the call fails before
      // the keyset is read.
      if (primitiveClass == null) {
         String className = CryptoPrimitive.class.getName();
         String message = className.length() != 0 ? "No wrapper found for ".concat(className) : new String("No wrapper found for ");
         throw new GeneralSecurityException(message);
      }

      KeysetProto keyset = (KeysetProto) keysetHandle.keyset;
      int version = LibraryVersion.value;
      int checkPrimary = keyset.primaryKeyId();
      Iterator iterator = keyset.keys().iterator();
      boolean primaryEnabled = true;
      int numValidKeys = 0;
      boolean fullPrimary = false;

      // Validate every enabled key before building the primitive set
      while (iterator.hasNext()) {
         KeysetKey key = (KeysetKey) iterator.next();
         // Only keys with status 2, which the later messages call ENABLED, are checked and
         // counted; keys with any other status are skipped here and when building.
         if (key.status() == 2) {
            if (!key.hasKeyData()) {
               throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.keyId())));
            }

            // A raw output prefix type of 1 is rejected outright.
            if (key.outputPrefixType() == 1) {
               throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.keyId())));
            }

            if (key.status() == 1) {
               throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.keyId())));
            }

            // A second enabled key that carries the primary id fails, so the primary id selects at
            // most one enabled key.
            if (key.keyId() == checkPrimary) {
               if (fullPrimary) {
                  throw new GeneralSecurityException("keyset contains multiple primary keys");
               }

               fullPrimary = true;
            }

            primaryEnabled &= key.keyData().materialType() == 4;
            ++numValidKeys;
         }
      }

      // An empty keyset, or one with no status-2 keys, fails here.
      if (numValidKeys == 0) {
         throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
      }

      if (!fullPrimary && !primaryEnabled) {
         throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
      }

      RemoteCallbackBridge keysetPrimitive = new RemoteCallbackBridge(primitiveClass);
      for (KeysetKey key : (ProtoList<KeysetKey>) keyset.keys()) {
         if (key.status() == 2) {
            KeyDataProto keyData = key.keyData();
            // The registry creates each primitive from the key's type URL and value bytes as
            // primitiveClass; an exception from it ends the whole call.
            Object primitive = PrimitiveRegistry.createPrimitive(keyData.typeUrl(), keyData.value(), primitiveClass);
            if (key.status() != 2) {
               throw new GeneralSecurityException("only ENABLED key is allowed");
            }

            // Output prefix: one marker byte followed by the key id, or no prefix at all
            byte[] prefix;
            // Cases 1, 2 and 4 each build five bytes: a marker byte, then the key id as a
            // big-endian int. For example, id 258 with marker 1 gives 01 00 00 01 02. Cases 2 and
            // 4 share marker 0, and case 3 uses EventLogger.EMPTY_BYTES.
            switch (ProtoEnums.ordinal(key.outputPrefixType())) {
               case 1:
                  prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.keyId()).array();
                  break;
               case 2:
                  prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.keyId()).array();
                  break;
               case 3:
                  prefix = EventLogger.EMPTY_BYTES;
                  break;
               case 4:
                  prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.keyId()).array();
                  break;
               default:
                  throw new GeneralSecurityException("unknown output prefix type");
            }

            int keyStatus = key.status();
            int prefixType = key.outputPrefixType();
            PrimitiveEntry entry = new PrimitiveEntry<>(primitive, prefix, keyStatus, prefixType);
            List entryList = new ArrayList<>();
            entryList.add(entry);
            // The entry's identifier is the map key, so keys that end up with the same prefix
            // bytes share one list.
            byte[] dataBytes = entry.getIdentifier();
            ByteArrayKey dataBytesKey = new ByteArrayKey(dataBytes);
            Map service = (ConcurrentMap) keysetPrimitive.service;
            // put stores a one-entry list and returns what it replaced. When something was there,
            // the old entries plus this one are stored instead. Every key with that prefix then
            // stays in insertion order, in an unmodifiable list.
            List vector = (List) service.put(dataBytesKey, Collections.unmodifiableList(entryList));
            if (vector != null) {
               ArrayList tmp = new ArrayList<>();
               tmp.addAll(vector);
               tmp.add(entry);
               service.put(dataBytesKey, Collections.unmodifiableList(tmp));
            }

            // The key matching the keyset's primary id becomes the listener, but only after
            // checking that it is enabled and that its prefix list in the map is not empty.
            if (key.keyId() == keyset.primaryKeyId()) {
               if (entry.status != 2) {
                  throw new IllegalArgumentException("the primary entry has to be ENABLED");
               }

               List primaryEntries = (List) service.get(new ByteArrayKey(entry.getIdentifier()));
               if (primaryEntries == null) {
                  primaryEntries = Collections.emptyList();
               }

               if (primaryEntries.isEmpty()) {
                  throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
               }

               keysetPrimitive.listener = entry;
            }
         }
      }

      // The wrapper is read again so its class can be compared with the set's owner; only an exact
      // class match gets wrapped and returned.
      PrimitiveAdapter primitiveWrapper = (PrimitiveAdapter) PrimitiveRegistry.wrappers.get(CryptoPrimitive.class);
      Object owner = keysetPrimitive.owner;
      if (primitiveWrapper == null) {
         String className = ((Class) owner).getName();
         String message = className.length() != 0 ? "No wrapper found for ".concat(className) : new String("No wrapper found for ");
         throw new GeneralSecurityException(message);
      }

      Class wrapperClass = primitiveWrapper.primitiveClass();
      Class ownerClass = (Class) owner;
      if (wrapperClass.equals(ownerClass)) {
         return (CryptoPrimitive) primitiveWrapper.wrap(keysetPrimitive);
      }

      String expected = String.valueOf(primitiveWrapper.primitiveClass());
      String actual = String.valueOf(ownerClass);
      // 44 is the length of the two literal pieces, 38 for the first and 6 for the second, so the
      // builder holds the whole message without growing.
      int capacity = expected.length() + 44 + actual.length();
      String message = StringConcat.appendAll(new StringBuilder(capacity), "Wrong input primitive class, expected ", expected, ", got ", actual);
      throw new GeneralSecurityException(message);
   }

   /**
    * Each call returns a new DefaultComponent.
    */
   @Override
   public Component newInstance() {
      return new DefaultComponent();
   }

   @Override
   public void onSuccess() {
   }

   static {
      // Runs once when the class loads, creating the singleton and a ResourcePool constructed with
      // 1.
      INSTANCE = new ImageHelperRest();
      pool = new ResourcePool(1);
   }

   @Override
   public void onFailure() {
   }

   /**
    * Checks that response is non-null, then returns null whatever the route.
    */
   @Override
   public s39 c(ConnectionRoute route, ApiError2 response) {
      Intrinsics.checkNotNullParameter(response, "response");
      return null;
   }

   /**
    * Returns true only when the value's bits above the low 16 equal type, every packed field
    * agrees with vorbisIdHeader, and the computed checksum equals the stored one.
    */
   public static boolean matchesHeader(kwc scratch, StreamInfo vorbisIdHeader, int type, MutableLong timestampOut) {
      int scratchPosition = scratch.b;
      long header = scratch.u();
      long syncCode = header >>> 16;
      // The upper bits must equal type exactly; for example, a value of 0x12345678 gives 0x1234.
      if (syncCode != type) {
         return false;
      }

      // Fields packed into the 32-bit header below the sync code
      boolean isBlockSizeVariable = (syncCode & 1L) == 1L;
      int blockSizeKey = (int) (header >> 12 & 0xfL);
      int sampleRateKey = (int) (header >> 8 & 0xfL);
      int channelAssignment = (int) (0xfL & header >> 4);
      int bitsPerSampleKey = (int) (header >> 1 & 7L);
      // A channel field of 0 to 7 needs channels to equal that value plus one, 8 to 10 need
      // exactly two channels, and higher values fail. A bitsPerSampleKey of 0 matches any, and the
      // lowest header bit must be clear.
      if ((channelAssignment <= 7 ? channelAssignment == vorbisIdHeader.channels - 1 : channelAssignment <= 10 && vorbisIdHeader.channels == 2)
            && (bitsPerSampleKey == 0 || bitsPerSampleKey == vorbisIdHeader.bitsPerSampleKey)
            && (header & 1L) != 1L) {
         long timestamp;
         // A NumberFormatException from scratch.h() rejects the header instead of propagating.
         try {
            timestamp = scratch.h();
         } catch (NumberFormatException e) {
            return false;
         }

         // Written before the remaining checks, so timestampOut may change even when the method
         // returns false. When the low bit of type is clear, the value read is multiplied by
         // maxBlockSize: 10 with 4096 gives 40960.
         timestampOut.value = !isBlockSizeVariable ? timestamp * vorbisIdHeader.maxBlockSize : timestamp;
         int blockSize = dictionarySize(blockSizeKey, scratch);
         // -1 from dictionarySize, as for a size field of 0, fails, and so does any size above
         // maxBlockSize.
         if (blockSize != -1 && blockSize <= vorbisIdHeader.maxBlockSize) {
            // A sample-rate field of 0 skips this check and 1 to 11 must equal the stored key. For
            // 12, the value read times 1000 must equal sampleRate, so 44 gives 44000. 13 compares
            // the value as read, 14 multiplies it by 10, and 15 fails.
            if (sampleRateKey != 0) {
               if (sampleRateKey <= 11) {
                  if (sampleRateKey != vorbisIdHeader.sampleRateKey) {
                     return false;
                  }
               } else {
                  int sampleRate = vorbisIdHeader.sampleRate;
                  if (sampleRateKey == 12) {
                     if (scratch.p() * 1000 != sampleRate) {
                        return false;
                     }
                  } else {
                     if (sampleRateKey > 14) {
                        return false;
                     }

                     int rate = scratch.q();
                     if ((sampleRateKey == 14 ? rate * 10 : rate) != sampleRate) {
                        return false;
                     }
                  }
               }
            }

            int actualCrc = scratch.p();
            int endPosition = scratch.b;
            byte[] data = scratch.a;
            int crcEnd = endPosition - 1;
            int level = CrcTables.LEVEL;
            int crc = 0;

            // CRC-8 over the header bytes, excluding the stored checksum byte
            for (; scratchPosition < crcEnd; scratchPosition++) {
               int tableIndex = crc ^ data[scratchPosition] & 0xff;
               crc = CrcTables.CRC8_TABLE[tableIndex];
            }

            // Only a computed CRC equal to the value read just before the loop accepts the header;
            // every earlier mismatch falls through to return false.
            if (actualCrc == crc) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Turns the size field into a count. 1 gives 192, and 2 to 5 give 576 shifted left by pattern
    * minus 2, so 3 gives 1152. 6 and 7 take a value from scratch and add one. 8 to 15 give 256
    * shifted left by pattern minus 8, so 10 gives 1024. Anything else, including 0, gives -1.
    */
   public static int dictionarySize(int pattern, kwc scratch) {
      switch (pattern) {
         case 1:
            return 192;
         case 2:
         case 3:
         case 4:
         case 5:
            return 576 << pattern - 2;
         case 6:
            return scratch.p() + 1;
         case 7:
            return scratch.q() + 1;
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
            return 256 << pattern - 8;
         default:
            return -1;
      }
   }
}
