/*
 * Builds a progress bar component from markup attributes: progress, text, font size, text color
 * and opacity, and bar fill color. The setters only store parsed values in fields. Binding then
 * pushes them into the ProgressBar view in one pass, and the track is always drawn in colPrimText
 * at alpha 76.
 */
package app.portal.builder;

import app.graphics.MarkupParser;
import androidx.core.graphics.ColorUtils;
import com.fenbeza.portal.view.ProgressBar;
import com.gardeza.zalnovio.net.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarBuilder extends ComponentView {
    public int fontSize;
    /**
     * A percentage from 0 to 100, turned into an alpha byte at bind.
     */
    public int fgOpacity = 100;
    public String text = "";
    public int progress;
    public int bgColor;
    /**
     * fgColor tints only the text, while bgColor fills the bar.
     */
    public int fgColor;

    public ProgressBarBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_progressbar);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
        registerAttribute("progress", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Clamp the progress to 0..100.
                int value = Integer.parseInt(it);
                // e.g. "150" stores 100 and "-3" stores 0; non-numeric text throws
                // NumberFormatException.
                if (value < 0) {
                    value = 0;
                } else if (value > 100) {
                    value = 100;
                }
                ProgressBarBuilder.this.progress = value;
                return Unit.INSTANCE;
            }
        });
        registerAttribute("bgColor", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProgressBarBuilder.this.bgColor = Colors.INSTANCE.parseColor(it);
                return Unit.INSTANCE;
            }
        });
        registerAttribute("fgColor", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProgressBarBuilder.this.fgColor = Colors.INSTANCE.parseColor(it);
                return Unit.INSTANCE;
            }
        });
        registerAttribute("text", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProgressBarBuilder.this.text = MarkupParser.Companion.parse(it);
                return Unit.INSTANCE;
            }
        });
        registerAttribute("bgOpacity", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Parsed but not used.
                Integer.parseInt(it);
                return Unit.INSTANCE;
            }
        });
        registerAttribute("fgOpacity", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Not clamped: a value above 100 gives an alpha above 255 at bind, which
                // ColorUtils.setAlphaComponent rejects with IllegalArgumentException.
                ProgressBarBuilder.this.fgOpacity = Integer.parseInt(it);
                return Unit.INSTANCE;
            }
        });
        registerAttribute("fontSize", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProgressBarBuilder.this.fontSize = Integer.parseInt(it);
                return Unit.INSTANCE;
            }
        });
        // These defaults are parsed when the builder is constructed, so Colors.loadColors must
        // have run first or they come out as 0; the bgColor and fgColor attributes replace them
        // when set.
        Colors colors = Colors.INSTANCE;
        this.fgColor = colors.parseColor("colSecText");
        this.bgColor = colors.parseColor("colAccent2Mid");
    }

    @Override
    public void onBind() {
        ProgressBar progressBar = (ProgressBar) requireView();
        int i = this.fontSize;
        // A font size of 0 keeps the size from the layout.
        if (i != 0) {
            progressBar.setTextSize(i);
        }
        progressBar.setText(this.text);
        // Alpha is fgOpacity * 255 / 100 in integer math, e.g. 50 gives 127 and 100 gives 255.
        progressBar.setTextColor(ColorUtils.setAlphaComponent(this.fgColor, (this.fgOpacity * 255) / 100));
        int bgColor = this.bgColor;
        int fgColor = Colors.INSTANCE.parseColorWithAlpha("colPrimText", 76);
        ProgressBar.BarDrawable drawable = progressBar.drawable;
        drawable.fillPaint.setColor(bgColor);
        drawable.trackPaint.setColor(fgColor);
        // Changing Paint colors does not redraw by itself, so the drawable is invalidated
        // explicitly.
        drawable.invalidateSelf();
        progressBar.setProgress(this.progress);
    }
}
