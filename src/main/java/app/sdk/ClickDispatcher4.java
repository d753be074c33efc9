/*
 * A click listener shared by three screens; kind picks the action, and host and item are cast to
 * the types that action expects, so a mismatched pair fails with a ClassCastException. Kind 0
 * passes a coin's asset code to the coin handler's callback, kind 1 saves a jar name, and any
 * other kind passes a variant's value to the variant handler's callback.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.minolia.douughapp.logging.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object item;

    public ClickDispatcher4(int kind, Object host, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CoinClickHandler handler = (CoinClickHandler) host;
                CryptoCoinItem coinItem = (CryptoCoinItem) item;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullParameter(coinItem, "$item");
                // Reports the tapped coin by its asset code.
                Function1<String, Unit> function1 = handler.onItemClick;
                String str = coinItem.assetCode;
                function1.invoke(str);
                break;
            }
            case 1: {
                View clickedView = (View) host;
                CreateJarNameFragment fragment = (CreateJarNameFragment) item;
                int i = CreateJarNameFragment.PLACEHOLDER;
                Intrinsics.checkNotNullParameter(clickedView, "$view");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Hides the keyboard from the tapped view before the save is handled.
                ViewExtensionsKt.hideKeyboard(clickedView);
                NameViewModel nameViewModel = fragment.getNameViewModel();
                nameViewModel.getClass();
                LogEntry.EventFactory eventFactory = null;
                LogEvent trackSaveClick = eventFactory.clickEvent("save");
                nameViewModel.analytics.track(trackSaveClick);
                // In mode 1 a jar is created from the current name and its summary is loaded,
                // which needs a jar id; any other mode hands the current name state to the
                // submitter instead.
                if (nameViewModel.mode == 1) {
                    JarId jarId = nameViewModel.jarId;
                    // A missing jar id in mode 1 is treated as a broken state and throws.
                    if (jarId == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    String str2 = (String)nameViewModel.nameFlow.getValue();
                    ResourceFlow createJar = nameViewModel.jarsRepository.createJar(jarId, str2);
                    nameViewModel.jarSummaryLoader.load(createJar);
                    return;
                }
                nameViewModel.submitter.submit(nameViewModel.nameState.getValue());
                return;
            }
            default: {
                VariantClickHandler handler = (VariantClickHandler) host;
                VariantItem variantItem = (VariantItem) item;
                int i2 = VariantClickHandler.PLACEHOLDER;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullParameter(variantItem, "$item");
                // Reports the tapped variant by its value.
                handler.onItemClick.invoke(variantItem.value);
                return;
            }
        }
    }

}
