/*
 * Read-only views over the screens held by the switcher's TabManager, computed again on every call
 * and never cached. Each method first narrows the tab screens to GameScreenInfo instances.
 * getScreens then drops clearTop screens, iterator yields only the game ids, and findById returns
 * the first screen whose id matches.
 */
package app.game.screen;

import kotlin.sequences.Sequence;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ScreenHistory implements Iterable<Long> {
   public final ScreenSwitcher screenSwitcher;

   @NotNull
   public final List<GameScreenInfo> getScreens() {
      // Builds a new list on each call. ScreenSwitcher.removeItem checks whether its size is
      // exactly 2.
      return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filter((Sequence) kotlin.sequences.SequencesKt.filter(this.screenSwitcher.getTabs().getScreens(), ScreenInstanceFilterList.INSTANCE), NotHiddenScreenFilter.INSTANCE));
   }

   @NotNull
   @Override
   public Iterator<Long> iterator() {
      // The filter and map are lazy sequence steps, so they run as the caller advances the
      // returned iterator.
      Sequence gameIds = (Sequence) kotlin.sequences.SequencesKt.map((Sequence) kotlin.sequences.SequencesKt.filter(this.screenSwitcher.getTabs().getScreens(), ScreenInstanceFilterIterator.INSTANCE), FrameIdMapper.INSTANCE);
      return gameIds.iterator();
   }

   @NotNull
   public final GameScreenInfo findById(long gameId) {
      Sequence gameScreens = (Sequence) kotlin.sequences.SequencesKt.filter(this.screenSwitcher.getTabs().getScreens(), ScreenInstanceFilterFind.INSTANCE);
      Iterator iterator = gameScreens.iterator();
      while (iterator.hasNext()) {
         GameScreenInfo element = (GameScreenInfo) iterator.next();
         if (element.gameId == gameId) {
            return element;
         }
      }

      // Reached when no game screen carries the id, which includes the case where the tabs hold no
      // game screens at all.
      throw new NoSuchElementException("Sequence contains no element matching the predicate.");
   }

   public ScreenHistory(@NotNull ScreenSwitcher screenSwitcher) {
      Intrinsics.checkParameterIsNotNull(screenSwitcher, "screenSwitcher");
      this.screenSwitcher = screenSwitcher;
   }
}
