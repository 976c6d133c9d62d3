/*
 * Text view that shows a character count, either as "count/max" or as the bare count when a
 * minimum is set, and reports how the count relates to its limits. Limits of zero or less are not
 * applied.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.util.AttributeSet;

public final class CharCounter extends ColorableTextView {

    public final boolean isValid() {
        Number current = this.count;
        boolean result = false;
        if (current != null) {
            int it = current.intValue();
            int max = this.maxLength;
            // Returns true only when the count exceeds a positive maxLength, or is positive and
            // below minLength; with max 10, a count of 12 gives true and 5 gives false.
            if (1 > max || it <= max) {
                int min = this.minLength;
                if (1 > it || min <= it) {
                    return result;
                }
            }

            result = true;
        }

        return result;
    }

    public final boolean setCount(int charCount) {
        count = charCount;
        updateText();
        // Returns the opposite of isValid, so true means the count is within its limits.
        return isValid() ^ true;
    }

    public final void updateText() {
        Number current = this.count;

        if (current != null) {
            int it = current.intValue();
            if (this.maxLength > 0) {

                String text;
                if (this.minLength > 0) {
                    text = String.valueOf(it);
                }

                else {
                    // Without a minimum the text reads, for example, "7/140".
                    text = it + "/" + this.maxLength;
                }

                this.setText((CharSequence)text);
            }
        }
    }

    public int maxLength;
    public int minLength;
    public Integer count;

    public CharCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
