/*
 * A plain view whose only behaviour is its background: a MultiPathDrawable built once in the
 * constructor from a resource colour, the theme colour named colSecText and an 8 dp radius.
 */
package com.fenbeza.coreapp.pm.main.portal;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;
import app.emoji.shape.MultiPathDrawable;
import app.graphics.ViewExtensionsKt;
import app.portal.builder.Colors;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class PortalPmSlopeView extends View {
    public int radius;

    public PortalPmSlopeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // 8 dp is converted to whole pixels at construction; changing the field later does not
        // rebuild the background, which already received the value.
        this.radius = ViewExtensionsKt.getDpToPxInt(8);
        ContextUtilsKt.getColorContext(context);
        MultiPathDrawable background = new MultiPathDrawable(ContextCompat.getColor(context, R.color.portal_title_bg), Colors.INSTANCE.parseColor("colSecText"), 0, this.radius, 0);
        // setBackground exists only from API 16, so older devices use the deprecated equivalent.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }
}
