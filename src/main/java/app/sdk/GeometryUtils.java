package app.sdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.ContextWrapper;

import com.minolia.douughapp.R;

/**
 * The KYC document upload method labels.
 */
public final class GeometryUtils {
    public static final String getUploadMethodLabel(DocumentUploadSource documentUploadSource, ContextWrapper context) {
        String string;
        Intrinsics.checkNotNullParameter(documentUploadSource, "<this>");
        // Labels depend on enum order: ordinals 0, 1 and 2 give take photo, gallery and file. Any
        // other ordinal throws MissingBranchException.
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
}
