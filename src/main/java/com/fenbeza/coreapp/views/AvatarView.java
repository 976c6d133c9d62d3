/*
 * An image view that shows one avatar picture chosen by integer id from SCREEN_AVATARS, a static
 * table of drawable resource ids that must be filled before any instance is built. The companion
 * reads such a table from an array resource. setAvatar maps an id to a resource through the table
 * and displays it. Diameter, stroke width and size are only stored here.
 */
package com.fenbeza.coreapp.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gardeza.zalnovio.net.R;

import app.ranks.IntPair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AvatarView extends AppCompatImageView {
    /**
     * Shared by every instance; in layout preview the constructor replaces it with a single
     * placeholder entry.
     */
    public static Integer[] SCREEN_AVATARS;
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed at construction while avatarId is still 0, so it holds the table's first entry; later
     * setAvatar calls do not change it.
     */
    public final int avatarResId;
    public int avatarId;
    public int diameter;
    public int size;
    public int strokeWidth;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final Integer[] getResourceIds(Resources res, int arrayRes) {
            Intrinsics.checkNotNullParameter(res, "res");
            TypedArray array = res.obtainTypedArray(arrayRes);
            Intrinsics.checkNotNullExpressionValue(array, "res.obtainTypedArray(arrayRes)");
            // Entries that are not resource references come back as 0.
            int length = array.length();
            Integer[] resourceIds = new Integer[length];
            for (int index = 0; index < length; index++) {
                resourceIds[index] = array.getResourceId(index, 0);
            }
            // The TypedArray is released after copying, so it must not be read afterwards.
            array.recycle();
            return resourceIds;
        }
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        if (isInEditMode()) {
            Integer[] editModeAvatars = new Integer[1];
            for (int i = 0; i < 1; i++) {
                editModeAvatars[i] = R.drawable.player_avatar_0;
            }
            SCREEN_AVATARS = editModeAvatars;
        }
        int avatarIndex = this.avatarId;
        Integer[] avatars = SCREEN_AVATARS;
        // A table that was never assigned throws Kotlin's uninitialized-property exception. An
        // empty table passes this check but then throws ArrayIndexOutOfBoundsException at index 0
        // in the fallback branch.
        if (avatars == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SCREEN_AVATARS");
            throw null;
        } else if (avatarIndex < avatars.length) {
            Integer[] currentAvatars = SCREEN_AVATARS;
            if (currentAvatars == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SCREEN_AVATARS");
                throw null;
            }
            this.avatarResId = currentAvatars[avatarIndex].intValue();
        } else {
            Integer[] fallbackAvatars = SCREEN_AVATARS;
            if (fallbackAvatars == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SCREEN_AVATARS");
                throw null;
            }
            this.avatarResId = fallbackAvatars[0].intValue();
        }
    }

    public final void setMetrics(IntPair metrics) {
        Intrinsics.checkNotNullParameter(metrics, "metrics");

        // first is the diameter and second the stroke width; size is set separately.
        this.diameter = metrics.first;
        this.strokeWidth = metrics.second;
    }

    public int getAvatarResId() {
        // The current id's avatar, as ZalnovioAvatarView reads its own table; ids past the end fall
        // back to the first.
        return this.avatarId < SCREEN_AVATARS.length ? SCREEN_AVATARS[this.avatarId] : SCREEN_AVATARS[0];
    }

    public final int getAvatarId() {
        return this.avatarId;
    }

    public final void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public final int getDiameter() {
        return this.diameter;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public void setAvatar(int avatarId) {
        this.avatarId = avatarId;
        // Example: with a three-entry table, setAvatar(5) stores 5 but shows entry 0.
        setImageResource(getAvatarResId());
    }
    /** The avatar table read from an array resource, as LoadingUseExtFragment fills SCREEN_AVATARS. */
    public static Integer[] loadAvatars(Resources res, int arrayRes) {
        return Companion.getResourceIds(res, arrayRes);
    }
}
