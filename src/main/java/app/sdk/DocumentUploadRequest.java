/*
 * Immutable value that pairs a document type and an upload source with an optional Uri, with
 * equality, hashing and text form built from all three fields.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

public final class DocumentUploadRequest {
    public final UploadDocumentType type;
    public final DocumentUploadSource method;
    public final Uri uri;

    /**
     * A null type or method throws here at construction; uri may be null.
     */
    public DocumentUploadRequest(UploadDocumentType type, DocumentUploadSource method, Uri uri) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(method, "method");
        this.type = type;
        this.method = method;
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DocumentUploadRequest)) {
                return false;
            }
            // type and method are compared by reference, so they match only when they are the same
            // instance; uri uses a null-safe check, so two null uris match.
            if (this.type != ((DocumentUploadRequest) other).type) {
                return false;
            }
            if (this.method != ((DocumentUploadRequest) other).method) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uri, ((DocumentUploadRequest) other).uri)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme: hashes 2 and 3 with a null uri give (2*31+3)*31+0 =
        // 2015.
        return (((this.type.hashCode() * 31) + this.method.hashCode()) * 31) + (this.uri == null ? 0 : this.uri.hashCode());
    }

    @Override
    public final String toString() {
        UploadDocumentType documentType = this.type;
        DocumentUploadSource documentUploadSource = this.method;
        Uri uri = this.uri;
        return "DocumentUploadRequest(type=" + documentType + ", method=" + documentUploadSource + ", uri=" + uri + ")";
    }
}
