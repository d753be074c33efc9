/*
 * Backs the image picker. imageOptions is a fixed list of 26 options, and its order is the index
 * scheme shared by categoryIcons, selectedIndex and onImageClicked. A pick is emitted on one
 * channel, exposed under two field names. When initialImage is set, the pick goes through a
 * repository flow first.
 */
package app.sdk;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

import android.app.Application;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class ImagePickerViewModel extends ResourceViewModel {

    public final PnplRepository repository;
    public final String initialImage;

    public final EventChannel mutableSelectedImage = FlowFieldUtils.createChannel();
    /**
     * Both fields refer to the same channel object, so an emit through one is seen through the
     * other.
     */
    public final EventChannel selectedImage = mutableSelectedImage;

    /**
     * Resource ids are built on first access, in imageOptions order.
     */
    public final Lazy categoryIcons = LazyKt.lazy(CategoryIconIndexes.d);

    /**
     * The lazy value is the index of the starting option, or -1 when that option is not in
     * imageOptions, as List.indexOf returns.
     */
    public final Lazy selectedIndex;

    public static final List<ImageOption> imageOptions = CollectionsKt.listOf(new ImageOption[]{
            ImageOption.MONEY,
            ImageOption.BILLS,
            ImageOption.HOUSE,
            ImageOption.UTILITIES,
            ImageOption.VACATION,
            ImageOption.DREAM,
            ImageOption.RANDOM,
            ImageOption.ANY,
            ImageOption.GIFT,
            ImageOption.SHOPPINGBAG,
            ImageOption.CHAMPAGNE,
            ImageOption.ALERT,
            ImageOption.HEART,
            ImageOption.LIGHTS,
            ImageOption.EVENT,
            ImageOption.PLANE,
            ImageOption.CAT,
            ImageOption.STETHOSCOPE,
            ImageOption.DOG,
            ImageOption.BAG,
            ImageOption.CAP,
            ImageOption.BASKETBALL,
            ImageOption.GAMECONTROLLER,
            ImageOption.CAR,
            ImageOption.MUSIC,
            ImageOption.HEADPHONES});


    /**
     * The image at [index] of imageOptions is the one chosen. With a plan ([initialImage] holds its id) the picture is
     * saved on the plan first, and chosen once that succeeds.
     */
    public final void onImageClicked(int index) {
        // Without initialImage, the option is emitted at once; an index outside 0 to 25 throws
        // from get.
        if (initialImage == null) {
            this.selectedImage.tryEmit(imageOptions.get(index));
            return;
        }
        // The repository call receives initialImage, null and the option's type name.
        // ImageClickCollector gets the resulting flow plus this view model and index.
        ImageClickCollector collector = new ImageClickCollector((Flow) repository.requestRefund(initialImage, null, IconTypeSettings.getTypeName(imageOptions.get(index))), this, index);
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> collector.collect(continuation));
    }

    public ImagePickerViewModel(Application application, PnplRepository pnplRepository, ImageOption currentImageOption, String initialImage) {
        super(application);
        this.repository = pnplRepository;
        this.initialImage = initialImage;

        this.selectedIndex =
                LazyKt.lazy(
                        () -> imageOptions.indexOf(currentImageOption));

    }
}
