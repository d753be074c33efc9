/*
 * Singleton function that maps a view to its direct parent when that parent is itself a View. It
 * returns null otherwise, for example when getParent is null because the view has no parent. A
 * null view fails the Kotlin not-null parameter check.
 */
package app.sdk;

import android.view.View;
import android.view.ViewParent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentViewLookup extends Lambda<View> implements Function1<View, View> {

    public static final ParentViewLookup INSTANCE = new ParentViewLookup(1);

    public ParentViewLookup(int i) {
        super(i);
    }

    @Override
    public final View invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "");
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return (View) parent;
        }
        return null;
    }
}
