/*
 * Shrinks a text view's measured width to its widest laid-out line plus the compound padding, so
 * wrapped text leaves no empty strip out to the full available width; the height stays as
 * measured.
 */
package app.emoji;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class WidthWrapTextView extends AppCompatTextView {

	public WidthWrapTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Layout layout = this.getLayout();
		if(layout != null) {
			float maxLineWidth = 0.0F;
			int lineCount = layout.getLineCount();
			if(lineCount > 0) {
				int line = 0;

				while(true) {
					// Every line is visited, and the widest one wins: line widths 120.4 and 98
					// give 120.4.
					if(layout.getLineWidth(line) > maxLineWidth) {
						maxLineWidth = layout.getLineWidth(line);
					}

					if(line == lineCount - 1) {
						break;
					}

					++line;
				}
			}

			// Adding 1 before truncating rounds a fractional width up, so 120.4 becomes 121 and
			// the last glyph is not cut off.
			int resolvedWidth = this.getCompoundPaddingLeft() + (int) (maxLineWidth + (float) 1);
			this.setMeasuredDimension(resolvedWidth + this.getCompoundPaddingRight(), this.getMeasuredHeight());
		}
	}
}
