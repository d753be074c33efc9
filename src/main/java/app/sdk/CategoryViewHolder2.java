/*
 * Holds one list row for a RecyclerView: the constructor looks up the icon, name, amount, chevron
 * and expiry-indicator views once by their resource ids so binding code can reuse them, and keeps
 * the chevron flag and the click callback that receives an AccountType.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryViewHolder2 extends RecyclerView.ViewHolder {
    public static final int stable = 0;
    public final boolean showChevron;
    public final Function1<AccountType, Unit> onItemClick;
    public final ImageView icon;
    public final TextView categoryName;
    public final TextView categoryAmount;
    public final ImageView chevron;
    public final ImageView expiredIndicator;

    /**
     * Each looked-up id must exist in the row layout, since the fields are final and are never
     * looked up again after construction.
     */
    public CategoryViewHolder2(View view, boolean showChevron, Function1 onItemClick) {
        super(view);
        this.showChevron = showChevron;
        this.onItemClick = onItemClick;
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.categoryName = (TextView) view.findViewById(R.id.category_name);
        this.categoryAmount = (TextView) view.findViewById(R.id.category_amount);
        this.chevron = (ImageView) view.findViewById(R.id.chevron);
        this.expiredIndicator = (ImageView) view.findViewById(R.id.expired_indicator);
    }
}
