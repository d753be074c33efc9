/*
 * Koin definition for OrderReplacementCardViewModel. It takes four caller parameters, an untyped
 * alias at position 0 and then three Booleans, and passes them on with the Application from the
 * scope it is given.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class OrderReplacementCardViewModelDefinition extends Lambda implements Function2 {
    public static final OrderReplacementCardViewModelDefinition INSTANCE = new OrderReplacementCardViewModelDefinition(2);

    public OrderReplacementCardViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Position 0 holds the PIN setup info, the card id as a Label, or null.
        Object alias = parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Object.class));
        // Positions 1 to 3 must each hold a non-null Boolean; a null fails when unboxed and
        // another type fails at the cast, either way before the view model is built.
        boolean orderNewCard = ((Boolean) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean orderNewVirtualCard = ((Boolean) parametersHolder.elementAt(2, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean orderNewBillsCard = ((Boolean) parametersHolder.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // The view model sorts the alias by type, so an object that is neither a
        // CardPinSetupUrlInfo nor a Label leaves both its PIN setup info and its PIN entry id
        // null.
        return new OrderReplacementCardViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), alias, orderNewCard, orderNewVirtualCard, orderNewBillsCard);
    }
}
