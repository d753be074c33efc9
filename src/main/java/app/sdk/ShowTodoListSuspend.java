package app.sdk;

import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

@CoroutineDebugMetadata(c = "com.minolia.douughapp.home.HomeTabViewModel$showTodoList$1", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowTodoListSuspend extends ContinuationLambda implements Function4 {
    public Resource2 firstState;
    public Resource2 secondState;
    public boolean enabled;
    public final HomeTabViewModel viewModel;
    public final Logger4 logger;

    public ShowTodoListSuspend(final HomeTabViewModel viewModel, final Logger4 logger, Continuation2<? super ShowTodoListSuspend> continuation2) {
        this.viewModel = viewModel;
        this.logger = logger;
        super(4, (Continuation2)continuation2);
    }

    @Override
    public final Object invoke(Object first, Object second, Object flag, Object continuation) {
        Resource2 firstValue = (Resource2)first;
        Resource2 secondValue = (Resource2)second;
        boolean flagValue = (Boolean)flag;
        Continuation2 continuation2 = (Continuation2)continuation;
        // A new instance per call keeps each set of inputs separate, so overlapping invocations do
        // not overwrite one another's fields.
        ShowTodoListSuspend showTodoListSuspend = new ShowTodoListSuspend(viewModel, logger, continuation2);
        showTodoListSuspend.firstState = firstValue;
        showTodoListSuspend.secondState = secondValue;
        showTodoListSuspend.enabled = flagValue;
        return showTodoListSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        Resource2 firstState = this.firstState;
        Resource2 secondState = this.secondState;
        boolean enabled = this.enabled;
        boolean shown = false;
        // When the flag is set, neither feature is enabled, or either resource is still loading,
        // the result is false with no logging and no preference change.
        if (!enabled) {
            HomeTabViewModel viewModel = this.viewModel;
            if ((viewModel.isTodoEnabled() || viewModel.isLinkedAccountsEnabled()) && !(firstState instanceof Resource2.Loading) && !(secondState instanceof Resource2.Loading)) {
                boolean firstLoaded = firstState instanceof Resource2.Data;
                Logger4 logger = this.logger;
                // Leaving this block early hides the todo list.
                hideList: {
                    if (firstLoaded) {
                        Iterable<TodoItem> items = (Iterable)((TodoListResponse)((Resource2.Data)firstState).data).items;
                        if (items instanceof Collection && ((Collection)items).isEmpty()) {
                            break hideList;
                        }
                        Iterator<TodoItem> iterator = items.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break hideList;
                            }
                        } while (iterator.next().completed);
                    }
                    boolean secondLoaded = secondState instanceof Resource2.Data;
                    if (!secondLoaded || !((ListResponse)((Resource2.Data)secondState).data).items.isEmpty()) {
                        logger.log(Boolean.FALSE, "todo_complete");
                        FeaturedEtfUrls key = FeaturedEtfUrls.TODO_LIST_CONTENT;
                        List<String> variation = viewModel.remoteConfigManager.getVariation(key);
                        // The variation is logged only when at least one resource loaded and
                        // remote config returned a value.
                        if ((firstLoaded || secondLoaded) && variation != null) {
                            logger.log(variation, "todo_variation");
                        }
                        shown = true;
                        return shown;
                    }
                }
                // Hiding is kept under has_hidden_todo_list with apply, which writes
                // asynchronously, and the view model's hidden state is set to true.
                Boolean completed = Boolean.TRUE;
                logger.log(completed, "todo_complete");
                SharedPreferences.Editor editor = viewModel.preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "editor");
                editor.putBoolean("has_hidden_todo_list", true);
                editor.apply();
                viewModel.todoListHidden.setValue(completed);
            }
        }
        return shown;
    }
}
