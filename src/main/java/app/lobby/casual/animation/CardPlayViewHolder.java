/*
 * Wraps one play button of a casual card. The constructor looks up the title, subtitle, icon, play
 * text and loading views once, bindItem fills them from a game mode holder, and setLoading swaps
 * the play label for a spinner. bindItem chooses text by holder type: a cash game shows its
 * formatted game id as a bet, and a match shows its match score as points. Either way, bindItem
 * ends by turning loading off.
 */
package app.lobby.casual.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.zalnovio.state.CashGameHolder;
import app.zalnovio.state.GameModeHolder;
import app.zalnovio.state.MatchModeHolder;
import app.zalnovio.state.ModeType;
import app.ui.CountFormatter;
import com.fenbeza.zalnovio.main.lobby.views.TileModeIconView;
import com.gardeza.zalnovio.net.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import ui.loading.LoadingSpinnerDrawable;

public final class CardPlayViewHolder {
    @NotNull
    public final AppCompatImageView loadingView;
    @NotNull
    public final ViewGroup root;
    @NotNull
    public final TextView subtitleView;
    @NotNull
    public final TextView titleView;
    @NotNull
    public final TextView playText;
    @NotNull
    public final TileModeIconView iconView;

    /**
     * Each lookup must find its view under root; a missing id makes the not-null check throw here,
     * during construction, rather than later.
     */
    public CardPlayViewHolder(@NotNull ViewGroup root2) {
        Intrinsics.checkNotNullParameter(root2, "root");
        this.root = root2;
        View findViewById = root2.findViewById(R.id.casual_card_play_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = this.root.findViewById(R.id.casual_card_play_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(id)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = this.root.findViewById(R.id.casual_card_play_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(id)");
        this.iconView = (TileModeIconView) findViewById3;
        View findViewById4 = this.root.findViewById(R.id.casual_card_play_text);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(id)");
        this.playText = (TextView) findViewById4;
        View findViewById5 = this.root.findViewById(R.id.casual_card_play_loading);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(id)");
        this.loadingView = (AppCompatImageView) findViewById5;
    }

    public final void bindItem(@NotNull GameModeHolder item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // A holder of any other type leaves title, subtitle and icon as they were, and only the
        // play text and loading state are updated.
        if (item instanceof CashGameHolder) {
            this.titleView.setText(R.string.lobby_card_single);
            TextView textView = this.subtitleView;
            Context context = this.root.getContext();
            Object[] objArr = new Object[1];
            // The formatted game id is the only format argument given to lobby_card_bet.
            objArr[0] = CountFormatter.format(((CashGameHolder) item).gameMode.gameId);
            textView.setText(context.getString(R.string.lobby_card_bet, objArr));
            this.iconView.setMode(((CashGameHolder) item).gameMode.type, ModeType.CASH_GAME);
        } else if (item instanceof MatchModeHolder) {
            this.titleView.setText(R.string.lobby_card_match);
            TextView textView2 = this.subtitleView;
            Context context2 = this.root.getContext();
            Object[] objArr2 = new Object[1];
            objArr2[0] = ((MatchModeHolder) item).matchMode.matchScore;
            textView2.setText(context2.getString(R.string.lobby_card_points, objArr2));
            this.iconView.setMode(((MatchModeHolder) item).matchMode.type, ModeType.MATCH);
        }
        // Shows the plain play label when matchLength is 0 or less, or when isCrawford is set; for
        // example matchLength 5 with isCrawford false gives the play-now label.
        if (item.matchLength <= 0 || item.isCrawford) {
            this.playText.setText(R.string.lobby_card_play);
        } else {
            this.playText.setText(R.string.lobby_card_play_now);
        }
        // Rebinding always clears a spinner left from an earlier loading state.
        setLoading(false);
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            AppCompatImageView appCompatImageView = this.loadingView;
            Context context = this.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            // A new spinner drawable is made each time loading turns on; turning loading off drops
            // it by setting null.
            appCompatImageView.setImageDrawable(new LoadingSpinnerDrawable(context));
        } else {
            this.loadingView.setImageDrawable(null);
        }
        // 4 is View.INVISIBLE and 0 is View.VISIBLE; the spinner and the play text swap
        // visibility, and invisible views keep their layout space, so the button does not resize.
        int attr = 4;
        this.loadingView.setVisibility(loading ? 0 : 4);
        TextView textView = this.playText;
        if (!loading) {
            attr = 0;
        }
        textView.setVisibility(attr);
        // Dims the whole button to half opacity while loading.
        this.root.setAlpha(loading ? 0.5f : 1.0f);
    }
}
