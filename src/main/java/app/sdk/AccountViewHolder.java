/*
 * Holds one account row's name and account text views, looked up once at construction, together
 * with two click handlers that each take a BankContact.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountViewHolder extends RecyclerView.ViewHolder {
    
    /**
     * Constant 0, the view type value for rows built with this holder.
     */
    public static final int viewType = 0;

    public final Function1<BankContact, Unit> onAccountClick;
    public final TextView nameView;
    public final TextView accountView;
    public final Function1<BankContact, Unit> onItemClick;

    public AccountViewHolder(View view, Function1<? super BankContact, Unit> onItemClick, Function1<? super BankContact, Unit> onAccountClick) {
        super(view);
        // The unchecked casts narrow the wildcard types so the handlers can be invoked with a
        // BankContact, which any `? super BankContact` function accepts.
        this.onItemClick = (Function1<BankContact, Unit>) onItemClick;
        this.onAccountClick = (Function1<BankContact, Unit>) onAccountClick;
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.accountView = (TextView) view.findViewById(R.id.account);
    }
}
