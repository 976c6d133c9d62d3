/*
 * Lists the places a casual card can show, each carrying a logo drawable, a background drawable
 * and a colour resource id. The constructor takes them in the order logo, background, colour,
 * which differs from the order the fields are declared in, so a new constant must follow the
 * constructor's order.
 */
package app.lobby.casual.animation;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CardPlace {
    DUBAI(R.drawable.lobby_card_dubai_logo, R.drawable.lobby_card_dubai_bg, R.color.lobby_card_place_dubai),
    LAS_VEGAS(R.drawable.lobby_card_vegas_logo, R.drawable.lobby_card_vegas_bg, R.color.lobby_card_place_las_vegas),
    PARIS(R.drawable.lobby_card_paris_logo, R.drawable.lobby_card_paris_bg, R.color.lobby_card_place_paris),
    TOKYO(R.drawable.lobby_card_tokyo_logo, R.drawable.lobby_card_tokyo_bg, R.color.lobby_card_place_tokyo),
    MACAU(R.drawable.lobby_card_macau_logo, R.drawable.lobby_card_macau_bg, R.color.lobby_card_place_macau),
    RIO_DE_JANEIRO(R.drawable.lobby_card_rio_logo, R.drawable.lobby_card_rio_bg, R.color.lobby_card_place_rio);

    public static final Companion Companion = new Companion(null);
    /**
     * All three fields hold resource ids taken from R and set once by the constructor.
     */
    public final int backgroundRes;
    public final int colorRes;
    public final int logoRes;

    static {
        values();
    }

    CardPlace(@DrawableRes int logoRes2, @DrawableRes int backgroundRes2, @ColorRes int colorRes2) {
        this.logoRes = logoRes2;
        this.backgroundRes = backgroundRes2;
        this.colorRes = colorRes2;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
