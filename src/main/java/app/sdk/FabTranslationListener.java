/*
 * Callback holding a BottomAppBar and a slot index. When its a method receives a
 * FloatingActionButton, it sets the button's X translation to the bar's j result for that slot. It
 * then passes n a further callback, with true, whose b override only reads the bar and its static
 * j.
 */
package app.sdk;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int slotIndex;

    public FabTranslationListener(BottomAppBar bottomAppBar, int slotIndex) {
        this.bar = bottomAppBar;
        this.slotIndex = slotIndex;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
    public final void a(FloatingActionButton floatingActionButton) {
        floatingActionButton.setTranslationX(this.bar.j(this.slotIndex));
        floatingActionButton.n(new FloatingActionButton.a() {
            @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a
            public final void b() {
                BottomAppBar bottomAppBar = FabTranslationListener.this.bar;
                int barConstant = BottomAppBar.j;
                bottomAppBar.getClass();
            }
        }, true);
    }
}
