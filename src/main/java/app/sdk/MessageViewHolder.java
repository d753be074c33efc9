/*
 * Holds a RecyclerView row and looks up its message_text TextView once at construction, so binding
 * code can set the text without another findViewById.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final TextView messageText;

    public MessageViewHolder(View itemView) {
        super(itemView);
        this.messageText = itemView.findViewById(R.id.message_text);

        ImageView icon = itemView.findViewById(R.id.icon);

    }
}
