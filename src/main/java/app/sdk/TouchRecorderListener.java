/*
 * Lets an optional existing OnTouchListener handle each touch first. It then appends one formatted
 * record per pointer to a TouchRecorder buffer for down, up, move and cancel actions. onTouch
 * always returns the delegate's result, so recording never changes whether the event is consumed.
 * The move counter, pointer offset and buffer all live on the recorder.
 */
package app.sdk;

import android.view.MotionEvent;
import android.view.View;

import com.sardine.ai.mdisdk.MobileIntelligence;

import java.util.Locale;

public final class TouchRecorderListener implements View.OnTouchListener {
    public final TouchRecorder recorder;
    public final View.OnTouchListener delegateOnTouchListener;

    public TouchRecorderListener(TouchRecorder touchRecorder, View.OnTouchListener onTouchListener) {
        this.recorder = touchRecorder;
        this.delegateOnTouchListener = onTouchListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View.OnTouchListener onTouchListener = this.delegateOnTouchListener;
        boolean consumed = false;
        if (onTouchListener != null) {
            // The delegate runs outside the try, so an exception from it propagates instead of
            // being swallowed.
            consumed = onTouchListener.onTouch(view, motionEvent);
        }
        try {
            int action = motionEvent.getAction();
            TouchRecorder recorder = this.recorder;
            // Move events are recorded only up to 200 times.
            if (action == 2) {
                // The counter lives on the recorder, not on this listener, so the cap is shared by
                // every listener given the same recorder. Down, up and cancel are never capped.
                int eventCount = recorder.eventCount;
                if (eventCount >= 200) {
                    return consumed;
                }
                recorder.eventCount = eventCount + 1;
            }
            String typeOf;
            // getAction is read unmasked, so any other action, such as an extra pointer going down
            // or up, reaches default and is not recorded.
            switch (motionEvent.getAction()) {
                case 0:
                    typeOf = "";
                    break;
                case 1:
                    typeOf = "";
                    break;
                case 2:
                    typeOf = "";
                    break;
                case 3:
                    typeOf = "";
                    break;
                default:
                    typeOf = null;
                    break;
            }
            if (typeOf == null) {
                return consumed;
            }
            int pointerCount = motionEvent.getPointerCount();
            // Every pointer in the event shares one timestamp derived from the event time.
            Long timestampOf = TouchRecorder.timestampOf(recorder, motionEvent.getEventTime());
            // Each pointer's number is pointerOffset plus its index, so numbers keep rising across
            // events. For example, offset 4 with two pointers writes 4 and 5, and the offset then
            // moves to 6.
            for (int i = 0; i < pointerCount; i++) {
                recorder.buffer.append(String.format(Locale.US, "", typeOf, timestampOf, Integer.valueOf(recorder.pointerOffset + i), Float.valueOf(motionEvent.getX(i)), Float.valueOf(motionEvent.getY(i)), Float.valueOf(motionEvent.getPressure(i))));
            }
            recorder.pointerOffset += pointerCount;
            return consumed;
        } catch (Exception e) {
            try {
                MobileIntelligence.reportError(e);
            } catch (Throwable ignored) {
            }
            return consumed;
        } catch (Throwable t) {
            return consumed;
        }
    }
}
