package app.sdk;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.minolia.douughapp.R;

/** A list's empty state: one row, shown only while visible. */
public class EmptyStateAdapter extends RecyclerView.Adapter<EmptyStateViewHolder> {
    private boolean visible;
    /** The text the empty state shows instead of the default one, if set. */
    public String message;
    /** False while the list it stands for has rows: then the empty state shows nothing even while visible. */
    public boolean showingEmpty = true;

    public EmptyStateAdapter() {
        setHasStableIds(true);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (!showingEmpty) {
            return;
        }
        if (visible) {
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @Override
    public int getItemCount() {
        return visible && showingEmpty ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public EmptyStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmptyStateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_empty_state, parent, false));
    }

    @Override
    public void onBindViewHolder(EmptyStateViewHolder holder, int position) {
        if (message != null) {
            ((TextView) holder.itemView).setText(message);
        }
    }
}
