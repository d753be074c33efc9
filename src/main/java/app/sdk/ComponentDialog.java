/*
 * Dialog that acts as its own lifecycle owner and back-press dispatcher owner. Each setContentView
 * and addContentView first registers the dialog on the window's decor view, so views in the tree
 * can find it. The create, start and stop callbacks drive a LifecycleRegistry that is created
 * lazily. Back presses go through an OnBackPressedDispatcher whose fallback calls the plain Dialog
 * back handling.
 */
package app.sdk;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.minolia.douughapp.R;
import kotlin.jvm.internal.Intrinsics;

public class ComponentDialog extends Dialog implements LifecycleProvider, BackDispatcherHost {

    
    public final OnBackPressedDispatcher onBackPressedDispatcher;

    
    /**
     * Null until first requested and again after onStop; getLifecycleRegistry rebuilds it on
     * demand.
     */
    public LifecycleRegistry lifecycleRegistry;

    
    public ComponentDialog(ContextThemeWrapper context) {
        super(context, 0);
        // The fallback runs when no registered callback handles a back press; it must reach
        // Dialog's handler, since this class's onBackPressed would send the press back into the
        // dispatcher.
        onBackPressedDispatcher = new OnBackPressedDispatcher(
                () -> invokeOnBackPressed(this));
    }

    
    /**
     * getWindow must be non-null here, so this only works once the dialog has a window;
     * checkNotNull throws otherwise.
     */
    public final void initViewTreeOwners() {
        final Window window = getWindow();
        Intrinsics.checkNotNull(window);
        GeometryUtilsRest.setLifecycleOwner(window.getDecorView(), this);
        final Window window2 = getWindow();
        Intrinsics.checkNotNull(window2);

        final View decorView = window2.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window!!.decorView");
        // Tagging the decor view with this dialog lets a lookup up the view tree find the
        // back-press dispatcher owner.
        decorView.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
    }

    
    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "view");
        initViewTreeOwners();
        super.addContentView(view, layoutParams);
    }

    
    public final LifecycleRegistry getLifecycleRegistry() {
        LifecycleRegistry registry = lifecycleRegistry;
        if (registry == null) {
            registry = new LifecycleRegistry(this);
            lifecycleRegistry = registry;
        }
        return registry;
    }

    
    @Override
    public final Lifecycle getLifecycle() {
        return getLifecycleRegistry();
    }

    
    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    
    @Override
    public final void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    
    @Override
    public final void onStart() {
        super.onStart();
        // Moves the lifecycle from created straight to resumed when the dialog starts.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    
    @Override
    public final void onStop() {
        // The event goes to the old registry before it is dropped, so its observers see the
        // destroy; a later onCreate starts on a fresh registry.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        lifecycleRegistry = null;
        super.onStop();
    }

    
    @Override
    public final void setContentView(int resid) {
        initViewTreeOwners();
        super.setContentView(resid);
    }

    
    @Override
    public final void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        initViewTreeOwners();
        super.setContentView(view);
    }

    
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(view, "view");
        initViewTreeOwners();
        super.setContentView(view, layoutParams);
    }

    /**
     * Runs Dialog's own back handling on the given dialog, bypassing this class's override that
     * forwards to the dispatcher.
     */
    public static void invokeOnBackPressed(ComponentDialog el) {
        Intrinsics.checkNotNullParameter(el, "");
        el.super$onBackPressed();
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
