/*
 * Function reference bound to a ScreenSwitcher that handles a tap on a tab's screen. Tapping the
 * tab already shown resets the current fragment. Tapping another tab asks the switcher to emit
 * that screen, unless TabManager's history already contains it. The untyped invoke casts its
 * argument to ScreenInfo and delegates to the typed invoke.
 */
package app.game.screen;

import app.screen2.FragmentHost;
import app.screen2.ScreenInfo;
import app.screen.task.TabManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TabClickHandler extends FunctionReferenceImpl implements Function1 {
   @Override
   public Object invoke(Object p1) {
      return invoke((ScreenInfo) p1);
   }

   public TabClickHandler(ScreenSwitcher screenSwitcher) {
      // Records the switcher as the receiver, which the typed invoke reads back and casts.
      super(1, screenSwitcher, ScreenSwitcher.class, "onTabClick", "onTabClick(Lcom/fenbeza/coreapp/screens/ScreenInfo;)V", 0);
   }

   public Unit invoke(@NotNull ScreenInfo p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      ScreenSwitcher screenSwitcher = (ScreenSwitcher) this.receiver;
      TabManager tabManager = screenSwitcher.tabs;
      if (tabManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tabs");
      }
      if (Intrinsics.areEqual(p1, tabManager.getCurrentScreen())) {
         FragmentHost fragmentHost = screenSwitcher.screenView;
         if (fragmentHost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenView");
         }
         // When the current tab is tapped again, the screen view must already have been set by
         // setActive, otherwise this throws.
         fragmentHost.getCurrentFragment().onScreenReset();
      } else {
         TabManager tabManager2 = screenSwitcher.tabs;
         if (tabManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
         }
         Intrinsics.checkParameterIsNotNull(p1, "screenInfo");
         // A screen already in the history is skipped, so no screen event is sent for it.
         if (!tabManager2.history.contains(p1)) {
            screenSwitcher.emitScreen(p1);
         }
      }
      return Unit.INSTANCE;
   }
}
