/*
 * Holds the views of one jar row in a RecyclerView list and passes item clicks on, as a JarId, to
 * a listener given at creation. The static create method inflates the row layout into the parent
 * and builds the holder from it.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.circleprogress.JarProgressIndicator;

public final class JarListViewHolder extends RecyclerView.ViewHolder {
    public final JarProgressIndicator progressIndicator;
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView balanceView;
    public final TextView secondaryInfoView;
    public final Function1<JarId, Unit> clickListener;
    public static final int VIEW_TYPE = 0;

    public JarListViewHolder(final View view, final Function1 clickListener) {
        super(view);
        this.clickListener = clickListener;
        // Child views are looked up once here, so binding code can reuse them without repeated
        // findViewById calls.
        this.progressIndicator = (JarProgressIndicator)view.findViewById(R.id.progress_indicator);
        this.imageView = (ImageView)view.findViewById(R.id.image);
        this.nameView = (TextView)view.findViewById(R.id.name);
        this.balanceView = (TextView)view.findViewById(R.id.balance);
        this.secondaryInfoView = (TextView)view.findViewById(R.id.secondary_info);
    }

    public static JarListViewHolder create(ViewGroup parent, Function1<? super JarId, Unit> clickListener) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new JarListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_jar_tab_jar_item, parent, false), clickListener);
    }

    /**
     * Passes the id straight to the listener; the caller of create decides entirely what a click
     * does.
     */
    public final void onJarItemClicked(JarId jarId) {
        this.clickListener.invoke(jarId);
    }
}
