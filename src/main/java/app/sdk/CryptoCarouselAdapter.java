/*
 * Feeds a RecyclerView carousel from the public items list, one CryptoCoinContent per position.
 * onCreateViewHolder inflates the crypto carousel page layout into a CryptoCarouselViewHolder, and
 * onBindViewHolder copies the item at the bound position into that holder's texts, images and
 * change indicator. The item count is read straight from items, so code that changes the list must
 * also notify the adapter itself.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"NotifyDataSetChanged"})
public final class CryptoCarouselAdapter extends RecyclerView.Adapter {
    public final ArrayList<OverlayContent.CryptoCoinContent> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CryptoCarouselViewHolder
        // instances.
        CryptoCarouselViewHolder holder = (CryptoCarouselViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        OverlayContent.CryptoCoinContent cryptoCoinContent = this.items.get(position);
        Intrinsics.checkNotNullParameter(cryptoCoinContent, "item");
        holder.nameText.setText(cryptoCoinContent.title);
        // Only the asset code's string is shown, not the code object itself.
        String code = cryptoCoinContent.assetCode.code;
        holder.codeText.setText(code);
        holder.descriptionText.setText(cryptoCoinContent.message);
        holder.iconImage.setImageResource(cryptoCoinContent.iconRes);
        holder.chartImage.setImageResource(cryptoCoinContent.imageRes);
        CharSequence charSequence = cryptoCoinContent.trendText;
        // The trend text and the trend direction both go to the same change indicator view.
        ChangeIndicatorView changeIndicatorView = holder.changeIndicator;
        changeIndicatorView.setText(charSequence);
        changeIndicatorView.setDirection(cryptoCoinContent.trendDirection);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Reads the holder's static field, which initializes the holder class.
        int viewType = CryptoCarouselViewHolder.VIEW_TYPE;
        // The view type argument is not consulted, so every page uses this one layout.
        View view = ViewInflater.inflate(parent, R.layout.view_crypto_carousel_page, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CryptoCarouselViewHolder(view);
    }
}
