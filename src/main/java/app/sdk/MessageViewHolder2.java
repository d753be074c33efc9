/*
 * RecyclerView holder for a message row with view type 0. It looks up the message_text view once
 * at construction so binding can reuse it.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class MessageViewHolder2 extends RecyclerView.ViewHolder {
   public static final int VIEW_TYPE = 0;
   public final TextView messageText;

   public MessageViewHolder2(View view) {
      super(view);
      this.messageText = (TextView)view.findViewById(R.id.message_text);
   }
}
