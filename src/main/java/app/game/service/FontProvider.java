/*
 * Maps a FontWeight and FontStyle pair to a bundled font resource and loads it as a Typeface.
 * initialize stores the context that loadFont uses, so it must run before any font is requested;
 * otherwise loadFont throws UninitializedPropertyAccessException. createTypeface switches on enum
 * ordinals and either loads a resource directly or, for one weight, falls back to the medium fonts
 * by calling itself.
 */
package app.game.service;

import android.content.Context;
import android.graphics.Typeface;

import com.gardeza.zalnovio.net.R;

import app.core2.Service;
import app.ui.FontStyle;
import app.ui.FontWeight;

import java.util.List;

public final class FontProvider implements app.core2.FontProvider {
    /**
     * Null until initialize runs, and every font load reads it.
     */
    public Context context;

    @Override
    public void initialize(Context context, List<? extends Service> parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "services");
        this.context = context;
    }

    @Override
    public String[] getServiceKeys() {
        return new String[0];
    }

    @Override
    public void complete() {
    }

    /**
     * ResourcesCompat.getFont returns null when the font can't be loaded. The checkNotNull call
     * then throws, so callers never receive null.
     */
    public final Typeface loadFont(int fontId) {
        Context context = this.context;
        Typeface typeface = null;
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        } else {
            typeface = androidx.core.content.res.ResourcesCompat.getFont(context, fontId);
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull((Object)typeface);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typeface, "ResourcesCompat.getFont(context, fontId)!!");
        return typeface;
    }

    @Override
    public Typeface createTypeface(FontWeight font, FontStyle fontStyle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(font, "font");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fontStyle, "fontStyle");
        // Matching is by ordinal, so reordering the constants of FontWeight or FontStyle changes
        // which font is returned. For most weights, style ordinals 0 and 1 give the upright font
        // and 2 and 3 the italic one. Weight ordinal 2 alone maps all four styles to distinct
        // fonts; for example, (2, 3) loads exo2_bold_italic.
        switch (font.ordinal()) {
            case 0: {
                switch (fontStyle.ordinal()) {
                    case 0:
                    case 1: {
                        return loadFont(R.font.exo2_thin);
                    }
                    case 2:
                    case 3: {
                        return loadFont(R.font.exo2_thin_italic);
                    }
                }
                break;
            } case 1: {
                switch (fontStyle.ordinal()) {
                    case 0:
                    case 1: {
                        return loadFont(R.font.exo2_light);
                    }
                    case 2:
                    case 3: {
                        return loadFont(R.font.exo2_light_italic);
                    }
                }
                break;
            } case 2: {
                switch (fontStyle.ordinal()) {
                    case 0: {
                        return loadFont(R.font.exo2_regular);
                    }
                    case 1: {
                        return loadFont(R.font.exo2_bold);
                    }
                    case 2: {
                        return loadFont(R.font.exo2_italic);
                    }
                    case 3: {
                        return loadFont(R.font.exo2_bold_italic);
                    }
                }
                break;
            } case 6: {
                switch (fontStyle.ordinal()) {
                    case 0:
                    case 1: {
                        return loadFont(R.font.exo2_black);
                    }
                    case 2:
                    case 3: {
                        return loadFont(R.font.exo2_black_italic);
                    }
                }
                break;
            } case 3:
            case 5: {
                // Weight ordinals 3 and 5 share the same medium fonts.
                switch (fontStyle.ordinal()) {
                    case 0:
                    case 1: {
                        return loadFont(R.font.exo2_medium);
                    }
                    case 2:
                    case 3: {
                        return loadFont(R.font.exo2_medium_italic);
                    }
                }
                break;
            } case 4: {
                // Style ordinal 1 here loads the same bold font as weight ordinal 2 with style 1.
                // For example, (4, 1) loads exo2_bold.
                switch (fontStyle.ordinal()) {
                    case 0: {
                        return loadFont(R.font.exo2_semibold);
                    }
                    case 1: {
                        return loadFont(R.font.exo2_bold);
                    }
                }
                // Other styles of this weight fall back to the medium fonts
                return createTypeface(FontWeight.MEDIUM, fontStyle);
            }
        }
        // Reached when a case breaks out with no matching style ordinal, or when the weight
        // ordinal has no case at all, for example weight ordinal 7. Weight ordinal 4 never gets
        // here, because it returns through the medium fallback.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
