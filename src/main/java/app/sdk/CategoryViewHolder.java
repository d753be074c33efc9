/*
 * Binds one inflated category row: the constructor looks up the icon, amount, name, secondary text
 * and progress bar views once, and keeps the image loader and the click callback for the code that
 * fills the row later.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.ViewGroup;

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

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
	public static final int id;
	public final ImageLoader imageLoader;
	public final Function1<String, Unit> onClickListener;
	public final ImageView icon;
	public final TextView amount;
	public final TextView name;
	public final TextView secondary;
	public final HorizontalProgressBar progressBar;

	static {
		id = 0;
	}

	/**
	 * The second parameter is the image loader, whatever its name, and the third is the click
	 * callback; the view must contain all five ids or findViewById returns null for the missing
	 * ones.
	 */
	public CategoryViewHolder(View view, ImageLoader clickListener, Function1 prev) {
		super(view);

		this.imageLoader = clickListener;
		this.onClickListener = prev;
		this.icon = (ImageView) view.findViewById(R.id.category_icon);
		this.amount = (TextView) view.findViewById(R.id.amount_text);
		this.name = (TextView) view.findViewById(R.id.category_name);
		this.secondary = (TextView) view.findViewById(R.id.secondary_text);
		this.progressBar = (HorizontalProgressBar) view.findViewById(R.id.progress_bar);
	}

	/** A category row of the spending overview, reporting clicks with the category's id. */
	public static CategoryViewHolder create(ImageLoader imageLoader, ViewGroup parent, Function1<String, Unit> onClickListener) {
		// Inflating with the parent but attachToRoot false applies the parent's layout params
		// without adding the view, since RecyclerView attaches rows itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_spending_account_category_item, parent, false);
		return new CategoryViewHolder(view, imageLoader, onClickListener);
	}

	// Always fails with a NullPointerException
	public CategoryViewHolder() {
		this(Objects.requireNonNull((View) null), null, null);
	}
}
