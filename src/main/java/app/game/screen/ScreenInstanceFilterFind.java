/*
 * Type predicate for ScreenHistory.findById. It returns true only for GameScreenInfo objects and
 * false for null, so the id search sees only game screens.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScreenInstanceFilterFind extends Lambda<Boolean> implements Function1<Object, Boolean> {
   public static final ScreenInstanceFilterFind INSTANCE = new ScreenInstanceFilterFind();

   public ScreenInstanceFilterFind() {
      super(1);
   }

   @Override
   public Boolean invoke(Object it) {
      return it instanceof GameScreenInfo;
   }
}
