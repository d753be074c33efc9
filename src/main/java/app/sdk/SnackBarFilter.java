/*
 * One-argument lambda that tests an ItemMarker by handing the marker's snack bar spec to a
 * MainActivity.SnackBarMatcher and returning the matcher's answer.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.minolia.douughapp.main.MainActivity;

public final class SnackBarFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
    public final Function1<SnackBarSpec, Boolean> predicate;

    public SnackBarFilter(MainActivity.SnackBarMatcher matcher) {
        super(1);
        this.predicate = matcher;
    }

    @Override
    public final Boolean invoke(Object obj) {
        // The argument must be an ItemMarker; any other type fails here with ClassCastException.
        ItemMarker itemMarker = (ItemMarker) obj;
        Intrinsics.checkNotNullParameter(itemMarker, "it");
        return this.predicate.invoke(itemMarker.getSnackBarSpec$components_release());
    }
}
