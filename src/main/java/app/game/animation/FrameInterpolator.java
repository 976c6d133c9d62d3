/*
 * Maps animation time to progress along a 56-frame timeline in five phases: a decelerating lift to
 * 0.4, a linear move to 1.0, an overshoot to 1.02, a return to 1.0, then a hold at 1.0.
 */
package app.game.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import kotlin.ranges.IntRange;

public final class FrameInterpolator implements Interpolator {

    public final IntRange liftFrames = new IntRange(0, 11);
    public final IntRange moveFrames = new IntRange(12, 40);
    public final IntRange landFrames = new IntRange(41, 46);
    public final IntRange bounceFrames = new IntRange(47, 50);
    public final IntRange settleFrames = new IntRange(51, 55);
    public final DecelerateInterpolator decelerator = new DecelerateInterpolator();

    @Override
    public float getInterpolation(float time) {
        float normalized;
        // The frame index is time scaled by the last frame, 55, and truncated, so time 0.5 gives
        // frame 27, which is in the move phase. Any time whose frame falls outside 0..55, such as
        // 1.1, reaches the exception below.
        int frame = (int) (settleFrames.getLast() * time);
        if (liftFrames.contains(frame)) {
            float part = 0.4f;
            normalized = normalizedProgress(liftFrames, time);
            // Example: time 0.1 gives frame 5 and normalized 0.5, which decelerates to 0.75 and
            // scales to 0.3.
            return part * decelerator.getInterpolation(normalized);
        }
        if (moveFrames.contains(frame)) {
            normalized = normalizedProgress(moveFrames, time);
            return normalized * 0.6f + 0.4f;
        }
        if (landFrames.contains(frame)) {
            normalized = normalizedProgress(landFrames, time);
            return normalized * 0.02f + 1.0f;
        }
        if (bounceFrames.contains(frame)) {
            normalized = normalizedProgress(bounceFrames, time);
            return 1.02f - (0.02f * normalized);
        }
        if (settleFrames.contains(frame)) {
            return 1.0f;
        }
        throw new IllegalArgumentException("wrong frameIndex");
    }

    /**
     * Maps time onto 0..1 across the range's own bounds, each divided by 55. For the move range,
     * 12/55 to 40/55, time 0.5 gives about 0.55, so the move phase returns about 0.73.
     */
    public final float normalizedProgress(IntRange range, float time) {
        float start = ((float) range.getFirst()) / ((float) settleFrames.getLast());
        float end = ((float) range.getLast()) / ((float) settleFrames.getLast());
        return (time - start) / (end - start);
    }
}
