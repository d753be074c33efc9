/*
 * Holds the views of one list row: an amount, a change indicator, four coin images and an
 * extra-coins label. The constructor looks up each view once and sends clicks on the whole row to
 * the given callback. bindCoinImage then fills one coin view from an (ImageView, drawable
 * resource) pair, so a caller can pair coinViews with images and bind each pair in turn.
 */
package app.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.change.ChangeIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.Transformation;
import coil.transform.CircleCropTransformation;

public final class CoinsReturnViewHolder extends RecyclerView.ViewHolder {
    public static final int INDEX_DEFAULT = 0;

    public final TextView amountText;

    public final ViewGroup content;

    public final ChangeIndicatorView changeIndicator;

    public final ArrayList<ImageView> coinViews;

    public final TextView coinAdditional;

    public CoinsReturnViewHolder(View itemView, Function0<Unit> onClick) {
        super(itemView);
        this.content = (ViewGroup) itemView.findViewById(R.id.content);
        this.amountText = (TextView) itemView.findViewById(R.id.amount);
        this.changeIndicator = (ChangeIndicatorView) itemView.findViewById(R.id.returns);
        // The ids run from coin_3 down to coin_0, so coinViews.get(0) is the coin_3 view and index
        // 3 is coin_0. Callers that pair images by index must follow that order.
        Iterable asList = kotlin.collections.CollectionsKt.listOf(Integer.valueOf(R.id.coin_3), Integer.valueOf(R.id.coin_2), Integer.valueOf(R.id.coin_1), Integer.valueOf(R.id.coin_0));
        ArrayList<ImageView> arrayList = new ArrayList<>(IterablesKt.sizeOrDefault(asList, 10));
        Iterator it = asList.iterator();
        while (it.hasNext()) {
            arrayList.add((ImageView) itemView.findViewById(((Number) it.next()).intValue()));
        }
        this.coinViews = arrayList;
        this.coinAdditional = (TextView) itemView.findViewById(R.id.coin_additional);
        // The listener is set on itemView, so a click anywhere in the row reaches onClick.
        itemView.setOnClickListener(new CallbackClickListener(onClick, 0));
    }

    // Loads the coin drawable into its view, cropped to a circle, and shows the view.
    public static void bindCoinImage(ObjectPair pair) {
        // pair.first must be an ImageView and pair.second a Number holding a drawable resource id;
        // anything else fails these casts with ClassCastException.
        ImageView coinView = (ImageView) pair.first;
        Integer drawableRes = ((Number) pair.second).intValue();
        ImageLoader imageLoader = Coil.imageLoader(coinView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(coinView.getContext());
        builder.data(drawableRes);
        builder.target(coinView);
        builder.transformations(new Transformation[]{new CircleCropTransformation()});
        imageLoader.enqueue(builder.build());
        // enqueue only queues the request, so the view becomes visible at once and the circular
        // image appears when loading finishes.
        coinView.setVisibility(View.VISIBLE);
    }
}
