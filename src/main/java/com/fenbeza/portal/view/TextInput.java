package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import app.portal.builder.Colors;
import app.portal.widget.LabelAnimator;

/**
 * Portal text field: an edit text with an optional label above it and an error/hint line and a
 * character counter below it. TextInputBuilder picks the parts through flags (1 = input only,
 * 2 = header, 4 = footer) and inflates the matching layout into this frame.
 */
public final class TextInput extends FrameLayout implements TextWatcher {

    /** The edit text's input type for each markup inputMode. */
    public enum InputMode {
        TEXT(InputType.TYPE_CLASS_TEXT),
        FLOAT(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL),
        PASSWORD(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD),
        INTEGER(InputType.TYPE_CLASS_NUMBER);

        public final int androidInputType;

        InputMode(int androidInputType) {
            this.androidInputType = androidInputType;
        }
    }

    /** A part of the field, by its flag bit. */
    public enum Part {
        HEADER(2),
        FOOTER(4);

        public final int flag;

        Part(int flag) {
            this.flag = flag;
        }
    }

    /** Where a part sits, by its flag bit. */
    public enum Position {
        HEADER(2),
        FOOTER(4);

        public final int flag;

        Position(int flag) {
            this.flag = flag;
        }
    }

    /** The colour state of the label and separator. */
    public enum State {
        NORMAL("colSecText"),
        FOCUSED("colAccent"),
        ERROR("colAlert");

        public final String colorName;

        State(String colorName) {
            this.colorName = colorName;
        }
    }

    /** Holds the input it was made for; the focus listener reaches the field through it. */
    public class FocusOwner {
        public final TextInput textInput = TextInput.this;
    }

    /** The values read from markup, applied by TextInputBuilder. */
    public final class Config extends FocusOwner {
        public String label = "";
        public String error = "";
        public String hint = "";
        public int minLength;
        public int maxLength;
        public String text = "";
        public String augmPre = "";
        public String augmPost = "";
        public int gravity;
        public InputMode inputType = InputMode.TEXT;
        public Integer action;

        public Drawable getDrawable(int id) {
            return ContextCompat.getDrawable(getContext(), id);
        }
    }

    public byte flags;
    public int modeSize;
    public ColorableTextView labelView;
    public ColorableTextView errorView;
    public CharCounter charCounter;
    public AppCompatCheckBox iconView;
    public Separator separator;
    public View underlineView;
    public AugmentedEditText editText;
    public String errorText = "";
    public String hintText = "";
    public LabelAnimator labelAnimator;
    /** Set while the character count breaks a limit. */
    public boolean countError;

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        Colors.loadColors(context);
    }

    public AugmentedEditText getEditText() {
        if (editText == null) throw new NullPointerException();
        return editText;
    }

    /** The typed text without the prefix and suffix decoration. */
    public String getValue() {
        return getEditText().getRealText();
    }

    public boolean hasPart(Part part) {
        return (flags & part.flag) != 0;
    }

    public boolean isShown(Position position) {
        return (flags & position.flag) != 0;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean hasError() {
        return !errorText.isEmpty() || countError;
    }

    /**
     * Colours the label (and an underline, where a layout has one) for the state. The separator's
     * paints belong to its focus animation (TextInputFocusListener), so it is only redrawn.
     */
    public void setState(State state, Separator separator, ColorableTextView label, View underline) {
        int color = Colors.parseColor(state.colorName);
        if (label != null) label.setTextColor(color);
        if (separator != null) separator.invalidate();
        if (underline != null) underline.setBackgroundColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The footer shows the server's error, or else the hint.
        if (errorView != null) errorView.setText(errorText.isEmpty() ? hintText : errorText);
        if (hasError()) setState(State.ERROR, separator, labelView, underlineView);
        if (isDisabled()) getEditText().setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (charCounter == null || editText == null) return;
        boolean wasError = hasError();
        countError = !charCounter.setCount(editText.getRealLength());
        if (hasError() != wasError) {
            State state = hasError() ? State.ERROR : editText.hasFocus() ? State.FOCUSED : State.NORMAL;
            setState(state, separator, labelView, underlineView);
        }
    }
}
