/*
 * Turns a chip name into providers that each return a ChipDrawable copy showing one chip. A digit
 * in the name goes through indexMap to a sheet position. Each provider call copies the shared
 * template, rebuilds leftChip for that position when needed, and sizes the result.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import app.progress.ScaledClipDrawable;

public final class ChipDrawableFactory implements DefaultImageLoader.Generator {
    public final SparseIntArray indexMap;
    public final ChipDrawable chipDrawable;

    public ChipDrawableFactory(Context context) {
        // Maps the name digit to a sheet position. Digits 0 and 6 both map to position 0.
        SparseIntArray indexMap = new SparseIntArray();
        indexMap.put(0, 0);
        indexMap.put(1, 3);
        indexMap.put(2, 4);
        indexMap.put(3, 5);
        indexMap.put(4, 1);
        indexMap.put(5, 2);
        indexMap.put(6, 0);
        this.indexMap = indexMap;
        chipDrawable = new ChipDrawable(context);
    }

    /**
     * Characters that are not mapped digits get 0 from SparseIntArray.get. A name shorter than
     * five characters makes charAt throw StringIndexOutOfBoundsException.
     */
    @Override
    public DrawableProvider create(String name) {
        // The fifth character of the name is the chip digit.
        int chipIndex = indexMap.get(name.charAt(4) - '0');
        return new DrawableProvider() {
            @Override
            public Drawable createDrawable(int width, int height) {
                ChipDrawable drawable = new ChipDrawable(chipDrawable);
                // The copy inherits the template's chipIndex of 0, and that leftChip already shows
                // position 0, so only other positions rebuild it. For example, digit 3 maps to 5,
                // giving left = 5 * chipWidth and right = 6 * chipWidth.
                if (drawable.chipIndex != chipIndex) {
                    drawable.chipIndex = chipIndex;
                    int left = chipIndex * drawable.chipWidth;
                    int right = (chipIndex + 1) * drawable.chipWidth;
                    drawable.leftChip = new ScaledClipDrawable(drawable.chipSheet,
                            new Rect(left, 0, right, drawable.chipHeight));
                    // The new clip takes the copy's current bounds. The setBounds call below then
                    // passes the requested size to both clips.
                    drawable.leftChip.setBounds(drawable.getBounds());
                    drawable.invalidateSelf();
                }
                drawable.setBounds(0, 0, width, height);

                if (chipIndex == 0) {
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                }
                return drawable;
            }
        };
    }
}
