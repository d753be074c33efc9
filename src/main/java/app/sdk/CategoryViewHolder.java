package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.progressbar.HorizontalProgressBar;

import java.util.Objects;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds one category row's views, looked up once so binding does not repeat findViewById.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
	public static final int id;
	public final ImageLoader clickListener;
	public final Function1<String, Unit> onCategoryClick;
	public final ImageView icon;
	public final TextView amount;
	public final TextView name;
	public final TextView secondary;
	public final HorizontalProgressBar progressBar;

	static {
		id = 0;
	}

	/**
	 * findViewById returns null when the layout lacks an id, so each view field is null for such
	 * layouts.
	 */
	public CategoryViewHolder(View view, ImageLoader clickListener, Function1 prev) {
		super(view);

		this.clickListener = clickListener;
		// Kept as given; this constructor does not check it for null.
		this.onCategoryClick = prev;
		this.icon = (ImageView) view.findViewById(R.id.category_icon);
		this.amount = (TextView) view.findViewById(R.id.amount_text);
		this.name = (TextView) view.findViewById(R.id.category_name);
		this.secondary = (TextView) view.findViewById(R.id.secondary_text);
		this.progressBar = (HorizontalProgressBar) view.findViewById(R.id.progress_bar);
	}

	// Always fails with a NullPointerException
	public CategoryViewHolder() {
		this(Objects.requireNonNull((View) null), null, null);
	}
}
