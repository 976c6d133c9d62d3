/*
 * Maps a GameScreenInfo to its gameId as a boxed Long. ScreenHistory.iterator applies the shared
 * INSTANCE to the type-filtered tab screens, which turns them into a sequence of game ids.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class FrameIdMapper extends Lambda<Long> implements Function1<GameScreenInfo, Long> {
   public static final FrameIdMapper INSTANCE = new FrameIdMapper();

   public FrameIdMapper() {
      super(1);
   }

   @Override
   public Long invoke(@NotNull GameScreenInfo it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return it.gameId;
   }
}
