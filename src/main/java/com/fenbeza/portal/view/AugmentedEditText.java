/*
 * Edit text that shows a prefix and suffix around its value while unfocused, shows the bare value
 * while being edited, and chains focus to a next field or an action button. realText holds the
 * undecorated text: onTextChanged updates it except while applyAugmentation writes the decorated
 * string under the updatingText guard. Gaining focus picks the IME action, strips the decoration
 * and puts the cursor at the end; losing focus decorates again. Enter presses and editor actions
 * both go through onEditorAction, which moves focus to nextView or focusRecipient and may click
 * actionButton.
 */
package com.fenbeza.portal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.gardeza.zalnovio.net.R;

import app.anim.config.ContextUtilsKt;

import androidx.core.view.ViewCompat;

public final class AugmentedEditText extends AppCompatEditText {

    /**
     * Set in the constructor to 268435456, EditorInfo.IME_FLAG_NO_ENTER_ACTION; onFocusChanged ORs
     * it into the IME options and dispatchKeyEvent XORs it back out.
     */
    public final int noEnterActionFlag;
    public AugmentedEditText nextView;
    public View focusRecipient;
    public Integer actionId;
    public Button actionButton;
    /**
     * Cleared on each focus change, so only the first selection change afterwards records
     * cursorPosition.
     */
    public boolean selectionAdjusted;
    /**
     * True only while applyAugmentation sets the decorated text, which keeps onTextChanged from
     * storing the prefix and suffix in realText.
     */
    public boolean updatingText;
    public boolean augmented;
    public String realText;
    /**
     * Index into realText, not into the displayed decorated text.
     */
    public int cursorPosition;
    public String suffix;
    public String prefix;

    public final View getFocusRecipient() {
        return focusRecipient;
    }

    public final void setFocusRecipient(View recipient) {
        this.focusRecipient = recipient;
    }

    public final AugmentedEditText getNextFocusedView() {
        return this.nextView;
    }

    public final void setNextFocusedView(AugmentedEditText nextView) {
        this.nextView = nextView;
    }
    public final boolean getHasAugmentation() {
        CharSequence prefixValue = prefix;
        boolean z = false;
        // True when either the prefix or the suffix is non-empty; null counts as empty.
        if (prefixValue == null || !(prefixValue.length() > 0)) {
            CharSequence suffixValue = suffix;
            if (suffixValue == null || !(suffixValue.length() > 0)) {
                return z;
            }
        }
        return true;
    }

    @SuppressLint({"SetTextI18n"})
    public final void applyAugmentation() {
        realText = String.valueOf(getText());
        // An empty value is left undecorated, so an empty field shows no prefix or suffix.
        if (getHasAugmentation() && (realText.length() > 0)) {
            updatingText = true;
            setText(prefix + realText + suffix);
            updatingText = false;
            augmented = true;
        }
    }

    public final void removeAugmentation() {
        if (getHasAugmentation()) {
            // This setText is not guarded, so onTextChanged stores realText back into realText
            // unchanged.
            setText(realText);
            augmented = false;
        }
    }

    @Override
    public void onEditorAction(int code) {
        // 5 is EditorInfo.IME_ACTION_NEXT; focus moves on only when the next view is attached to a window.
        if (code == 5) {
            AugmentedEditText nextEdit = nextView;
            if ((nextEdit != null) && ViewCompat.isAttachedToWindow(nextEdit)) {
                EditText nextEditText = nextView;
                if (nextEditText != null) {
                    nextEditText.requestFocus();
                }
            }
        }

        else {
            Integer actionIdValue = actionId;
            // A custom actionId triggers only when a button is set: the editor first finishes with
            // action 6 (done), then focus moves to focusRecipient, then the button is clicked.
            if ((actionIdValue != null) && code == actionIdValue.intValue() && actionButton != null) {
                super.onEditorAction(6);
                View focus = focusRecipient;
                if (focus != null) {
                    focus.requestFocus();
                }
                Button actionBtn = actionButton;
                actionBtn.performClick();
            }

            else {
                // Every other code, including done, closes with action 6 and hands focus to
                // focusRecipient if one is set.
                super.onEditorAction(6);
                View focus = focusRecipient;
                if (focus != null) {
                    focus.requestFocus();
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        // 66 is KEYCODE_ENTER and action 0 is ACTION_DOWN; Enter is consumed on both down and up,
        // but only the down press runs onEditorAction.
        if (event.getKeyCode() == 66) {
            if (event.getAction() == 0) {
                // XOR clears the no-enter flag set in onFocusChanged and leaves the chosen action
                // code; for example, options 268435461 give 5, which moves to the next field.
                int actionFlag = getImeOptions() ^ noEnterActionFlag;
                this.onEditorAction(actionFlag);
            }
        }

        else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocused) {
        selectionAdjusted = false;
        super.onFocusChanged(gainFocus, direction, previouslyFocused);
        int action;
        if (gainFocus) {
            action = noEnterActionFlag;
            AugmentedEditText nextEdit = nextView;
            View nextFocus;

            // Visibility 0 is VISIBLE; a hidden or detached next field falls through to the action
            // button or to done.
            if ((nextEdit != null) && ViewCompat.isAttachedToWindow(nextEdit) && (nextFocus = this.nextView) != null && nextFocus.getVisibility() == 0) {
                action |= 5;
            }

            else if (actionId != null) {
                Button actionBtn = actionButton;

                // The custom action is offered only while the button is attached; otherwise the
                // keyboard shows done (6).
                if ((actionBtn != null) && (ViewCompat.isAttachedToWindow(actionBtn))) {
                    Integer actionIdValue = actionId;
                    action |= actionIdValue.intValue();
                }

                else {
                    action |= 6;
                }
            }

            else {
                action |= 6;
            }

            setImeOptions(action);
            removeAugmentation();
            // After removeAugmentation the text is the bare value, so its length puts the cursor
            // at the end.
            setSelection(getRealLength());
        }

        else {
            applyAugmentation();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // While decorated, the touch is handled normally, the selection is then moved to
        // cursorPosition, and the event is always reported as consumed.
        if (getHasAugmentation() && augmented) {
            super.onTouchEvent(event);
            setSelection(cursorPosition);
            return true;
        }

        else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (getHasAugmentation() && augmented) {
            if (!selectionAdjusted) {
                String prefixValue = prefix;
                // Maps a displayed index to an index in realText: with prefix "$ " and realText
                // "150", selStart 3 gives 1, selStart 0 gives -2 and is clamped to 0, and selStart
                // 6 gives 4 and is clamped to 3.
                int adjustedIndex = selStart - prefixValue.length();
                int length = getRealLength();
                int clamped;
                if (adjustedIndex < 0) {
                    clamped = 0;
                }

                else {
                    clamped = adjustedIndex > length ? length : adjustedIndex;
                }

                cursorPosition = clamped;
                selectionAdjusted = true;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        int visibility = getVisibility();
        boolean result = false;
        // A field that is not visible passes the request on to nextView, so a chain of fields
        // skips hidden ones; with no nextView the request fails.
        if (visibility == 0) {
            result = super.requestFocus(direction, previouslyFocusedRect);
        }

        else {
            EditText nextEdit = nextView;
            if (nextEdit != null) {
                result = nextEdit.requestFocus();
            }
        }

        return result;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (!updatingText) {
            this.realText = text.toString();
        }
    }

    public final String getRealText() {
        String text = String.valueOf(getText());

        // Strips the decoration by length: "$ 150 kg" with prefix "$ " and suffix " kg" gives
        // substring(2, 5), which is "150".
        if (augmented) {
            String prefixValue = prefix;

            int start = prefixValue.length();
            int textLength = text.length();
            String suffixValue = suffix;

            int end = textLength - suffixValue.length();

            text = text.substring(start, end);
        }

        return text;
    }

    public final int getRealLength() {
        // Length of the stored value, whether or not the decoration is currently shown.
        return this.realText.length();
    }

    public final void setActionButton(Button button) {
        actionButton = button;
    }

    public final void setAction(Integer value) {
        actionId = value;
    }

    public final void setAugmentedText(String text) {
        // setText updates realText through onTextChanged before applyAugmentation decorates the
        // value.
        setText(text);
        applyAugmentation();
    }

    public final void setAugmPre(String text) {
        // The decoration is removed before the prefix changes, so the text is restored using the
        // old prefix and then redecorated with the new one; null keeps the current prefix.
        removeAugmentation();
        if (text != null) {
            prefix = text;
        }

        applyAugmentation();
    }

    public final void setAugmPost(String text) {
        removeAugmentation();
        if (text != null) {
            suffix = text;
        }

        applyAugmentation();
    }

    public AugmentedEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        this.suffix = "";
        this.prefix = "";
        this.realText = String.valueOf(getText());
        this.noEnterActionFlag = 268435456;
        ContextUtilsKt.ensureContext(context);
        // The text uses the primary text color with its alpha replaced by 221 out of 255.
        setTextColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.colPrimText), 221));
    }
}
