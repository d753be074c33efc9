/*
 * Koin view-model definition taking one caller-supplied value and two resolved dependencies. Each
 * call null-checks both arguments, reads position 0, then constructs the view model.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a PhotoViewModel from a CropImageRequest at position 0 and the receiver's Application and
 * Logger4. Nothing goes through SdkUtils.getScopeFromState.
 */
public final class PhotoViewModelDefinition extends Lambda implements Function2 {
    /**
     * A single stateless instance shared by every caller. The 2 is the arity of invoke.
     */
    public static final PhotoViewModelDefinition INSTANCE = new PhotoViewModelDefinition(2);

    public PhotoViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Only position 0 is read, so extra values in the holder are ignored. A value there that
        // is not a CropImageRequest makes the cast throw.
        CropImageRequest cropImageRequest = (CropImageRequest) params.elementAt(0, Reflection.getOrCreateKotlinClass(CropImageRequest.class));
        // The request sits between Application and Logger4 in the constructor's argument order.
        return new PhotoViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), cropImageRequest, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
