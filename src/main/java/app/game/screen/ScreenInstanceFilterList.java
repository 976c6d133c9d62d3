/*
 * Type predicate for ScreenHistory.getScreens. It returns true only for GameScreenInfo objects and
 * false for null, which happens before NotHiddenScreenFilter reads clearTop.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScreenInstanceFilterList extends Lambda<Boolean> implements Function1<Object, Boolean> {
   public static final ScreenInstanceFilterList INSTANCE = new ScreenInstanceFilterList();

   public ScreenInstanceFilterList() {
      super(1);
   }

   @Override
   public Boolean invoke(Object it) {
      return it instanceof GameScreenInfo;
   }
}
