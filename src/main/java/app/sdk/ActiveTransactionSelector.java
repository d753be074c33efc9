/*
 * Shared single-argument function that maps a KotlinType to the ClassDescriptor declared by its
 * type constructor, returning null when that declaration is absent or is some other kind of
 * classifier.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActiveTransactionSelector extends Lambda implements Function1 {
    public static final ActiveTransactionSelector INSTANCE = new ActiveTransactionSelector(1);

    public ActiveTransactionSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        KotlinType kotlinType = (KotlinType) obj;
        ClassifierDescriptor c = kotlinType.getConstructor().getDeclarationDescriptor();
        if (c instanceof ClassDescriptor) {
            return (ClassDescriptor) c;
        }
        return null;
    }
}
