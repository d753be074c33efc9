/*
 * RecyclerView view holder for an investment row. It keeps an image loader and a callback that
 * takes a symbol string, and it looks up the icon, summary, shares and price views once in the
 * constructor, so binding does not have to search the layout again.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvestmentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Callback that takes a symbol string; the constructor only stores it, and nothing in this
     * holder invokes it.
     */
    public final Function1<String, Unit> onSymbolSelected;
    public final ImageLoader presenter;
    public final ImageView iconView;
    public final TextView summaryView;
    public final TextView sharesView;
    public final TextView priceView;

    public static final int ZERO = 0;

    public InvestmentViewHolder(View view, ImageLoader imageLoader, Function1<? super String, Unit> onSymbolSelected) {
        super(view);
        this.presenter = imageLoader;
        this.onSymbolSelected = (Function1<String, Unit>) onSymbolSelected;
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.summaryView = (TextView) view.findViewById(R.id.summary);
        this.sharesView = (TextView) view.findViewById(R.id.shares);
        this.priceView = (TextView) view.findViewById(R.id.price);
    }
}
