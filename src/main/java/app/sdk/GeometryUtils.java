/*
 * Maps a document upload source to its localized picker label and loads an icon into an ImageView
 * through Coil. It also packs and unpacks little-endian ints in byte arrays and checks arguments
 * with exceptions. Its 3x3 matrix helpers use column-major float[9] arrays, where element (row r,
 * column c) sits at index c*3+r. chromaticAdaptation combines transformVector3,
 * multiplyComponents, invert3x3 and multiply3x3 into one adaptation matrix.
 */
package app.sdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContextWrapper;
import android.widget.ImageView;

import com.minolia.douughapp.R;

import java.util.Locale;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;

/**
 * The KYC document upload method labels, and the byte, matrix and icon helpers merged with them.
 */
public final class GeometryUtils {
    /**
     * Chooses by ordinal: 0 is take-photo, 1 is gallery and 2 is file. Any other ordinal throws
     * NoWhenBranchMatchedException, so a new enum constant needs a branch here.
     */
    public static final String getUploadMethodLabel(DocumentUploadSource documentUploadSource, ContextWrapper context) {
        String string;
        Intrinsics.checkNotNullParameter(documentUploadSource, "<this>");
        int ordinal = documentUploadSource.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    string = context.getString(R.string.kyc_document_upload_method_picker_file);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026pload_method_picker_file)");
                    return string;
                }
                throw new NoWhenBranchMatchedException();
            }
            string = context.getString(R.string.kyc_document_upload_method_picker_gallery);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ad_method_picker_gallery)");
            return string;
        }
        string = context.getString(R.string.kyc_document_upload_method_picker_take_photo);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026method_picker_take_photo)");
        return string;
    }

    /**
     * Writes the lowest byte first; for example, value 0x12345678 at offset 0 yields bytes 78 56
     * 34 12. The buffer needs offset+3 to be a valid index.
     */
    public static void writeIntLittleEndian(byte[] buffer, int value, int offset) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >>> 8);
        buffer[offset + 2] = (byte) (value >>> 16);
        buffer[offset + 3] = (byte) (value >>> 24);
    }

    public static final long packIntPair(int high, int low) {
        // The mask stops sign extension. With high=1 and low=-1 the result is 0x00000001FFFFFFFF;
        // without it, low would widen to -1L and the OR would wipe out the high word.
        return (low & 4294967295L) | (((long) high) << 32);
    }

    /**
     * Inverse of writeIntLittleEndian; each & 255 clears the sign extension a negative byte would
     * otherwise spread over the higher bits.
     */
    public static int readIntLittleEndian(int offset, byte[] buffer) {
        return ((buffer[offset + 3] & 255) << 24) | (buffer[offset] & 255) | ((buffer[offset + 1] & 255) << 8) | ((buffer[offset + 2] & 255) << 16);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Both bounds are inclusive. Locale.US keeps the formatted numbers in ASCII digits whatever
     * the device locale.
     */
    public static void checkInRange(String name, int value, int min, int max) {
        if (value < min) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, Integer.valueOf(min), Integer.valueOf(max)));
        }
        if (value > max) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, Integer.valueOf(min), Integer.valueOf(max)));
        }
    }

    /**
     * Throws without a message, so the failing argument is not named in the exception.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The result is inverse(M) times diag(dst/src) times M, with both white points first mapped
     * through M. transformVector3 overwrites source and destination in place, so the caller's
     * arrays hold the transformed values afterwards. A zero component in the transformed source
     * divides by zero and yields Infinity or NaN.
     */
    public static final float[] chromaticAdaptation(float[] matrix, float[] source, float[] destination) {
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        transformVector3(matrix, source);
        transformVector3(matrix, destination);
        return multiply3x3(invert3x3(matrix), multiplyComponents(new float[]{destination[0] / source[0], destination[1] / source[1], destination[2] / source[2]}, matrix));
    }

    /**
     * Inverts through cofactors divided by the determinant. A singular matrix gives det 0, and the
     * result fills with Infinity or NaN instead of throwing. The result has m.length entries, but
     * only the first nine are set.
     */
    public static final float[] invert3x3(float[] m) {
        Intrinsics.checkNotNullParameter(m, "m");
        float m00 = m[0];
        float m01 = m[3];
        float m02 = m[6];
        float m10 = m[1];
        float m11 = m[4];
        float m12 = m[7];
        float m20 = m[2];
        float m21 = m[5];
        float m22 = m[8];
        // These are the cofactors of the first-row entries m00, m01 and m02, so the determinant
        // below is the expansion along that row.
        float adj0 = (m11 * m22) - (m12 * m21);
        float adj1 = (m12 * m20) - (m10 * m22);
        float adj2 = (m10 * m21) - (m11 * m20);
        float det = (m00 * adj0) + (m01 * adj1) + (m02 * adj2);
        float[] result = new float[m.length];
        result[0] = adj0 / det;
        result[1] = adj1 / det;
        result[2] = adj2 / det;
        result[3] = ((m02 * m21) - (m01 * m22)) / det;
        result[4] = ((m22 * m00) - (m02 * m20)) / det;
        result[5] = ((m20 * m01) - (m21 * m00)) / det;
        result[6] = ((m01 * m12) - (m02 * m11)) / det;
        result[7] = ((m02 * m10) - (m12 * m00)) / det;
        result[8] = ((m00 * m11) - (m01 * m10)) / det;
        return result;
    }

    public static final void loadIcon(ImageView imageView, AccountDescriptor iconResOrUrl, ImageLoader imageLoader) {
        Intrinsics.checkNotNullParameter(iconResOrUrl, "iconResOrUrl");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        // Cancels any Coil request still bound to this view, so an earlier URL load cannot finish
        // later and replace the new icon.
        CoilUtils.dispose(imageView);
        Number iconRes = iconResOrUrl.iconRes;
        // A resource id takes precedence; the URL is used only when iconRes is null.
        if (iconRes != null) {
            imageView.setImageResource(iconRes.intValue());
            return;
        }
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        builder.data(iconResOrUrl.iconUrl);
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
    }

    /**
     * Computes lhs times rhs in column-major layout. Each result column c combines the columns of
     * lhs weighted by rhs[c*3], rhs[c*3+1] and rhs[c*3+2].
     */
    public static final float[] multiply3x3(float[] lhs, float[] rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        float[] result = new float[9];
        result[0] = (lhs[0] * rhs[0]) + (lhs[3] * rhs[1]) + (lhs[6] * rhs[2]);
        result[1] = (lhs[1] * rhs[0]) + (lhs[4] * rhs[1]) + (lhs[7] * rhs[2]);
        result[2] = (lhs[2] * rhs[0]) + (lhs[5] * rhs[1]) + (lhs[8] * rhs[2]);
        result[3] = (lhs[0] * rhs[3]) + (lhs[3] * rhs[4]) + (lhs[6] * rhs[5]);
        result[4] = (lhs[1] * rhs[3]) + (lhs[4] * rhs[4]) + (lhs[7] * rhs[5]);
        result[5] = (lhs[2] * rhs[3]) + (lhs[5] * rhs[4]) + (lhs[8] * rhs[5]);
        result[6] = (lhs[0] * rhs[6]) + (lhs[3] * rhs[7]) + (lhs[6] * rhs[8]);
        result[7] = (lhs[1] * rhs[6]) + (lhs[4] * rhs[7]) + (lhs[7] * rhs[8]);
        result[8] = (lhs[2] * rhs[6]) + (lhs[5] * rhs[7]) + (lhs[8] * rhs[8]);
        return result;
    }

    /**
     * Equals diag(factors) times rhs: row r of rhs is scaled by factors[r]. For example, factors
     * {2,1,1} doubles only elements 0, 3 and 6, which make up the first row.
     */
    public static final float[] multiplyComponents(float[] factors, float[] rhs) {
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        float[] result = new float[9];
        result[0] = factors[0] * rhs[0];
        result[1] = factors[1] * rhs[1];
        result[2] = factors[2] * rhs[2];
        result[3] = factors[0] * rhs[3];
        result[4] = factors[1] * rhs[4];
        result[5] = factors[2] * rhs[5];
        result[6] = factors[0] * rhs[6];
        result[7] = factors[1] * rhs[7];
        result[8] = factors[2] * rhs[8];
        return result;
    }

    /**
     * Applies the matrix to a 3-vector in place. x, y and z are copied first because rhs[0] is
     * overwritten before rhs[1] and rhs[2] are computed from the original values.
     */
    public static final void transformVector3(float[] lhs, float[] rhs) {
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        float x = rhs[0];
        float y = rhs[1];
        float z = rhs[2];
        rhs[0] = (lhs[0] * x) + (lhs[3] * y) + (lhs[6] * z);
        rhs[1] = (lhs[1] * x) + (lhs[4] * y) + (lhs[7] * z);
        rhs[2] = (lhs[2] * x) + (lhs[5] * y) + (lhs[8] * z);
    }
}
