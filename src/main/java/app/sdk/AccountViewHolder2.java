/*
 * Row holder for an account list: the constructor looks up the name, icon, account number, balance
 * and enabled-switch views once, so that binding code can reach them without further searches. It
 * also keeps the image loader and a callback that takes an account id and a boolean. VIEW_TYPE
 * marks the row type as 0.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import coil.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountViewHolder2 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ImageLoader actions;
    public final TextView accountNumberView;
    public final TextView balanceView;
    public final SwitchMaterial enabledSwitch;
    public final ImageView iconView;
    public final TextView nameView;
    public final Function2<AccountId, Boolean, Unit> onToggle;

    public AccountViewHolder2(View view, ImageLoader imageLoader, Function2<? super AccountId, ? super Boolean, Unit> function2) {
        super(view);
        this.actions = imageLoader;
        // The wildcard function type is cast to the exact type so the field can be called directly
        // with an AccountId and a Boolean.
        this.onToggle = (Function2<AccountId, Boolean, Unit>) function2;
        // Each lookup expects the inflated layout to contain these ids; findViewById yields null
        // for an id that is absent.
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.accountNumberView = (TextView) view.findViewById(R.id.account_number);
        this.balanceView = (TextView) view.findViewById(R.id.balance);
        this.enabledSwitch = (SwitchMaterial) view.findViewById(R.id.enabled_switch);
    }
}
