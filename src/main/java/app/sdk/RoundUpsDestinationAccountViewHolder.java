/*
 * Holds one row of the round-ups destination: the jar's icon, name and balance views and a change
 * button, each found by id once in the constructor. onChangeClick is stored but not attached to
 * changeButton here.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.PillButton;

public final class RoundUpsDestinationAccountViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE;
    public final Function0<Unit> onChangeClick;

    public final ImageView icon;
    public final TextView name;
    public final TextView balance;
    public final PillButton changeButton;

    static {
        // DEFAULT_TYPE is 0, the same value as RoundUpsEmptyStateViewHolder.ITEM_TYPE.
        DEFAULT_TYPE = 0;
    }

    public RoundUpsDestinationAccountViewHolder(View itemView, Function0 onChangeClick) {
        super(itemView);
        this.onChangeClick = onChangeClick;
        this.icon = itemView.findViewById(R.id.jar_icon);
        this.name = itemView.findViewById(R.id.jar_name);
        this.balance = itemView.findViewById(R.id.jar_balance);
        this.changeButton = itemView.findViewById(R.id.change_button);
    }
}
