/*
 * Coroutine body that copies the file behind the crop source URI to the view model's internal file
 * URI and then reports the outcome. Both streams come from the context's content resolver and are
 * closed by try-with-resources. Any failure is logged as three events. In every case a
 * NotifyResultCoroutine is then launched in the view model's scope with the success flag.
 */
package app.sdk;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.ContentResolver;
import android.net.Uri;

import com.minolia.douughapp.logging.Event;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "", f = "CropImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveExternalFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CropImageViewModel viewModel;

    public SaveExternalFileCoroutine(CropImageViewModel viewModel, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation continuation) {
        return (Continuation<Unit>) (Continuation) new SaveExternalFileCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveExternalFileCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        CropImageViewModel viewModel = this.viewModel;
        // The flag stays false unless the copy completes and reports more than zero bytes, so an
        // empty source file counts as a failed save.
        boolean z = false;
        try {
            ContentResolver contentResolver = viewModel.getContext().getContentResolver();
            try (InputStream openInputStream = contentResolver.openInputStream(viewModel.cropSource.uri)) {
                // A null stream from the resolver becomes an IllegalStateException, which the
                // catch below logs like any other failure.
                if (openInputStream != null) {
                    try (OutputStream openOutputStream = contentResolver.openOutputStream((Uri) viewModel.internalFileUri.getValue())) {
                        if (openOutputStream != null) {
                            if (NativeAbiUtils.copyStream(openInputStream, openOutputStream) > 0) {
                                z = true;
                            }
                        } else {
                            throw new IllegalStateException("Required value was null.".toString());
                        }
                    }
                } else {
                    throw new IllegalStateException("Required value was null.".toString());
                }
            }
        } catch (Exception e) {
            // The same message is logged as a plain message, an error and a non-fatal event, and
            // only the last two carry the exception.
            Logger4 logger4 = viewModel.logger;
            Event[] events = {
                new MessageEvent("Error saving external file in internal storage"),
                new ErrorEvent("Error saving external file in internal storage", e),
                new NonFatalEvent("Error saving external file in internal storage", e)
            };
            logger4.log(new LogEvent(Arrays.copyOf(events, 3)));
        }
        // The result is delivered by launching a separate coroutine in the view model's scope
        // rather than by calling onFileSaved here, and this runs after a success and after a
        // caught failure alike.
        BuildersKt.launch(ViewModelScopeProvider.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyResultCoroutine(viewModel, z, null));
        return Unit.INSTANCE;
    }
}
