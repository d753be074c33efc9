/*
 * Parcelable value pairing a token reference id with an int provider. Two instances are equal when
 * both fields match, and hashCode and toString cover the same two fields; parceling goes through
 * the static CREATOR.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TokenReference extends ParcelableModel {
    public static final Parcelable.Creator<TokenReference> CREATOR = new TokenReferenceCreator();
    public final String tokenReferenceId;
    public final int tokenProvider;

    public TokenReference(String str, int i) {
        this.tokenReferenceId = str;
        this.tokenProvider = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TokenReference) {
            TokenReference tokenReference = (TokenReference) obj;
            if (ObjectHelper.equal(this.tokenReferenceId, tokenReference.tokenReferenceId) && this.tokenProvider == tokenReference.tokenProvider) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over both fields keeps hashing consistent with equals, including for a
        // null id.
        return Arrays.hashCode(new Object[]{this.tokenReferenceId, Integer.valueOf(this.tokenProvider)});
    }

    @Override
    public final String toString() {
        ObjectHelper.FieldPrinter toStringHelper = new ObjectHelper.FieldPrinter(this);
        toStringHelper.add(this.tokenReferenceId, "tokenReferenceId");
        toStringHelper.add(this.tokenProvider, "tokenProvider");
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position must be passed to finishHeader after all fields are written.
        // The id goes under field number 2 and the provider int follows its own header for field
        // 3, so readers must use the same numbers.
        int headerStart = FlowCombineFactory.beginHeader(parcel, 20293);
        FlowCombineFactory.writeString(parcel, 2, this.tokenReferenceId);
        FlowCombineFactory.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.tokenProvider);
        FlowCombineFactory.finishHeader(parcel, headerStart);
    }
}
