/*
 * Keeps game screens in step with the play service. The constructor looks the service up through
 * the switcher's context and registers this object for its play events. When a play is added, it
 * replaces the history screen of the match that names it as next play, or it is emitted as a new
 * screen. When a play is removed, its screen is selected if a tab already shows that game, and
 * emitted otherwise.
 */
package app.game.screen;

import kotlin.sequences.Sequence;
import app.platform.android.di.AppComponents;
import game.session.Match;
import app.screen.info.GameScreenInfo;
import app.zalnovio.state.MatchMode;
import app.game.service.PlayService;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;

public final class PlayEventListener implements PlayService.PlayListener {

	public final PlayService plays;
	public final ScreenSwitcher screenSwitcher;

	public PlayEventListener(ScreenSwitcher screenSwitcher) {
		this.screenSwitcher = screenSwitcher;

		app.flow.ServiceLocator appExtension = AppComponents.from(screenSwitcher.getContext());
		PlayService plays = appExtension.getPlayService();
		plays.playEvents.addListener(this);
		this.plays = plays;
	}

	@Override public void onPlayAdded(Match play) {
		// This is a linear scan that stops at the first match whose nextPlayId equals the new
		// matchId. For example, when play 7 arrives and a match with id 5 has nextPlayId 7, the
		// screen found by id 5 is replaced with play 7's info.
		Iterator<Match> iterator = plays.iterator();
		Match existing = null;
		while (iterator.hasNext()) {
			Match item = iterator.next();
			if (item.nextPlayId == play.matchId) {
				existing = item;
				break;
			}
		}

		GameScreenInfo info = new GameScreenInfo(
			play.matchId, play.getMatch().turnTime instanceof MatchMode, play.getMatch().spectating
		);
		if (existing == null) {
			this.screenSwitcher.emitScreen(info);
		} else {
			ScreenSwitcher switcher = this.screenSwitcher;
			switcher.replaceScreen(switcher.screenHistory.findById(existing.matchId), info);
		}
	}

	@Override public void onPlayRemoved(Match play) {
		GameScreenInfo info = new GameScreenInfo(
			play.matchId, play.getMatch().turnTime instanceof MatchMode, play.getMatch().spectating
		);
		long id = play.matchId;

		GameScreenInfo current;
		ScreenHistory history = this.screenSwitcher.screenHistory;
		// Only GameScreenInfo tabs survive the filter, so the cast below holds. The first tab with
		// the same game id decides between select and emit.
		Sequence filtered = (Sequence) SequencesKt.filter(history.screenSwitcher.getTabs().getScreens(), IsPlayInstanceFilter.INSTANCE);
		Iterator<Object> filteredIterator = filtered.iterator();
		GameScreenInfo match = null;
		while (filteredIterator.hasNext()) {
			GameScreenInfo it = (GameScreenInfo) filteredIterator.next();
			if (it.gameId == id) {
				match = it;
				break;
			}
		}
		current = match;

		if (current != null) {
			this.screenSwitcher.selectScreen(info);
		} else {
			this.screenSwitcher.emitScreen(info);
		}
	}
}
