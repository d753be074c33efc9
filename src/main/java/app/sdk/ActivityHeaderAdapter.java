package app.sdk;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer;

import java.util.ArrayList;

@SuppressLint({"NotifyDataSetChanged"})
public final class ActivityHeaderAdapter extends RecyclerView.Adapter {
    public final Action1<Integer, UnitResult> onSegmentedOptionClickedListener;
    public final Action0<UnitResult> onInfoClickedListener;
    public final Action0<UnitResult> onHeaderClickedListener;
    public CharSequence title;
    public Integer titleIconRes;
    public CharSequence subtitle;
    public final ArrayList segmentedOptions;
    // Any negative value means no selection. The picker is then left as it is instead of being
    // set.
    public int selectedIndex = -1;
    public boolean isLoading;

    public ActivityHeaderAdapter(ListTypeClickHandler listTypeClickHandler, InfoHeaderClickHandler infoHeaderClickHandler, ActivityHeaderClickHandler activityHeaderClickHandler) {
        this.onSegmentedOptionClickedListener = listTypeClickHandler;
        this.onInfoClickedListener = infoHeaderClickHandler;
        this.onHeaderClickedListener = activityHeaderClickHandler;
        this.segmentedOptions = new ArrayList();
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActivityHeaderViewHolder holder = (ActivityHeaderViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        CharSequence titleText = this.title;
        Integer iconRes = this.titleIconRes;
        CharSequence subtitleText = this.subtitle;
        ArrayList options = this.segmentedOptions;
        Integer selected = this.selectedIndex < 0 ? null : this.selectedIndex;
        boolean loading = this.isLoading;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "segmentedOptions");
        TextView titleView = holder.titleView;
        titleView.setText(titleText);
        // 8 is View.GONE and 0 is View.VISIBLE. An empty or null title hides the view entirely.
        titleView.setVisibility(titleText == null || titleText.length() == 0 ? 8 : 0);
        if (iconRes == null) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // With a resource, the icon is set at the end position; without one, all compound
            // drawables are cleared.
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes.intValue(), 0);
        }
        TextView subtitleView = holder.subtitleView;
        subtitleView.setText(subtitleText);
        boolean showSubtitle = true;
        // While loading, the subtitle stays hidden even if it has text, and the shimmer
        // placeholder below is shown in its place.
        if (loading || subtitleText == null || subtitleText.length() == 0) {
            showSubtitle = false;
        }
        subtitleView.setVisibility(showSubtitle ? 0 : 8);
        View shimmerView = holder.shimmerSecondary;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shimmerView, "shimmerSecondary");
        shimmerView.setVisibility(loading ? 0 : 8);
        SegmentedPickerContainer segmentedPickerContainer = holder.segmentedPickerContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(segmentedPickerContainer, "segmentedPickerContainer");
        // The picker items are rebuilt from segmentedOptions on every bind. An empty list produces
        // a picker with no options.
        ArrayList pickerItems = new ArrayList(CollectionSizes.sizeOrDefault(options, 10));
        for (HeaderSegmentOption option : (ArrayList<HeaderSegmentOption>) options) {
            pickerItems.add(new SegmentedPickerItem(option.title, option.tag));
        }
        int defaultMode = SegmentedPickerContainer.DEFAULT_MODE;
        segmentedPickerContainer.setOptions(pickerItems, 1);
        // The selection is applied after setOptions, so the index refers to the list just set.
        if (selected != null) {
            segmentedPickerContainer.setSelectedIndex(selected.intValue());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        int holderType = ActivityHeaderViewHolder.VIEW_TYPE;
        Action1<Integer, UnitResult> segmentClickListener = this.onSegmentedOptionClickedListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(segmentClickListener, "onSegmentedOptionClickedListener");
        Action0<UnitResult> infoClickListener = this.onInfoClickedListener;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoClickListener, "onInfoClickedListener");
        Action0<UnitResult> headerClickListener = this.onHeaderClickedListener;
        View view = InflaterHelper.checkedInflater(headerClickListener, "onHeaderClickedListener", parent)
                .inflate(R.layout.view_bills_overview_activity_header, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        // The three listeners are handed to the holder once, when it is created, and are not set
        // again on bind.
        return new ActivityHeaderViewHolder(view, segmentClickListener, infoClickListener, headerClickListener);
    }
}
