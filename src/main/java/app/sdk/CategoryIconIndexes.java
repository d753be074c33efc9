/*
 * Lazily builds the icon resource list for the image picker. The shared instance d maps each entry
 * of ImagePickerViewModel.imageOptions through ImageHelper.imageResource. The resulting list keeps
 * that order, so an index into it matches an index into imageOptions.
 */
package app.sdk;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryIconIndexes extends Lambda implements Function0 {

    public static final CategoryIconIndexes d;

    static {
        d = new CategoryIconIndexes(0);
    }

    public CategoryIconIndexes(int i) {
        super(i);
    }

    @Override
    public Object invoke() {
        Iterable<ImageOption> imageOptions = (Iterable) ImagePickerViewModel.imageOptions;
        // The capacity is preset to the number of options; the fallback of 10 is used only when
        // the iterable's size is unknown.
        ArrayList<Integer> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageOptions, 10));

        for (ImageOption imageOption : imageOptions) {
            list.add(ImageHelper.imageResource(imageOption));
        }
        return list;
    }
}
