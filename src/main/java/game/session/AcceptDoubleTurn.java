package game.session;

import app.zalnovio.state.TurnTime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Описывает изменение стейта удвоителя
 * @param acceptDouble Показывает, можно ли удвоить игру
 * @param playerBot Игрок бот
 * @param acceptdoubleValueText Текст с действием принять удвоение
 * @param redoubleValueText Текст с действием повторного удвоения
 * */
public final class AcceptDoubleTurn extends TurnState {
    public final boolean acceptDouble;

    /**
     * Only acceptDouble is kept. playerBot is unused, and the two texts are checked for non-null
     * and then dropped.
     */
    public AcceptDoubleTurn(boolean acceptDouble, boolean playerBot, String acceptdoubleValueText,
                            String redoubleValueText, TurnTime turnTime) {
        super(turnTime, null);
        Intrinsics.checkNotNullParameter(acceptdoubleValueText, "acceptdoubleValueText");
        Intrinsics.checkNotNullParameter(redoubleValueText, "redoubleValueText");
        Intrinsics.checkNotNullParameter(turnTime, "turnTime");
        this.acceptDouble = acceptDouble;
    }
}
