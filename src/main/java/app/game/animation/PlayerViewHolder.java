/*
 * Holds one player panel's views, finds them once by id, and fills them from a MatchSnapshot. The
 * constructor also sizes the status view for the board layout in use. The 1080 board gets normal
 * metrics; any other board gets small metrics scaled down to three quarters. bind and update both
 * refresh the name, avatar, status and color chip.
 */
package app.game.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.anim.config.ContextUtilsKt;
import app.graphics.ViewExtensionsKt;
import app.ranks.PlayerRank;
import com.fenbeza.zalnovio.main.game.views.ZalnovioAvatarView;
import com.fenbeza.coreapp.views.PlayerStatusView;
import com.gardeza.zalnovio.net.R;
import game.session.MatchSnapshot;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerViewHolder {
    public final ViewGroup root;
    public final ZalnovioAvatarView avatar;
    public final ImageView chip;
    public final PlayerStatusView status;
    public final TextView username;

    /**
     * Each lookup is checked, so a layout missing any of the four ids throws here instead of
     * failing later.
     */
    public PlayerViewHolder(ViewGroup root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        View findViewById = root.findViewById(R.id.player_avatar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.avatar = (ZalnovioAvatarView) findViewById;
        View findViewById2 = root.findViewById(R.id.player_username);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(id)");
        this.username = (TextView) findViewById2;
        View findViewById3 = root.findViewById(R.id.player_status);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(id)");
        this.status = (PlayerStatusView) findViewById3;
        View findViewById4 = root.findViewById(R.id.player_chip);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(id)");
        this.chip = (ImageView) findViewById4;
        Context context = root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "root.context.resources");
        ContextUtilsKt.dimenResources(resources);
        // Full-size status metrics only when the board uses the 1080 layout
        PlayerRank rank = resources.getDimensionPixelSize(R.dimen.board_height)
                == resources.getDimensionPixelSize(R.dimen.board_height_1080) ? PlayerRank.NORMAL : PlayerRank.SMALL;
        this.status.setMetrics(rank);
        if (Intrinsics.areEqual(rank, PlayerRank.SMALL)) {
            // 3000 as a measure spec has no mode bits, which MeasureSpec reads as UNSPECIFIED, so
            // the view takes its natural size; the measured size is needed now because layout has
            // not run yet.
            this.status.measure(3000, 3000);
            PlayerStatusView playerStatusView = this.status;
            // Pivot at the bottom-right corner, so the 0.75 scale shrinks the view toward that
            // corner.
            playerStatusView.setPivotX((float) playerStatusView.getMeasuredWidth());
            PlayerStatusView playerStatusView2 = this.status;
            playerStatusView2.setPivotY((float) playerStatusView2.getMeasuredHeight());
            this.status.setScaleX(0.75f);
            this.status.setScaleY(0.75f);
        }
    }

    public final void bind(MatchSnapshot matchSnapshot) {
        Intrinsics.checkNotNullParameter(matchSnapshot, "player");
        this.username.setText(matchSnapshot.name);
        this.avatar.setAvatar(matchSnapshot.count);
        this.status.setStatus(matchSnapshot.info);
        Context context = this.chip.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "chip.context");
        ContextUtilsKt.drawableContext(context);
        // White chip when enabled is true, black otherwise.
        Drawable drawable = ViewExtensionsKt.getDrawable(context, matchSnapshot.enabled ? R.drawable.board_playercolor_w : R.drawable.board_playercolor_b);
        ViewGroup.LayoutParams layoutParams = this.chip.getLayoutParams();
        // The chip is 1.3 times the drawable's intrinsic size, truncated: a 40 x 40 px drawable
        // gives 52 x 52.
        float f = 1.3f * 1.0f;
        layoutParams.width = (int) ((((float) drawable.getIntrinsicWidth()) * f) / ((float) 1));
        layoutParams.height = (int) ((f * ((float) drawable.getIntrinsicHeight())) / ((float) 1));
        // requestLayout is needed because the layout params object was changed in place.
        this.chip.requestLayout();
        this.chip.setImageDrawable(drawable);
    }

    public final void update(MatchSnapshot matchSnapshot) {
        // Same as bind, so each update rebuilds every field, including the chip drawable.
        bind(matchSnapshot);
    }
}
