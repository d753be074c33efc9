/*
 * Holds the home section card for stash jars: a title, the total balance with its shimmer, a
 * see-more link, a reload button and a horizontal list. The list shows jarAdapter's jars followed
 * by footerAdapter's shimmer entries through one ConcatAdapter. The constructor wires every click
 * callback, so callers later only update the adapters and the exposed views.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.PillButton;
import com.minolia.douughapp.widget.shimmer.ShimmerView;

import java.util.Arrays;
import java.util.Set;

public final class StashJarsViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerJarAdapter footerAdapter;
    public final JarListAdapter2 jarAdapter;
    public final PillButton reloadButton;
    public final TextView seeMoreLink;
    public final ShimmerView seeMoreShimmer;
    public final TextView totalBalanceAmount;
    public final ShimmerView totalBalanceShimmer;

    public StashJarsViewHolder(View view, boolean hasPortfolios, Set<JarId> jarIds, Function0<Unit> onSeeMoreClicked, Function1<? super JarId, Unit> onJarClicked, Function0<Unit> onReloadClicked) {
        super(view);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        this.totalBalanceAmount = (TextView) view.findViewById(R.id.total_balance_amount);
        this.totalBalanceShimmer = (ShimmerView) view.findViewById(R.id.total_balance_amount_shimmer);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.jar_recycler_view);
        this.reloadButton = (PillButton) view.findViewById(R.id.reload_button);
        this.seeMoreLink = (TextView) view.findViewById(R.id.see_more_link);
        this.seeMoreShimmer = (ShimmerView) view.findViewById(R.id.see_more_link_shimmer);
        this.footerAdapter = new ShimmerJarAdapter();
        this.jarAdapter = new JarListAdapter2(onJarClicked, jarIds);
        Context context = view.getContext();
        // Orientation 0 lays the jars out horizontally, and false keeps the normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        RecyclerView.Adapter[] adapters = {this.jarAdapter, this.footerAdapter};
        // Isolated stable ids keep the ids of the two adapters from colliding, and the first true
        // keeps their view types separate.
        ConcatAdapter.Config config = new ConcatAdapter.Config(true, ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS);
        recyclerView.setAdapter(new ConcatAdapter(config, Arrays.copyOf(adapters, 2)));
        Context itemContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
        recyclerView.addItemDecoration(new SectionItemDecoration(itemContext));
        this.seeMoreLink.setOnClickListener(new SeeMoreClickListener(onSeeMoreClicked, 3));
        this.reloadButton.setOnClickListener(new ReloadClickListener(onReloadClicked, 2));
        // The title wording depends only on hasPortfolios, which is fixed when the holder is
        // created.
        titleText.setText(hasPortfolios ? titleText.getResources().getString(R.string.home_tab_section_stash_jars_title)
                : titleText.getResources().getString(R.string.home_tab_section_stash_jars_title_no_portfolios));
    }
}
