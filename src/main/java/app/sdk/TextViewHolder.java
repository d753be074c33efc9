/*
 * A row holder whose item view is itself a TextView. It keeps the listener and the view cast to
 * TextView, so any other view type throws ClassCastException.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_ID;
    public final Function1<Object, Unit> listener;
    public final TextView textView;

    static {
        DEFAULT_ID = 0;
    }

    public TextViewHolder(Function1 function1, View view) {
        super(view);
        this.listener = function1;
        this.textView = (TextView) view;
    }
}
