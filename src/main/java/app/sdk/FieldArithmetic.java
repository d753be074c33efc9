/*
 * Modular arithmetic on 256-bit values stored as eight 32-bit int limbs, least significant first,
 * with the modulus in PRIME_LIMBS. Multiply and square build a sixteen-limb product through
 * PhoneNumber, reduceWide folds it back to eight limbs, and reduceCarry, addMod and subtract
 * finish by adding or removing the modulus once. The same class also turns an employment type into
 * a localized label, concatenates byte arrays and XORs arrays or buffers. It also serves as a
 * singleton status callback.
 */
package app.sdk;

import android.content.ContextWrapper;

import com.minolia.douughapp.R;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import kotlin.jvm.internal.Intrinsics;

public final class FieldArithmetic implements StatusCallback {
    /**
     * Modulus limbs, least significant first; the final comparisons read them to decide on one
     * more subtraction.
     */
    public static final int[] PRIME_LIMBS = {-1, -1, 0, -1, -1, -1, -1, -2};
    public static final int[] REDUCE_LIMBS = {1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2};
    public static final FieldArithmetic INSTANCE = new FieldArithmetic();

    /**
     * Selects by ordinal, 0 to 4 in declaration order; any other ordinal throws
     * UnexpectedBranchError, so a new EmploymentType constant needs a branch here.
     */
    public static final String getEmploymentStatusLabel(EmploymentType employmentType, ContextWrapper contextWrapper) {
        Intrinsics.checkNotNullParameter(employmentType, "<this>");
        int ordinal = employmentType.ordinal();
        if (ordinal == 0) {
            String string = contextWrapper.getString((int) R.string.portfolio_profile_employment_status_employed);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…ployment_status_employed)");
            return string;
        } else if (ordinal == 1) {
            String string2 = contextWrapper.getString((int) R.string.portfolio_profile_employment_status_self_employed);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…ent_status_self_employed)");
            return string2;
        } else if (ordinal == 2) {
            String string3 = contextWrapper.getString((int) R.string.portfolio_profile_employment_status_student);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…mployment_status_student)");
            return string3;
        } else if (ordinal == 3) {
            String string4 = contextWrapper.getString((int) R.string.portfolio_profile_employment_status_unemployed);
            Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.stri…oyment_status_unemployed)");
            return string4;
        } else if (ordinal == 4) {
            String string5 = contextWrapper.getString((int) R.string.portfolio_profile_employment_status_retired);
            Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.stri…mployment_status_retired)");
            return string5;
        } else {
            throw new UnexpectedBranchError();
        }
    }

    // Returns -1 when all eight limbs are zero, otherwise 0.
    public static int isZero(int[] iArr) {
        int i = 0;
        for (int i2 = 0; i2 < 8; i2++) {
            i |= iArr[i2];
        }
        // With i the OR of every limb, i = 0 gives 0 - 1 = -1, which the arithmetic shift keeps.
        // Any other i stays positive after dropping the sign bit and keeping bit 0, so minus 1 is
        // at least 0 and the shift gives 0, all without branching.
        return ((i >>> 1) | (i & 1)) - 1 >> 31;
    }

    /**
     * Lengths are summed first so the output is allocated once. Each addition is checked, so a
     * total above Integer.MAX_VALUE throws GeneralSecurityException before any copy, and no
     * arguments give an empty array.
     */
    public static byte[] concat(byte[]... bArr) throws GeneralSecurityException {
        int i = 0;
        for (byte[] bArr2 : bArr) {
            int length = bArr2.length;
            if (i <= Integer.MAX_VALUE - length) {
                i += length;
            } else {
                throw new GeneralSecurityException("exceeded size limit");
            }
        }
        byte[] bArr3 = new byte[i];
        int i2 = 0;
        for (byte[] bArr4 : bArr) {
            int length2 = bArr4.length;
            System.arraycopy(bArr4, 0, bArr3, i2, length2);
            i2 += length2;
        }
        return bArr3;
    }

    /**
     * Adds 2^256 minus the modulus, laid out as +1 on limb 0, -1 on limb 2 and +1 on limbs 3 and
     * 7; modulo 2^256 this subtracts the modulus once. Signed >> 32 carries let limb 2's -1 borrow
     * from limb 3.
     */
    public static void addOne(int[] iArr) {
        long j = (((long) iArr[0]) & 4294967295L) + 1;
        iArr[0] = (int) j;
        long j2 = j >> 32;
        if (j2 != 0) {
            long j3 = j2 + (((long) iArr[1]) & 4294967295L);
            iArr[1] = (int) j3;
            j2 = j3 >> 32;
        }
        long j4 = ((((long) iArr[2]) & 4294967295L) - 1) + j2;
        iArr[2] = (int) j4;
        long j5 = ((((long) iArr[3]) & 4294967295L) + 1) + (j4 >> 32);
        iArr[3] = (int) j5;
        long j6 = j5 >> 32;
        if (j6 != 0) {
            long j7 = j6 + (((long) iArr[4]) & 4294967295L);
            iArr[4] = (int) j7;
            long j8 = (j7 >> 32) + (((long) iArr[5]) & 4294967295L);
            iArr[5] = (int) j8;
            long j9 = (j8 >> 32) + (((long) iArr[6]) & 4294967295L);
            iArr[6] = (int) j9;
            j6 = j9 >> 32;
        }
        iArr[7] = (int) (((((long) iArr[7]) & 4294967295L) + 1) + j6);
    }

    /**
     * Subtracts the modulus once when the 256-bit add carried out or the sum is at least the
     * modulus.
     */
    public static void addMod(int[] iArr, int[] iArr2, int[] iArr3) {
        int i = PhoneNumber.addLimbs(iArr, iArr2, iArr3);
        // iArr3[7] >>> 1 reaches Integer.MAX_VALUE only for top limbs 0xFFFFFFFE and 0xFFFFFFFF,
        // the only ones where a sum without carry can reach the modulus, so other sums skip the
        // full comparison.
        if (i != 0 || iArr3[7] >>> 1 >= Integer.MAX_VALUE && PhoneNumber.greaterOrEqual(iArr3, PRIME_LIMBS)) {
            addOne(iArr3);
        }
    }

    public static void multiply(int[] iArr, int[] iArr2, int[] iArr3) {
        int[] iArr4 = new int[16];
        PhoneNumber.multiplyLimbs(iArr, iArr2, iArr4);
        reduceWide(iArr4, iArr3);
    }

    public static void subtract(int[] iArr, int[] iArr2, int[] iArr3) {
        // A borrow means the result wrapped below zero, so the modulus is added back, mirroring
        // addOne: -1 on limb 0, +1 on limb 2, and -1 on limbs 3 and 7.
        int i = PhoneNumber.subtractLimbs(iArr, iArr2, iArr3);
        if (i != 0) {
            long j = (((long) iArr3[0]) & 4294967295L) - 1;
            iArr3[0] = (int) j;
            long j2 = j >> 32;
            if (j2 != 0) {
                long j3 = j2 + (((long) iArr3[1]) & 4294967295L);
                iArr3[1] = (int) j3;
                j2 = j3 >> 32;
            }
            long j4 = ((((long) iArr3[2]) & 4294967295L) + 1) + j2;
            iArr3[2] = (int) j4;
            long j5 = ((((long) iArr3[3]) & 4294967295L) - 1) + (j4 >> 32);
            iArr3[3] = (int) j5;
            long j6 = j5 >> 32;
            if (j6 != 0) {
                long j7 = j6 + (((long) iArr3[4]) & 4294967295L);
                iArr3[4] = (int) j7;
                long j8 = (j7 >> 32) + (((long) iArr3[5]) & 4294967295L);
                iArr3[5] = (int) j8;
                long j9 = (j8 >> 32) + (((long) iArr3[6]) & 4294967295L);
                iArr3[6] = (int) j9;
                j6 = j9 >> 32;
            }
            iArr3[7] = (int) (((((long) iArr3[7]) & 4294967295L) - 1) + j6);
        }
    }

    // Folds the upper eight limbs of a sixteen-limb value into the lower eight.
    public static void reduceWide(int[] iArr, int[] iArr2) {
        long j = ((long) iArr[8]) & 4294967295L;
        long j2 = ((long) iArr[9]) & 4294967295L;
        long j3 = ((long) iArr[10]) & 4294967295L;
        long j4 = ((long) iArr[11]) & 4294967295L;
        long j5 = ((long) iArr[12]) & 4294967295L;
        long j6 = ((long) iArr[13]) & 4294967295L;
        int i = iArr[14];
        int i2 = iArr[15];
        long j7 = ((long) i) & 4294967295L;
        long j8 = ((long) i2) & 4294967295L;
        // Partial sums of the high limbs are shared between output limbs; every one stays under
        // 2^37, so no long overflows.
        long j9 = j3 + j4;
        long j10 = j6 + j7;
        long j11 = j10 + (j8 << 1);
        long j12 = j + j2 + j10;
        long j13 = j9 + (j5 + j8) + j12;
        long j14 = (((long) iArr[0]) & 4294967295L) + j13 + j6 + j7 + j8;
        iArr2[0] = (int) j14;
        long j15 = (((long) iArr[1]) & 4294967295L) + j13 - j + j7 + j8 + (j14 >> 32);
        iArr2[1] = (int) j15;
        long j16 = (((long) iArr[2]) & 4294967295L) - j12 + (j15 >> 32);
        iArr2[2] = (int) j16;
        long j17 = (((long) iArr[3]) & 4294967295L) + j13 - j2 - j3 + j6 + (j16 >> 32);
        iArr2[3] = (int) j17;
        long j18 = (((long) iArr[4]) & 4294967295L) + j13 - j9 - j + j7 + (j17 >> 32);
        iArr2[4] = (int) j18;
        long j19 = (((long) iArr[5]) & 4294967295L) + j11 + j3 + (j18 >> 32);
        iArr2[5] = (int) j19;
        long j20 = (((long) iArr[6]) & 4294967295L) + j4 + j7 + j8 + (j19 >> 32);
        iArr2[6] = (int) j20;
        long j21 = (4294967295L & ((long) iArr[7])) + j13 + j11 + j5 + (j20 >> 32);
        iArr2[7] = (int) j21;
        // Each limb adds the previous signed carry, so negative intermediates borrow from the next
        // limb; the leftover top carry can exceed 1 and is folded in by reduceCarry.
        reduceCarry(iArr2, (int) (j21 >> 32));
    }

    /**
     * Reads i as unsigned and treats it as a multiple of 2^256 above limb 7. It folds that in by
     * adding i times (2^256 minus the modulus), which is the addOne pattern scaled by i. A further
     * carry, or a result at or above the modulus, then triggers one addOne.
     */
    public static void reduceCarry(int[] iArr, int i) {
        long j;
        if (i != 0) {
            long j2 = ((long) i) & 4294967295L;
            long j3 = (((long) iArr[0]) & 4294967295L) + j2;
            iArr[0] = (int) j3;
            long j4 = j3 >> 32;
            if (j4 != 0) {
                long j5 = j4 + (((long) iArr[1]) & 4294967295L);
                iArr[1] = (int) j5;
                j4 = j5 >> 32;
            }
            long j6 = (((long) iArr[2]) & 4294967295L) - j2 + j4;
            iArr[2] = (int) j6;
            long j7 = (((long) iArr[3]) & 4294967295L) + j2 + (j6 >> 32);
            iArr[3] = (int) j7;
            long j8 = j7 >> 32;
            if (j8 != 0) {
                long j9 = j8 + (((long) iArr[4]) & 4294967295L);
                iArr[4] = (int) j9;
                long j10 = (j9 >> 32) + (((long) iArr[5]) & 4294967295L);
                iArr[5] = (int) j10;
                long j11 = (j10 >> 32) + (((long) iArr[6]) & 4294967295L);
                iArr[6] = (int) j11;
                j8 = j11 >> 32;
            }
            long j12 = (4294967295L & ((long) iArr[7])) + j2 + j8;
            iArr[7] = (int) j12;
            j = j12 >> 32;
        } else {
            j = 0;
        }
        if (j != 0 || iArr[7] >>> 1 >= Integer.MAX_VALUE && PhoneNumber.greaterOrEqual(iArr, PRIME_LIMBS)) {
            addOne(iArr);
        }
    }

    public static void square(int[] iArr, int[] iArr2) {
        int[] iArr3 = new int[16];
        PhoneNumber.squareLimbs(iArr, iArr3);
        reduceWide(iArr3, iArr2);
    }

    /**
     * Squares i times, reusing one sixteen-limb buffer: the first square reads the input, later
     * ones read the output. The count is tested after each reduction, so an i of 0 or below still
     * squares once, and i = 3 yields x^8.
     */
    public static void squareTimes(int[] iArr, int[] iArr2, int i) {
        int[] iArr3 = new int[16];
        PhoneNumber.squareLimbs(iArr, iArr3);
        while (true) {
            reduceWide(iArr3, iArr2);
            i--;
            if (i > 0) {
                PhoneNumber.squareLimbs(iArr2, iArr3);
            } else {
                return;
            }
        }
    }

    @Override
    public void reportError(Object obj) {
        ((StatusReceiver) obj).receive(FontStyleResolver.create(11, null, null));
    }

    /**
     * Writes the XOR of the next i bytes of the second and third buffers into the first, advancing
     * all three positions by i. A negative i, or any buffer with fewer than i bytes remaining,
     * throws IllegalArgumentException before anything moves.
     */
    public static final void xorInto(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i) {
        if (i < 0 || byteBuffer2.remaining() < i || byteBuffer3.remaining() < i || byteBuffer.remaining() < i) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i2 = 0; i2 < i; i2++) {
            byteBuffer.put((byte) (byteBuffer2.get() ^ byteBuffer3.get()));
        }
    }

    /**
     * Arguments are the first array, its offset, the second array's offset, the second array, then
     * the length. Byte k of the new result is bArr[i + k] ^ bArr2[i2 + k]. For example, with
     * lengths 8 and 4, offsets 2 and 0 and length 4, bytes 2..5 are XORed with bytes 0..3.
     */
    public static final byte[] xorWithOffsets(byte[] bArr, int i, int i2, byte[] bArr2, int i3) {
        if (bArr.length - i3 < i || bArr2.length - i3 < i2) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] bArr3 = new byte[i3];
        for (int i4 = 0; i4 < i3; i4++) {
            bArr3[i4] = (byte) (bArr[i4 + i] ^ bArr2[i4 + i2]);
        }
        return bArr3;
    }

    public static final byte[] xorBytes(byte[] bArr, byte[] bArr2) {
        int length = bArr.length;
        // Mismatched lengths throw; equal ones are XORed whole into a new array, leaving both
        // inputs unchanged.
        if (length == bArr2.length) {
            return xorWithOffsets(bArr, 0, 0, bArr2, length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }
}
