/*
 * Describes a rank badge as a drawable resource plus width, height and padding. It has two fixed
 * presets, SMALL and NORMAL, built from different drawables.
 */
package app.ranks;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.gardeza.zalnovio.net.R;

public final class PlayerRank {

    public PlayerRank(int res, int width, int height, int padding) {
        this.iconRes = res;
        this.badgeWidth = width;
        this.badgeHeight = height;
        this.badgePadding = padding;
    }

    public final int iconRes;
    public final int badgeWidth, badgeHeight, badgePadding;

    public static final Companion Companion = new Companion(null);

    /**
     * Arguments follow constructor order of width, height, then padding, so NORMAL below is 27
     * wide and 24 high.
     */
    public static final PlayerRank SMALL = new PlayerRank(
            R.drawable.im_player_ranks_small,
            15, 15, 15
    );

    public static final PlayerRank NORMAL = new PlayerRank(
            R.drawable.im_player_ranks_normal,
            27, 24, 26
    );

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
