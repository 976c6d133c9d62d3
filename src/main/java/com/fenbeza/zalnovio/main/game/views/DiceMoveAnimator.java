package com.fenbeza.zalnovio.main.game.views;

import java.util.List;

import app.game.animation.FrameInterpolator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * What the dice of one throw share: the area they roll in, how many have stopped, the dice, what
 * runs when the last one stops, and the timing of the roll.
 */
public final class DiceMoveAnimator {
    public final DiceArea diceArea;
    public final Ref.IntRef completedCount;
    public final List<?> dice;
    public final Function0<Unit> onFinished;
    public final FrameInterpolator interpolator;

    public DiceMoveAnimator(DiceArea diceArea, Ref.IntRef completedCount, List<?> dice, Function0<Unit> onFinished, FrameInterpolator interpolator) {
        Intrinsics.checkNotNullParameter(diceArea, "diceArea");
        Intrinsics.checkNotNullParameter(completedCount, "completedCount");
        Intrinsics.checkNotNullParameter(dice, "dice");
        Intrinsics.checkNotNullParameter(onFinished, "onFinished");
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        this.diceArea = diceArea;
        this.completedCount = completedCount;
        this.dice = dice;
        this.onFinished = onFinished;
        this.interpolator = interpolator;
    }
}
