/*
 * Builds an ImagePickerViewModel for Koin from two caller-supplied values, an ImageOption at index
 * 0 and a String at index 1. It adds Application from the receiver scope and PnplRepository from
 * the session scope of the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ImagePickerViewModelDefinition extends Lambda implements Function2 {
    public static final ImagePickerViewModelDefinition INSTANCE = new ImagePickerViewModelDefinition(2);

    public ImagePickerViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final ImagePickerViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Values are read by position, not by type. For parametersOf(option, "a.png") the order
        // matters: reversing the two values makes index 0 a String, which fails the ImageOption
        // cast. Index 1 must also be present; a null element there passes the String cast
        // unchanged and reaches the constructor as initialImage.
        ImageOption imageOption = (ImageOption) params.elementAt(0, Reflection.getOrCreateKotlinClass(ImageOption.class));
        String initialImage = (String) params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        PnplRepository remoteRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        return new ImagePickerViewModel(application, remoteRepository, imageOption, initialImage);
    }
}
