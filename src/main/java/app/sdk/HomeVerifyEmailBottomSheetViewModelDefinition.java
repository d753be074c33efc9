/*
 * Koin view-model definition that builds a new HomeVerifyEmailBottomSheetViewModel on each call.
 * The Application and the Logger resolve from the calling scope. ApprovedSignUp and UserRepository
 * each resolve SessionManager again and then read from the scope SessionScopes gives for it.
 * Arguments resolve left to right, so a missing binding stops construction at that argument. The
 * parameter holder is only null-checked.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class HomeVerifyEmailBottomSheetViewModelDefinition extends Lambda implements Function2 {

    static public final HomeVerifyEmailBottomSheetViewModelDefinition INSTANCE = new HomeVerifyEmailBottomSheetViewModelDefinition(2);

    public HomeVerifyEmailBottomSheetViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Constructor order is Application, ApprovedSignUp, UserRepository, Logger; each value is
        // cast unchecked, so a binding of the wrong type throws ClassCastException here.
        return new HomeVerifyEmailBottomSheetViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ApprovedSignUp) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApprovedSignUp.class), null, null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
