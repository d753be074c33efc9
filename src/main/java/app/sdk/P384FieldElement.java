/*
 * Does modular arithmetic on numbers stored as six 32-bit int limbs, lowest first, using
 * twelve-limb intermediates for products; the class also holds several unrelated interface
 * callbacks. multiplyMod and squareMod form a full product through PhoneNumber helpers and then
 * call reduce, and squareRepeated chains squarings. addSmall and reduce end with the same check
 * against modulusLimbs, correcting at limbs 0 and 2 through incrementLimbs, while subtractMod
 * applies the matching decrement after a borrow. The remaining methods wrap locales, send a
 * request to a remote service, rank codec names and read a flag value.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class P384FieldElement implements LocaleDelegate, RemoteCall, CodecScorer, ValueSupplier {
    /**
     * Mask that reads an int as an unsigned 32-bit value in a long; for example, -1 & M gives
     * 4294967295.
     */
    private static final long M = 4294967295L;
    private static final int P7 = -1;
    public static WeakReference cachedReference;
    /**
     * Six limbs, lowest first, that a result is compared against when its top limb is all ones.
     */
    public static final int[] modulusLimbs = {P7, P7, -2, P7, P7, P7};
    public static final int[] curveParamB = {1, 0, 2, 0, 1, 0, -2, -1, -3, P7, P7, P7};
    public static final int[] curveParamC = {P7, P7, -3, P7, -2, P7, 1, 0, 2};
    public static final P384FieldElement FIELD_ONE = new P384FieldElement();
    public static final P384FieldElement FIELD_TWO = new P384FieldElement();
    public static final P384FieldElement FIELD_THREE = new P384FieldElement();

    /**
     * Adds the unsigned value of i at limb 0 and again at limb 2, with carries. When i is 0 no
     * arithmetic happens, but the final check still runs.
     */
    public static void addSmall(int[] iArr, int i) {
        long j;
        if (i != 0) {
            long j2 = i & M;
            // Example: limb 0 = 0xFFFFFFFE and i = 5 give 0x1_00000003, so limb 0 becomes 3 and a
            // carry of 1 moves into limb 1.
            long j3 = (iArr[0] & M) + j2;
            iArr[0] = (int) j3;
            long j4 = j3 >> 32;
            if (j4 != 0) {
                long j5 = j4 + (iArr[1] & M);
                iArr[1] = (int) j5;
                j4 = j5 >> 32;
            }
            long j5 = (iArr[2] & M) + j2 + j4;
            iArr[2] = (int) j5;
            j = j5 >> 32;
        } else {
            j = 0;
        }
        // The correction runs when the sum carried out of the top limb, or when the top limb is
        // all ones and the value is at least modulusLimbs.
        if (j != 0 && PhoneNumber.incrementAt(6, 3, iArr) != 0 || iArr[5] == -1 && PhoneNumber.greaterOrEqual(iArr, modulusLimbs)) {
            incrementLimbs(iArr);
        }
    }

    /**
     * Adds 1 at limb 0 and 1 at limb 2, passing any carry out of limb 2 to PhoneNumber.incrementAt
     * starting at limb 3.
     */
    public static void incrementLimbs(int[] iArr) {
        long j = (((long) iArr[0]) & M) + 1;
        iArr[0] = (int) j;
        long j2 = j >> 32;
        if (j2 != 0) {
            long j3 = j2 + (((long) iArr[1]) & M);
            iArr[1] = (int) j3;
            j2 = j3 >> 32;
        }
        long j4 = (((long) iArr[2]) & M) + 1 + j2;
        iArr[2] = (int) j4;
        if (j4 >> 32 != 0) {
            PhoneNumber.incrementAt(6, 3, iArr);
        }
    }

    // Returns -1 when all six limbs are zero, 0 otherwise.
    public static int isZeroLimbs(int[] iArr) {
        int i = 0;
        for (int i2 = 0; i2 < 6; i2++) {
            i |= iArr[i2];
        }
        // The shift and OR keep a nonzero result non-negative even when only the sign bit is set:
        // i = 0x80000000 gives 0x40000000, which stays positive after subtracting 1, so the shift
        // yields 0.
        return (((i >>> 1) | (i & 1)) - 1) >> 31;
    }

    /**
     * The full 12-limb product goes into a scratch array, and iArr3 is written only by reduce.
     */
    public static void multiplyMod(int[] iArr, int[] iArr2, int[] iArr3) {
        int[] iArr4 = new int[12];
        PhoneNumber.multiply(iArr, iArr2, iArr4);
        reduce(iArr4, iArr3);
    }

    // Folds a twelve-limb value back into six limbs.
    public static void reduce(int[] iArr, int[] iArr2) {
        // The upper six limbs, read as unsigned values, are added into the lower limbs in the
        // combinations below.
        long j = ((long) iArr[6]) & M;
        long j2 = ((long) iArr[7]) & M;
        long j3 = ((long) iArr[8]) & M;
        long j4 = ((long) iArr[9]) & M;
        long j5 = ((long) iArr[10]) & M;
        long j6 = ((long) iArr[11]) & M;
        // j7 and j8 hold shared partial sums, which are reused and extended into j11 and j12 for
        // higher limbs.
        long j7 = j5 + j;
        long j8 = j6 + j2;
        long j9 = (((long) iArr[0]) & M) + j7;
        int i = (int) j9;
        long j10 = (((long) iArr[1]) & M) + j8 + (j9 >> 32);
        int i1 = iArr2[1] = (int) j10;
        long j11 = j7 + j3;
        long j12 = j8 + j4;
        long j13 = (((long) iArr[2]) & M) + j11 + (j10 >> 32);
        long j14 = (((long) iArr[3]) & M) + j12 + (j13 >> 32);
        iArr2[3] = (int) j14;
        long j15 = (((long) iArr[4]) & M) + (j11 - j) + (j14 >> 32);
        iArr2[4] = (int) j15;
        long j16 = (((long) iArr[5]) & M) + (j12 - j2) + (j15 >> 32);
        iArr2[5] = (int) j16;
        // The carry out of limb 5 is added back at limb 0 and at limb 2, so those two limbs are
        // written only after the carry is known.
        long j17 = j16 >> 32;
        long j18 = (j13 & M) + j17;
        long j19 = j17 + (i & M);
        iArr2[0] = (int) j19;
        long j20 = j19 >> 32;
        if (j20 != 0) {
            long j21 = j20 + (i1 & M);
            iArr2[1] = (int) j21;
            j18 += j21 >> 32;
        }
        iArr2[2] = (int) j18;
        // The same final correction as in addSmall.
        if (j18 >> 32 != 0 && PhoneNumber.incrementAt(6, 3, iArr2) != 0 || iArr2[5] == -1 && PhoneNumber.greaterOrEqual(iArr2, modulusLimbs)) {
            incrementLimbs(iArr2);
        }
    }

    public static void squareMod(int[] iArr, int[] iArr2) {
        int[] iArr3 = new int[12];
        PhoneNumber.square(iArr, iArr3);
        reduce(iArr3, iArr2);
    }

    /**
     * Squares i times in all, reducing after each squaring. i = 3 gives three squarings, and an i
     * of 0 or less still gives one.
     */
    public static void squareRepeated(int[] iArr, int[] iArr2, int i) {
        int[] iArr3 = new int[12];
        PhoneNumber.square(iArr, iArr3);
        while (true) {
            reduce(iArr3, iArr2);
            i--;
            if (i > 0) {
                PhoneNumber.square(iArr2, iArr3);
            } else {
                return;
            }
        }
    }

    /**
     * When PhoneNumber.subtract returns nonzero, 1 is taken from limb 0 and from limb 2, with
     * borrows.
     */
    public static void subtractMod(int[] iArr, int[] iArr2, int[] iArr3) {
        if (PhoneNumber.subtract(iArr, iArr2, iArr3) != 0) {
            // Example: limb 0 = 0 gives j = -1, which is stored as 0xFFFFFFFF, and j >> 32 = -1
            // carries the borrow into limb 1.
            long j = (((long) iArr3[0]) & M) - 1;
            iArr3[0] = (int) j;
            long j2 = j >> 32;
            if (j2 != 0) {
                long j3 = j2 + (((long) iArr3[1]) & M);
                iArr3[1] = (int) j3;
                j2 = j3 >> 32;
            }
            long j4 = ((((long) iArr3[2]) & M) - 1) + j2;
            iArr3[2] = (int) j4;
            if (j4 >> 32 != 0) {
                PhoneNumber.decrementAt(6, 3, iArr3);
            }
        }
    }

    @Override
    public LocaleWrapper forLanguageTag(String languageTag) {
        // Wraps the Locale parsed from the BCP 47 tag.
        Locale locale = Locale.forLanguageTag(languageTag);
        return new LocaleWrapper(locale);
    }

    @Override
    public List getCurrentLocales() {
        Locale locale = Locale.getDefault();
        // A one-element list holding only the JVM default locale.
        return CollectionsKt.listOf(new LocaleWrapper(locale));
    }

    @Override
    public void accept(Object obj) {
        RemoteService service = ((RemoteServiceHolder) obj).service;
        // The request is sent with a null first argument and 3.
        service.send(new ServiceRequest(null, 3));
    }

    // Software codecs rank first; the raw MTK audio decoder ranks last before API 26.
    @Override
    public int score(Object obj) {
        CodecEntry codecEntry = (CodecEntry) obj;
        Pattern pattern = CodecUtil.NAME_PATTERN;
        String name = codecEntry.name;
        boolean startsWith = name.startsWith("OMX.google");
        int i = 1;
        if (!startsWith && !name.startsWith("c2.android")) {
            // Before API 26, names outside the two prefixes score 0, except the raw MTK audio
            // decoder at -1; from API 26 on, all such names score 0.
            if (DeviceInfo.SDK_INT < 26) {
                if (!name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return 0;
                }
                i = -1;
            } else {
                i = 0;
            }
        }
        return i;
    }

    @Override
    public Object provide() {
        List list = FlagDefaults.VALUES;
        // Returns whatever readValue gives on the current FlagSupplier instance.
        return FlagSupplier.INSTANCE.get().readValue();
    }
}
