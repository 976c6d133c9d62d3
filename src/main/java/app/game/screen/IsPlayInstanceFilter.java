/*
 * Stateless predicate over any object that passes only GameScreenInfo instances, so a sequence of
 * screens can be narrowed before game-specific fields such as the game id are read.
 */
package app.game.screen;

import app.screen.info.GameScreenInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsPlayInstanceFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {

	public static final IsPlayInstanceFilter INSTANCE = new IsPlayInstanceFilter();

	public IsPlayInstanceFilter() {
		super(1);
	}

	@Override public Boolean invoke(Object it) {
		return it instanceof GameScreenInfo;
	}
}
