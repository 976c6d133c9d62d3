/*
 * Type predicate for ScreenHistory.iterator. It returns true only for GameScreenInfo objects and
 * false for null, so FrameIdMapper is never handed another kind of screen.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScreenInstanceFilterIterator extends Lambda<Boolean> implements Function1<Object, Boolean> {
   public static final ScreenInstanceFilterIterator INSTANCE = new ScreenInstanceFilterIterator();

   public ScreenInstanceFilterIterator() {
      super(1);
   }

   @Override
   public Boolean invoke(Object it) {
      return it instanceof GameScreenInfo;
   }
}
