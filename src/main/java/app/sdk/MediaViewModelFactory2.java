package app.sdk;

import android.app.Application;

/**
 * Builds a MediaViewModel from a CropImageRequest at position 0 and the receiver's Application and
 * Logger4. Nothing goes through SdkUtils.getScopeFromState.
 */
public final class MediaViewModelFactory2 extends rg6 implements o54 {
    public static final MediaViewModelFactory2 INSTANCE = new MediaViewModelFactory2(2);

    public MediaViewModelFactory2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        CropImageRequest cropImageRequest = (CropImageRequest) params.a(0, reflection.b(CropImageRequest.class));
        return new MediaViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), cropImageRequest, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
