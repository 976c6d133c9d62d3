/*
 * Applies a delivered icon drawable to a button: the icon is tinted with withColor, then drawn
 * inline before the label, set as the left drawable when the label is empty, or set above the text
 * with extra vertical padding when no label is wanted. The boolean and string arguments play no
 * part in placing the icon; the string is only null-checked.
 */
package app.portal.builder;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.Button;

import app.graphics.ViewExtensionsKt;
import app.progress.IconSpan;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonIconSetter extends Lambda<Unit> implements Function3<Boolean, String, Drawable, Unit> {
    public final Button button;
    public final CharSequence label;
    public final float labelSpacing;
    public final boolean withLabel;
    public final int withColor;

    public ButtonIconSetter(int withColor, boolean z, CharSequence charSequence, float f, Button button) {
        super(3);
        this.withColor = withColor;
        this.withLabel = z;
        this.label = charSequence;
        this.labelSpacing = f;
        this.button = button;
    }

    @Override
    public Unit invoke(Boolean bool, String str, Drawable drawable) {
        // The boxed overload unboxes the flag and forwards to the primitive overload, so a null
        // Boolean fails here.
        invoke(bool.booleanValue(), str, drawable);
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, String str, Drawable iconDrawable) {
        Intrinsics.checkParameterIsNotNull(str, "<anonymous parameter 1>");
        Intrinsics.checkParameterIsNotNull(iconDrawable, "iconDrawable");
        // SRC_IN keeps the icon's alpha shape but paints every visible pixel in withColor, so the
        // result is a single-colour icon.
        iconDrawable.setColorFilter(new PorterDuffColorFilter(this.withColor, PorterDuff.Mode.SRC_IN));
        if (this.withLabel) {
            // A label whose text is empty falls back to the plain left drawable instead of an
            // inline span.
            if (!(this.label.toString().length() == 0)) {
                // the "icon" placeholder text is replaced by the drawable through the span
                SpannableStringBuilder append = new SpannableStringBuilder("icon\t").append(this.label);
                // The span covers indexes 0 to 4, exactly the four placeholder characters, so the
                // tab and label after them stay as plain text; labelSpacing is handed to IconSpan.
                append.setSpan(new IconSpan(iconDrawable, 0.0f, this.labelSpacing, 2), 0, 4, 17);
                this.button.setText(append);
            } else {
                this.button.setCompoundDrawables(iconDrawable, null, null, null);
            }
        } else {
            // With no label the icon goes in the top slot, leaving the button icon-only.
            this.button.setCompoundDrawables(null, iconDrawable, null, null);
            Button button = this.button;
            int paddingLeft = button.getPaddingLeft();
            int dpToPxInt = ViewExtensionsKt.dpToPxInt(7);
            int topInset = ButtonBuilder.topInset;
            // Only vertical padding changes: for example, a topInset of 3 gives dpToPxInt(7) + 3
            // on both the top and the bottom, while the left and right padding are kept.
            button.setPadding(paddingLeft, dpToPxInt + topInset, this.button.getPaddingRight(), ViewExtensionsKt.dpToPxInt(7) + topInset);
        }
    }
}
