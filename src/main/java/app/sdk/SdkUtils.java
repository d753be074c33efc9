/*
 * Static helpers with no fields, each called on its own. They escape bytes to a quoted-literal
 * form, merge collections, check list bounds, map integer codes to Android blend and Porter-Duff
 * modes, and re-encode a fixed-width ECDSA signature as DER. The rest is glue for Compose, Koin
 * and fragment results.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import android.content.ContextWrapper;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.minolia.douughapp.R;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SdkUtils {

    /**
     * Quote, apostrophe and backslash get a backslash, common control bytes get letter escapes,
     * other printable ASCII is kept as is, and everything else becomes a backslash plus three
     * octal digits.
     */
    public static String escapeBytes(com.google.protobuf.ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.byteAt(i);
            if (value == 34) {
                sb.append("\\\"");
            } else if (value == 39) {
                sb.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Non-printable bytes are written as three-digit octal escapes.
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            // Bytes 128 to 255 are negative as Java bytes, so they fall under
                            // value < 32 and are escaped too. The masks 3, 7 and 7 take the top,
                            // middle and low octal digits; e.g. byte -1 gives 3, 7, 7, written
                            // \377.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                            break;
                        } else {
                            sb.append((char) value);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }
    /**
     * Returns the union of both collections without duplicates, in insertion order. An empty
     * second collection returns the first unchanged, even if it is null, and a null first returns
     * the second itself.
     */
    public static final Collection plusCollection(Collection collection, Collection collection2) {
        Intrinsics.checkNotNullParameter(collection2, "collection");
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return collection2;
        }
        // A LinkedHashSet passed as the first argument is changed in place and returned, so the
        // caller sees the added elements; any other collection is copied into a new LinkedHashSet
        // below.
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return collection;
        }
        AbstractCollection merged = new LinkedHashSet<>(collection);
        merged.addAll(collection2);
        return merged;
    }

    public static final org.koin.core.scope.Scope getScopeFromState(SessionManager sessionManager) {
        Intrinsics.checkNotNullParameter(sessionManager, "<this>");
        return sessionManager.scope();
    }
    public static final boolean isOneOrTwo(int i) {
        if (i == 1 || i == 2) {
            return true;
        }
        return false;
    }
    public static final void setIfChanged(androidx.compose.runtime.Composer composer2, Object obj, Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // Stores obj and passes it to block through apply only while content is being inserted or
        // when obj differs, by equals, from the remembered value; otherwise nothing happens.
        if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), obj)) {
            composer2.updateRememberedValue(obj);
            composer2.apply(obj, block);
        }
    }

    /**
     * The unchecked cast to a type parameter lets any Throwable, checked or not, leave a method
     * without a throws clause; this never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Wraps up to five arguments in a ParametersHolder backed by a mutable list of them; six or
     * more throw SdkException3.
     */
    public static final org.koin.core.parameter.ParametersHolder createDefinitionParameters(Object... objArr) {
        try {
            if (objArr.length <= 5) {
                return new org.koin.core.parameter.ParametersHolder(kotlin.collections.ArraysKt.toMutableList(objArr), null);
            }
            throw new SdkException3("Can't build DefinitionParameters for more than 5 arguments", 0);
        } catch (Throwable th) {
            // Rethrows the caught exception unchanged. The throw null after it is never reached,
            // since rethrow always throws; it only gives the catch block a terminating statement.
            rethrow(th);
            throw null;
        }
    }
    /**
     * Accepts 0 through size - 1; e.g. on a 3-element list, both 3 and -1 throw
     * IndexOutOfBoundsException.
     */
    public static final void checkIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size + " elements.");
        }
    }

    /**
     * Checks a half-open range whose toIndex may equal size, so (0, 3) on a 3-element list passes,
     * and an empty range such as (2, 2) is allowed.
     */
    public static final void checkRange(int fromIndex, int toIndex, List list) {
        int size = list.size();
        // Order is checked first, so (5, 2) throws IllegalArgumentException even when both indices
        // are also out of bounds.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("Indices are out of order. fromIndex (" + fromIndex
                    + ") is greater than toIndex (" + toIndex + ").");
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("fromIndex (" + fromIndex + ") is less than 0.");
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")");
        }
    }

    /**
     * Only categories 5 and 6 have names; any other value throws IllegalArgumentException.
     */
    public static String securityCategoryName(int category) {
        if (category == 5) {
            return "qTESLA-p-I";
        }
        if (category == 6) {
            return "qTESLA-p-III";
        }
        throw new IllegalArgumentException("unknown security category: " + category);
    }

    /**
     * Maps codes 0 through 28 in order to BlendMode constants; any other code falls back to
     * SRC_OVER, the same as code 3.
     */
    public static final BlendMode toBlendMode(int i) {
        return i == 0 ? BlendMode.CLEAR
                : i == 1 ? BlendMode.SRC
                : i == 2 ? BlendMode.DST
                : i == 3 ? BlendMode.SRC_OVER
                : i == 4 ? BlendMode.DST_OVER
                : i == 5 ? BlendMode.SRC_IN
                : i == 6 ? BlendMode.DST_IN
                : i == 7 ? BlendMode.SRC_OUT
                : i == 8 ? BlendMode.DST_OUT
                : i == 9 ? BlendMode.SRC_ATOP
                : i == 10 ? BlendMode.DST_ATOP
                : i == 11 ? BlendMode.XOR
                : i == 12 ? BlendMode.PLUS
                : i == 13 ? BlendMode.MODULATE
                : i == 14 ? BlendMode.SCREEN
                : i == 15 ? BlendMode.OVERLAY
                : i == 16 ? BlendMode.DARKEN
                : i == 17 ? BlendMode.LIGHTEN
                : i == 18 ? BlendMode.COLOR_DODGE
                : i == 19 ? BlendMode.COLOR_BURN
                : i == 20 ? BlendMode.HARD_LIGHT
                : i == 21 ? BlendMode.SOFT_LIGHT
                : i == 22 ? BlendMode.DIFFERENCE
                : i == 23 ? BlendMode.EXCLUSION
                : i == 24 ? BlendMode.MULTIPLY
                : i == 25 ? BlendMode.HUE
                : i == 26 ? BlendMode.SATURATION
                : i == 27 ? BlendMode.COLOR : i == 28 ? BlendMode.LUMINOSITY : BlendMode.SRC_OVER;
    }

    /**
     * Shares codes 0 to 11 and 14 to 17 with toBlendMode, but maps 12 to ADD and 13 to MULTIPLY
     * where toBlendMode gives PLUS and MODULATE. Any other code, including 18 and above, falls
     * back to SRC_OVER.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int i) {
        return i == 0 ? PorterDuff.Mode.CLEAR
                : i == 1 ? PorterDuff.Mode.SRC
                : i == 2 ? PorterDuff.Mode.DST
                : i == 3 ? PorterDuff.Mode.SRC_OVER
                : i == 4 ? PorterDuff.Mode.DST_OVER
                : i == 5 ? PorterDuff.Mode.SRC_IN
                : i == 6 ? PorterDuff.Mode.DST_IN
                : i == 7 ? PorterDuff.Mode.SRC_OUT
                : i == 8 ? PorterDuff.Mode.DST_OUT
                : i == 9 ? PorterDuff.Mode.SRC_ATOP
                : i == 10 ? PorterDuff.Mode.DST_ATOP
                : i == 11 ? PorterDuff.Mode.XOR
                : i == 12 ? PorterDuff.Mode.ADD
                : i == 14 ? PorterDuff.Mode.SCREEN
                : i == 15 ? PorterDuff.Mode.OVERLAY
                : i == 16 ? PorterDuff.Mode.DARKEN
                : i == 17 ? PorterDuff.Mode.LIGHTEN
                : i == 13 ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_OVER;
    }

    // Converts an ECDSA signature from the fixed-width r||s form to a DER SEQUENCE of two INTEGERs.
    public static byte[] ieeeToDer(byte[] signature) throws GeneralSecurityException {
        // The input is read as two equal halves, r first and s second.
        int half = signature.length / 2;
        int rLength;
        // Skips leading zero bytes of r, leaving rLength significant bytes starting at rStart.
        for (rLength = half; rLength > 0 && signature[half - rLength] == 0; rLength--) {}
        int rStart = half - rLength;
        int rEncodedLength;
        // DER INTEGERs are signed, so a first byte with its top bit set needs a 0x00 in front;
        // e.g. r bytes 80 01 encode as 00 80 01, length 3.
        if (signature[rStart] < 0) {
            rEncodedLength = rLength + 1;
        } else {
            rEncodedLength = rLength;
        }
        int sLength;
        for (sLength = half; sLength > 0 && signature[half * 2 - sLength] == 0; sLength--) {}
        int sStart = half * 2 - sLength;
        int sEncodedLength;
        if (signature[sStart] < 0) {
            sEncodedLength = sLength + 1;
        } else {
            sEncodedLength = sLength;
        }
        // Content length is both INTEGERs plus a tag and length byte for each. E.g. a 64-byte
        // signature whose r starts with 0x80 and whose s starts with 0x12 gives 33 + 4 + 32 = 69.
        // Above 255 the single long-form length byte used below cannot hold it.
        int sequenceLength = rEncodedLength + 4 + sEncodedLength;
        if (sequenceLength > 255) {
            throw new GeneralSecurityException("Invalid ECDSA signature format");
        }
        int offset = 1;
        byte[] der;
        // Below 128 the length fits in one short-form byte, so the total is content + 2 (71 in the
        // example above). From 128 to 255 it needs the long form: byte 0x81 and then the length,
        // so the total is content + 3.
        if (sequenceLength < 128) {
            der = new byte[rEncodedLength + 6 + sEncodedLength];
        } else {
            der = new byte[rEncodedLength + 7 + sEncodedLength];
            der[1] = -127;
            offset = 2;
        }
        // 48 is 0x30, the DER SEQUENCE tag; the 2 written after the length is the INTEGER tag.
        der[0] = 48;
        der[offset] = (byte) sequenceLength;
        int rLengthIndex = offset + 2;
        der[offset + 1] = 2;
        offset += 3;
        der[rLengthIndex] = (byte) rEncodedLength;
        int sTagIndex = offset + rEncodedLength;
        // Copies r right-aligned in its INTEGER field, so when rEncodedLength is rLength + 1 the
        // skipped first byte keeps the array's default 0, which is the sign padding.
        System.arraycopy(signature, rStart, der, sTagIndex - rLength, rLength);
        der[sTagIndex] = 2;
        der[sTagIndex + 1] = (byte) sEncodedLength;
        // s is placed the same way, right-aligned after its own tag and length bytes.
        System.arraycopy(signature, sStart, der, sTagIndex + 2 + sEncodedLength - sLength, sLength);
        return der;
    }

    public static final void listenFragmentResult(Fragment fragment, String str, Function2<? super String, ? super Bundle, Unit> listener) {
        Intrinsics.checkNotNullParameter(fragment, "$this$setFragmentResultListener");
        // Registers on the parent fragment manager with the fragment as lifecycle owner, so
        // delivery follows that fragment's lifecycle; the lambda only forwards key and bundle to
        // listener.
        fragment.getParentFragmentManager().setFragmentResultListener(str, fragment, (key, result) -> listener.invoke(key, result));
    }
    public static final void setFragmentResult(BaseFragment baseFragment, String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(baseFragment, "$this$setFragmentResult");
        // Sends through the same parent fragment manager that listenFragmentResult registers on,
        // so a fragment sharing that parent and listening on the same key receives the bundle.
        baseFragment.getParentFragmentManager().setFragmentResult(str, bundle);
    }
}
