/*
 * Each invoke builds a fresh flow: the user-categories loader's response becomes a resource flow,
 * and CategoryMapper maps its data.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Loads the user's own categories (CategoryRepositoryImpl caches them under "user_categories"). */
public final class AllCategoriesRequest extends Lambda implements Function0 {
    public final CategoryRepositoryImpl repository;

    public AllCategoriesRequest(CategoryRepositoryImpl repository) {
        // An arity of 0, because invoke takes no arguments.
        super(0);
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        // The repository is passed to the loader, which makes the request when the flow is
        // collected.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new UserCategoriesLoader(repository))), CategoryMapper.INSTANCE);
    }
}
