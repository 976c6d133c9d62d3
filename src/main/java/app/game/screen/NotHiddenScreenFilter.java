/*
 * Predicate that keeps a GameScreenInfo only when its clearTop flag is false.
 * ScreenHistory.getScreens applies it after the type filter, so screens with clearTop set are left
 * out of that list.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class NotHiddenScreenFilter extends Lambda<Boolean> implements Function1<GameScreenInfo, Boolean> {
   public static final NotHiddenScreenFilter INSTANCE = new NotHiddenScreenFilter();

   public NotHiddenScreenFilter() {
      super(1);
   }

   @Override
   public Boolean invoke(@NotNull GameScreenInfo it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return !it.clearTop;
   }
}
