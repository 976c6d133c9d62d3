/*
 * Builds a colour filter as a zero-argument Kotlin function, so the shared INSTANCE can be handed
 * to LazyKt.lazy and its invoke runs once, on first access. The matrix starts as a pure
 * desaturation, then a second matrix holding the hue rotation and the alpha scale is
 * post-concatenated, so it acts on the already gray colours.
 */
package app.anim;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Desaturates, rotates the hue by 162 degrees and scales alpha to 40%.
public final class GrayscaleFilterFactory extends Lambda<ColorFilter> implements Function0<ColorFilter> {
    public static final GrayscaleFilterFactory INSTANCE = new GrayscaleFilterFactory();

    @Override
    public ColorFilter invoke() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0F);
        double halfTurnDegrees = 180.0F;
        // 162 / 180 * pi is 0.9 pi, about 2.827 rad, which gives cos about -0.951 and sin about
        // 0.309.
        double hueRadians = 162.0 / halfTurnDegrees * 3.141592653589793;
        float cosValue = (float) Math.cos(hueRadians);
        float sinValue = (float) Math.sin(hueRadians);
        float[] values = new float[25];
        float one = 1;
        float oneMinusLumR = one - 0.213F;
        // Entries are row-major: four rows (R, G, B, A) of five columns (R, G, B, A, offset). Each
        // colour row's coefficients add up to 1 for any angle, so a gray pixel keeps its level.
        values[0] = sinValue * -0.213F + (cosValue * oneMinusLumR + 0.213F);
        float greenBase = cosValue * -0.715F + 0.715F;
        values[1] = -0.715F * sinValue + greenBase;
        float blueBase = -0.072F * cosValue + 0.072F;
        float oneMinusLumB = one - 0.072F;
        values[2] = sinValue * oneMinusLumB + blueBase;
        values[3] = 0.0F;
        values[4] = 0.0F;
        float redBase = -0.213F * cosValue + 0.213F;
        values[5] = 0.143F * sinValue + redBase;
        values[6] = 0.14F * sinValue + ((one - 0.715F) * cosValue + 0.715F);
        values[7] = -0.283F * sinValue + blueBase;
        values[8] = 0.0F;
        values[9] = 0.0F;
        values[10] = -oneMinusLumR * sinValue + redBase;
        values[11] = 0.715F * sinValue + greenBase;
        values[12] = sinValue * 0.072F + (cosValue * oneMinusLumB + 0.072F);
        values[13] = 0.0F;
        values[14] = 0.0F;
        values[15] = 0.0F;
        values[16] = 0.0F;
        values[17] = 0.0F;
        // Index 18 is the alpha row's alpha column; the rest of that row and every colour row's
        // alpha and offset columns stay zero, so output alpha depends only on source alpha.
        values[18] = 0.4F;
        values[19] = 0.0F;
        values[20] = 0.0F;
        values[21] = 0.0F;
        values[22] = 0.0F;
        values[23] = 0.0F;
        values[24] = 1.0F;
        matrix.postConcat(new ColorMatrix(values));
        return new ColorMatrixColorFilter(matrix);
    }

    public GrayscaleFilterFactory() {
        super(0);
    }
}
