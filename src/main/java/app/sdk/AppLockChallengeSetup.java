/*
 * Connects a PIN-entry screen to its view model. Each code-field edit clears the pending message,
 * and a four-digit code is verified; a wrong code records a failure and either logs out or shows
 * the remaining attempts, while a right code submits. Keyboard digit, backspace and action keys
 * are routed to the code field or to the biometric handler. Six view-model flows are passed with
 * the fragment to collectIn, and their handlers update the label, the error text and the
 * fingerprint action button. They also clear or refocus the code field, and they launch a
 * biometric prompt that disables the keyboard until a later emission enables it again.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.minolia.douughapp.logging.Event;
import com.minolia.douughapp.widget.inputfield.CodeInputField;
import com.minolia.douughapp.widget.keyboard.NumericKeyboard;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class AppLockChallengeSetup
{

    /**
     * Only fragment and viewModel are null-checked; the four views are used as given. The keyboard
     * and code-field listeners are installed before any flow is collected. Each collector gets a
     * handler whose trailing continuation is null, and a fresh copy of that handler is created for
     * every emitted value.
     */
    public static void setup(final Fragment fragment, final AppLockChallengeViewModel viewModel, final CodeInputField codeField, final NumericKeyboard keyboard, final TextView labelView, final TextView errorTextView)
    {

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        codeField.setOnCodeChanged(
                new Function1()
                {
                    @Override
                    public final Object invoke(Object object)
                    {
                        // The value is cast to String, so the field must report its code as a
                        // String. A null value fails the check on the next line.
                        final String s = (String) object;
                        Intrinsics.checkNotNullParameter(s, "");
                        AppLockChallengeViewModel model = viewModel;
                        // Every edit resets pinState before anything else, so an earlier
                        // incorrect-code message goes away as soon as the user types or deletes a
                        // digit.
                        model.pinState.setValue(null);
                        // Only complete codes are checked. For example, "123" or an empty string
                        // returns here with no verification and no failure recorded.
                        if (s.length() != 4) {
                            return Unit.INSTANCE;
                        }

                        boolean verified = model.appLockManager.verifyCode(s);
                        if (!verified)
                        {
                            // The failure is logged and recorded before the remaining count is
                            // read, so the count already includes this attempt. For example, with
                            // one attempt left, this failure brings it to 0 and takes the logout
                            // branch.
                            model.eventLogger.log(Event.EventFactory.errorEvent("unsuccessful_code_input"));
                            model.appLockManager.recordFailedAttempt();
                            int remaining = model.appLockManager.getRemainingAttempts();
                            if (remaining == 0)
                            {
                                // The "unlock_app_failed" event is logged only when the current
                                // challenge request is a UiEvent.Locked. Logout happens either way
                                // once no attempts remain.
                                if (model.challengeRequest instanceof UiEvent.Locked)
                                {
                                    model.eventLogger.log(Event.EventFactory.eventWithProperties("unlock_app_failed"));
                                }
                                model.sessionManager.logout();
                            }
                            else
                            {
                                // On a wrong code with attempts left, a unit is sent on
                                // biometricSuccess. pinState then gets the incorrect-code template
                                // filled with the remaining count; for example, with 2 left, the
                                // template is formatted with 2.
                                FlowFieldUtils.sendUnit(model.biometricSuccess);
                                model.pinState.setValue(model.formatString(com.minolia.douughapp.R.string.app_lock_challenge_error_incorrect_code_template, remaining));
                            }
                        }
                        else
                        {
                            // A correct code produces three events under the same name.
                            // Arrays.copyOf with length 3 copies all of them into the single
                            // LogEvent.
                            Event[] events = {new MessageEvent("successful_code_input"),
                                    new NonFatalEvent("successful_code_input", null),
                                    new ErrorEvent("successful_code_input", null)};
                            model.eventLogger.log(new LogEvent(Arrays.copyOf(events, 3)));
                            // Submission happens only after the success log call, so the log is
                            // written first.
                            model.onSubmit();
                        }

                        return Unit.INSTANCE;
                    }
                });
        // Digits go to the field's inputDigit, backspace deletes one digit, and a long press on
        // backspace clears the whole code.
        keyboard.setOnDigitClick(new AppendDigitReference(codeField));
        keyboard.setOnBackspaceClick(new BackspaceReference(codeField));
        keyboard.setOnBackspaceLongClick(new ClearReference(codeField));
        // The action key logs a "biometrics" click before asking the view model to start
        // biometrics, so the click is recorded even if nothing follows.
        keyboard.setOnActionClick(
                new Function0()
                {
                    @Override
                    public final Object invoke()
                    {
                        AppLockChallengeViewModel model = viewModel;
                        LogEvent event = Event.EventFactory.clickEvent("biometrics");
                        model.eventLogger.log(event);
                        model.onBiometricsClicked();
                        return Unit.INSTANCE;
                    }
                });
        // Each flow has its own handler. The challenge label sets the label text,
        // biometricSuccessFlow resets the field and keys, and biometric availability sets the
        // action button. pinStateFlow drives the error text, biometricTitleFlow launches the
        // prompt, and errorEventFlow restores focus and keys.
        LifecycleCollectKt.collectIn(fragment, viewModel.getChallengeLabel(), new AppLockChallengeSetup.LabelUpdater(labelView, null));
        LifecycleCollectKt.collectIn(fragment, viewModel.biometricSuccessFlow, new AppLockChallengeSetup.ResetFieldAndKeyboard(codeField, keyboard, null));
        LifecycleCollectKt.collectIn(fragment, viewModel.getBiometricAvailable(), new AppLockChallengeSetup.BiometricAvailability(fragment, keyboard, null));
        LifecycleCollectKt.collectIn(fragment, viewModel.pinStateFlow, new AppLockChallengeSetup.ErrorUpdater(errorTextView, codeField, null));
        LifecycleCollectKt.collectIn(fragment, viewModel.biometricTitleFlow, new AppLockChallengeSetup.BiometricLauncher(codeField, keyboard, fragment, viewModel, null));
        LifecycleCollectKt.collectIn(fragment, viewModel.errorEventFlow, new AppLockChallengeSetup.FocusNext(codeField, keyboard, null));
    }

    /**
     * Bound to a single CodeInputField receiver, whose inputDigit receives every digit key press.
     */
    private static final class AppendDigitReference extends FunctionReferenceImpl implements Function1
    {
        AppendDigitReference(Object receiver)
        {
            super(1, receiver, CodeInputField.class, "appendDigit", "appendDigit(I)V", 0);
        }

        @Override
        public final Object invoke(Object digit)
        {
            // The boxed argument is read through Number.intValue, so any numeric box works; for
            // example, 7L becomes 7.
            int intValue = ((Number) digit).intValue();
            ((CodeInputField) receiver).inputDigit(intValue);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound to the code field, and calls deleteDigit on each backspace press.
     */
    private static final class BackspaceReference extends FunctionReferenceImpl implements Function0
    {
        BackspaceReference(Object receiver)
        {
            super(0, receiver, CodeInputField.class, "backspace", "backspace()V", 0);
        }

        @Override
        public final Object invoke()
        {
            ((CodeInputField) receiver).deleteDigit();
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound to the code field, and calls clearCode on each long press of backspace.
     */
    private static final class ClearReference extends FunctionReferenceImpl implements Function0
    {
        ClearReference(Object receiver)
        {
            super(0, receiver, CodeInputField.class, "clear", "clear()V", 0);
        }

        @Override
        public final Object invoke()
        {
            ((CodeInputField) receiver).clearCode();
            return Unit.INSTANCE;
        }
    }

    /**
     * For each emitted label, create stores the value in text on a new instance, and invoke runs
     * that instance at once with Unit. The body never suspends, so the whole update happens in one
     * call.
     */
    @DebugMetadata(c = "com.minolia.douughapp.applock.AppLockChallengeFragmentUtil$setup$3", f = "AppLockChallengeFragmentUtil.kt", l = {}, m = "invokeSuspend")
    private static final class LabelUpdater extends SuspendLambda implements Function2<Object, Object, Object>
    {
        private final TextView labelView;
        public Object text;

        LabelUpdater(TextView labelView, Continuation<? super LabelUpdater> continuation)
        {
            super(2, (Continuation) continuation);
            this.labelView = labelView;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation)
        {
            LabelUpdater updater = new LabelUpdater(labelView, (Continuation) continuation);
            updater.text = value;
            return (Continuation<Unit>) (Continuation) updater;
        }

        @Override
        public final Object invoke(Object value, Object continuation)
        {
            return ((LabelUpdater) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result)
        {
            ResultKt.throwOnFailure(result);
            // The cast requires a String or null. A null label sets null text and hides the view.
            CharSequence text = (String) this.text;
            labelView.setText(text);
            // An empty or null label uses GONE, so the label takes no layout space, unlike the
            // error text, which only goes INVISIBLE.
            labelView.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on each emission of biometricSuccessFlow and ignores the value itself. Any emission
     * empties the code and turns the keys back on.
     */
    @DebugMetadata(c = "com.minolia.douughapp.applock.AppLockChallengeFragmentUtil$setup$4", f = "AppLockChallengeFragmentUtil.kt", l = {}, m = "invokeSuspend")
    private static final class ResetFieldAndKeyboard extends SuspendLambda implements Function2<Object, Object, Object>
    {
        private final CodeInputField codeField;
        private final NumericKeyboard keyboard;

        ResetFieldAndKeyboard(CodeInputField codeField, NumericKeyboard keyboard, Continuation<? super ResetFieldAndKeyboard> continuation)
        {
            super(2, (Continuation) continuation);
            this.codeField = codeField;
            this.keyboard = keyboard;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation)
        {
            return (Continuation<Unit>) (Continuation) new ResetFieldAndKeyboard(codeField, keyboard, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object value, Object continuation)
        {
            return ((ResetFieldAndKeyboard) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result)
        {
            ResultKt.throwOnFailure(result);
            codeField.clearCode();
            keyboard.enableKeys();
            return Unit.INSTANCE;
        }
    }

    /**
     * The emitted value decides whether the keyboard's action button shows a fingerprint. When it
     * is false, the button's drawable is removed and the button is disabled.
     */
    @DebugMetadata(c = "com.minolia.douughapp.applock.AppLockChallengeFragmentUtil$setup$5", f = "AppLockChallengeFragmentUtil.kt", l = {}, m = "invokeSuspend")
    private static final class BiometricAvailability extends SuspendLambda implements Function2<Object, Object, Object>
    {
        private final Fragment fragment;
        private final NumericKeyboard keyboard;
        public boolean available;

        BiometricAvailability(Fragment fragment, NumericKeyboard keyboard, Continuation<? super BiometricAvailability> continuation)
        {
            super(2, (Continuation) continuation);
            this.fragment = fragment;
            this.keyboard = keyboard;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation)
        {
            BiometricAvailability availability = new BiometricAvailability(fragment, keyboard, (Continuation) continuation);
            // The value is unboxed into a primitive, so a null emission throws a
            // NullPointerException here.
            availability.available = (Boolean) value;
            return (Continuation<Unit>) (Continuation) availability;
        }

        @Override
        public final Object invoke(Object value, Object continuation)
        {
            return ((BiometricAvailability) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result)
        {
            ResultKt.throwOnFailure(result);
            if (this.available)
            {
                Context context = fragment.requireContext();
                // A missing fingerprint drawable throws IllegalStateException rather than leaving
                // the button blank. The drawable is tinted with primary_blue before it is handed
                // to the keyboard.
                Drawable drawable = ContextCompat.getDrawable(context, com.minolia.douughapp.R.drawable.ic_fingerprint);
                if (drawable == null)
                {
                    throw new IllegalStateException("Required value was null.");
                }
                DrawableCompat.setTint(drawable, ContextCompat.getColor(fragment.requireContext(), com.minolia.douughapp.R.color.primary_blue));
                keyboard.setActionButtonDrawable(drawable);
                keyboard.setActionButtonEnabled(true);
            }
            else
            {
                keyboard.setActionButtonDrawable(null);
                keyboard.setActionButtonEnabled(false);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows or hides the error text and the field's error styling together, so the two never
     * disagree.
     */
    @DebugMetadata(c = "com.minolia.douughapp.applock.AppLockChallengeFragmentUtil$setup$6", f = "AppLockChallengeFragmentUtil.kt", l = {}, m = "invokeSuspend")
    private static final class ErrorUpdater extends SuspendLambda implements Function2<Object, Object, Object>
    {
        private final TextView errorTextView;
        private final CodeInputField codeField;
        public Object error;

        ErrorUpdater(TextView errorTextView, CodeInputField codeField, Continuation<? super ErrorUpdater> continuation)
        {
            super(2, (Continuation) continuation);
            this.errorTextView = errorTextView;
            this.codeField = codeField;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation)
        {
            ErrorUpdater updater = new ErrorUpdater(errorTextView, codeField, (Continuation) continuation);
            updater.error = value;
            return (Continuation<Unit>) (Continuation) updater;
        }

        @Override
        public final Object invoke(Object value, Object continuation)
        {
            return ((ErrorUpdater) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result)
        {
            ResultKt.throwOnFailure(result);
            // Both null and "" count as no error. For example, the null that every edit writes to
            // pinState clears the error state.
            CharSequence error = (String) this.error;
            if (error != null && error.length() != 0)
            {
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(error);
                codeField.setErrorState(true);
            }
            else
            {
                // INVISIBLE keeps the view's space, so the layout does not shift when an error
                // appears. The old text stays set but unseen.
                errorTextView.setVisibility(View.INVISIBLE);
                codeField.setErrorState(false);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Each emitted PromptInfo opens a new BiometricPrompt on the fragment. The prompt's result
     * goes through BiometricAuthCallback into BiometricResultCallback, which either submits or
     * sends the error event.
     */
    @DebugMetadata(c = "com.minolia.douughapp.applock.AppLockChallengeFragmentUtil$setup$7", f = "AppLockChallengeFragmentUtil.kt", l = {}, m = "invokeSuspend")
    private static final class BiometricLauncher extends SuspendLambda implements Function2<Object, Object, Object>
    {
        private final CodeInputField codeField;
        private final NumericKeyboard keyboard;
        private final Fragment fragment;
        private final AppLockChallengeViewModel viewModel;
        public Object promptInfo;

        BiometricLauncher(CodeInputField codeField, NumericKeyboard keyboard, Fragment fragment, AppLockChallengeViewModel viewModel, Continuation<? super BiometricLauncher> continuation)
        {
            super(2, (Continuation) continuation);
            this.codeField = codeField;
            this.keyboard = keyboard;
            this.fragment = fragment;
            this.viewModel = viewModel;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation)
        {
            BiometricLauncher launcher = new BiometricLauncher(codeField, keyboard, fragment, viewModel, (Continuation) continuation);
            launcher.promptInfo = value;
            return (Continuation<Unit>) (Continuation) launcher;
        }

        @Override
        public final Object invoke(Object value, Object continuation)
        {
            return ((BiometricLauncher) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result)
        {
            ResultKt.throwOnFailure(result);
            // The emitted value must be a BiometricPrompt.PromptInfo; any other type throws
            // ClassCastException.
            BiometricPrompt.PromptInfo promptInfo = (BiometricPrompt.PromptInfo) this.promptInfo;
            // Block focus on the digit views while the biometric prompt is shown
            codeField.setDescendantFocusability(393216);
            // With no focused digit, focus is cleared from index 0. This step and FocusNext both
            // assume digitViews is not empty.
            Number focused = codeField.getFocusedIndex();
            List<TextView> digitViews = codeField.digitViews;
            if (focused != null)
            {
                digitViews.get(focused.intValue()).clearFocus();
            }
            else
            {
                digitViews.get(0).clearFocus();
            }
            // Keys are disabled before authenticate is called, so digits cannot be entered while
            // the prompt is pending. The collectors for biometricSuccessFlow or errorEventFlow
            // turn them back on.
            keyboard.disableKeys();
            BiometricResultCallback callback = new BiometricResultCallback(viewModel);
            Intrinsics.checkNotNullParameter(promptInfo, "<this>");
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            new BiometricPrompt(fragment, new BiometricAuthCallback(callback)).authenticate(promptInfo);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on each errorEventFlow emission and ignores the value. Focus returns to the digit views
     * and moves forward one digit, and then the keys are enabled.
     */
    @DebugMetadata(c = "com.minolia.douughapp.applock.AppLockChallengeFragmentUtil$setup$8", f = "AppLockChallengeFragmentUtil.kt", l = {}, m = "invokeSuspend")
    private static final class FocusNext extends SuspendLambda implements Function2<Object, Object, Object>
    {
        private final CodeInputField codeField;
        private final NumericKeyboard keyboard;

        FocusNext(CodeInputField codeField, NumericKeyboard keyboard, Continuation<? super FocusNext> continuation)
        {
            super(2, (Continuation) continuation);
            this.codeField = codeField;
            this.keyboard = keyboard;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation)
        {
            return (Continuation<Unit>) (Continuation) new FocusNext(codeField, keyboard, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object value, Object continuation)
        {
            return ((FocusNext) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result)
        {
            ResultKt.throwOnFailure(result);
            // Re-enable focus on the digit views after the biometric prompt
            codeField.setDescendantFocusability(262144);
            Number focused = codeField.getFocusedIndex();
            List<TextView> digitViews = codeField.digitViews;
            if (focused != null)
            {
                int index = focused.intValue();
                // Focus moves only if a later digit exists. With four views, the last index is 3:
                // focused 1 moves to 2, while focused 3 requests nothing.
                if (index < CollectionsKt.getLastIndex(digitViews))
                {
                    index++;
                    digitViews.get(index).requestFocus();
                }
            }
            else
            {
                // With no focused digit, the first view gets focus.
                digitViews.get(0).requestFocus();
            }
            keyboard.enableKeys();
            return Unit.INSTANCE;
        }
    }

}
