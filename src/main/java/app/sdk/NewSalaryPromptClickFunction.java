/*
 * Bound reference to HomeTabViewModel.onNewSalaryPromptClicked. invoke logs a click event, then
 * emits the current new-salary prompt value to the open-new-salary stream.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NewSalaryPromptClickFunction extends FunctionReferenceImpl implements Function0 {
    public NewSalaryPromptClickFunction(HomeTabViewModel homeTabViewModel) {
        super(0, homeTabViewModel, HomeTabViewModel.class, "onNewSalaryPromptClicked", "onNewSalaryPromptClicked()V", 0);
    }

    @Override
    public final Object invoke() {
        HomeTabViewModel receiver = (HomeTabViewModel) this.receiver;
        receiver.getClass();
        LogEvent clickEvent = Event.EventFactory.clickEvent("new_salary_detected_prompt");
        receiver.logger.log(clickEvent);
        PreferenceRequest preferenceRequest = receiver.newSalaryPrompt.getValue();
        // A null prompt value means the click is logged but nothing is emitted.
        if (preferenceRequest != null) {
            receiver.getOpenNewSalary().tryEmit(preferenceRequest);
        }
        return Unit.INSTANCE;
    }
}
