/*
 * Writes an array of card info objects into a parcel. writeToParcel opens a header, writes the
 * array as field 2, and closes the header with the token it got.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.firstparty.CardInfo;

/*
 * Parcelable wrapper for an array of card info objects.
 */
public final class CardInfoParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CardInfoParcelable> CREATOR = new CardInfoCreator();
    public final CardInfo[] cards;

    public CardInfoParcelable(CardInfo[] cards) {
        this.cards = cards;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The token from beginHeader must reach finishHeader after the last field is written.
        int token = FlowCombineFactory.beginHeader(dest, 20293);
        FlowCombineFactory.writeTypedArray(dest, 2, cards, flags);
        FlowCombineFactory.finishHeader(dest, token);
    }
}
