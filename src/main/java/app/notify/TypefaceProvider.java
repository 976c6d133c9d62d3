/*
 * Adapts a FontProvider to the graphics typeface interface: each weight and style request, once
 * both are checked for null, goes straight to createTypeface.
 */
package app.notify;

import android.graphics.Typeface;

import app.core2.FontProvider;
import app.ui.FontStyle;
import app.ui.FontWeight;

import kotlin.jvm.internal.Intrinsics;

public final class TypefaceProvider implements app.graphics.TypefaceProvider {
	public final FontProvider fontManager;

	public TypefaceProvider(FontProvider fontManager) {
		this.fontManager = fontManager;
	}

	@Override
	public Typeface getTypeface(FontWeight font, FontStyle fontStyle) {
		Intrinsics.checkNotNullParameter(font, "font");
		Intrinsics.checkNotNullParameter(fontStyle, "fontStyle");
		return this.fontManager.createTypeface(font, fontStyle);
	}
}
