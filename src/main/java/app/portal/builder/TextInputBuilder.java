/*
 * Configures a text input component from string attributes and then builds its view on bind. Each
 * attribute has a registered setter that fills a field: free-text attributes pass through
 * MarkupParser, while enumerated ones map to gravity, input mode or IME action. onBind derives a
 * layout mode from which texts are present, inflates the matching header or footer layout into the
 * TextInput, and pushes the settings into the edit text. It also adds a password toggle, a
 * character counter and a label animator when needed. It uses two pieces of state in viewMaker:
 * the page, for restoring and supplying the value under the component's id, and the last bound
 * edit text, so that visible inputs are linked into a focus chain in bind order.
 */
package app.portal.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.Objects;

import app.graphics.PageBuilder;
import app.graphics.ViewExtensionsKt;
import app.graphics.MarkupParser;
import app.portal.widget.ActionClickListener;
import app.portal.widget.LabelAnimator;
import app.portal.widget.PasswordToggleFunction;
import app.portal.widget.TextInputFocusListener;

import com.gardeza.zalnovio.net.R;
import com.fenbeza.portal.view.AugmentedEditText;
import com.fenbeza.portal.view.CharCounter;
import com.fenbeza.portal.view.ColorableTextView;
import com.fenbeza.portal.view.Separator;
import com.fenbeza.portal.view.TextInput;

import kotlin.Unit;

public final class TextInputBuilder extends ComponentView {
    /**
     * Defaults to START and is converted to an absolute left or right gravity at bind time.
     */
    public int gravity;
    public TextInput.InputMode inputType;
    public String text;
    public String label;
    public String hint;
    public String error;
    public String augmentedPre;
    public String augmentedPost;
    /**
     * Stays null unless the "action" attribute names a known action, and is passed on unchanged to
     * the edit text.
     */
    public Integer imeAction;
    /**
     * Layout mode bits computed in onBind and copied to the view, which selects the inflated
     * layout.
     */
    public byte flags;
    /**
     * A value of 0 means no limit; with maxLength it decides whether the counter shows text.
     */
    public int minLength;
    public int maxLength;

    public TextInputBuilder(ViewMaker viewMaker, ContainerViewBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.portal_textinput);
        this.gravity = Gravity.START;
        this.inputType = TextInput.InputMode.TEXT;
        this.text = "";
        this.label = "";
        this.hint = "";
        this.error = "";
        this.augmentedPre = "";
        this.augmentedPost = "";
        // Every setter returns Unit so that the method reference fits the function type
        // registerAttribute expects.
        this.registerAttribute("text", TextInputBuilder.this::text);
        this.registerAttribute("textAlign", TextInputBuilder.this::textAlign);
        this.registerAttribute("inputMode", TextInputBuilder.this::inputMode);
        this.registerAttribute("minLength", TextInputBuilder.this::minLength);
        this.registerAttribute("maxLength", TextInputBuilder.this::maxLength);
        this.registerAttribute("label", TextInputBuilder.this::label);
        this.registerAttribute("hint", TextInputBuilder.this::hint);
        this.registerAttribute("error", TextInputBuilder.this::error);
        this.registerAttribute("augmPre", TextInputBuilder.this::augmPre);
        this.registerAttribute("augmPost", TextInputBuilder.this::augmPost);
        this.registerAttribute("action", TextInputBuilder.this::action);
    }

    private Unit text(String text) {
        // Markup in the value is processed once, here, and the result is stored as the field text.
        String text1 = MarkupParser.parse(text);
        this.text = text1;
        return Unit.INSTANCE;
    }

    private Unit textAlign(String textAlign) {
        // Any value other than right, left or center, such as "justify", throws
        // IllegalArgumentException.
        switch (textAlign) {
            case "right":
                this.gravity = Gravity.END;
                break;
            // Centered alignment falls back to start.
            case "left":
            case "center":
                this.gravity = (Gravity.START);
                break;
            default:
                throw new IllegalArgumentException(textAlign);
        }
        return Unit.INSTANCE;
    }

    private Unit inputMode(String inputMode) {
        TextInput.InputMode inputType;
        // The mode names are matched case-sensitively, so "Text" is rejected as unknown.
        switch (inputMode) {
            case "text":
                inputType = TextInput.InputMode.TEXT;
                break;
            case "float":
                inputType = TextInput.InputMode.FLOAT;
                break;
            case "password":
                inputType = TextInput.InputMode.PASSWORD;
                break;
            case "integer":
                inputType = TextInput.InputMode.INTEGER;
                break;
            default:
                throw new IllegalArgumentException(inputMode);
        }
        this.inputType = inputType;
        return Unit.INSTANCE;
    }

    private Unit minLength(String lengthStr) {
        // Values that are not numbers, such as "ten", throw NumberFormatException, and no range
        // check is made here.
        int length = Integer.parseInt(lengthStr);
        this.minLength = length;
        return Unit.INSTANCE;
    }

    private Unit maxLength(String lengthStr) {
        int length = Integer.parseInt(lengthStr);
        this.maxLength = length;
        return Unit.INSTANCE;
    }

    private Unit label(String label) {
        String text1 = MarkupParser.parse(label);
        this.label = text1;
        return Unit.INSTANCE;
    }

    private Unit hint(String hint) {
        String text1 = MarkupParser.parse(hint);
        this.hint = text1;
        return Unit.INSTANCE;
    }

    private Unit error(String error) {
        String text = MarkupParser.parse(error);
        this.error = text;
        return Unit.INSTANCE;
    }

    private Unit augmPre(String augmentedPre) {
        String text = MarkupParser.parse(augmentedPre);
        this.augmentedPre = text;
        return Unit.INSTANCE;
    }

    private Unit augmPost(String augmentedPost) {
        String text = MarkupParser.parse(augmentedPost);
        this.augmentedPost = text;
        return Unit.INSTANCE;
    }

    private Unit action(String action) {
        // Unknown actions leave the current one in place.
        switch (action) {
            case "go":
                this.imeAction = EditorInfo.IME_ACTION_GO;
                break;
            case "search":
                this.imeAction = EditorInfo.IME_ACTION_SEARCH;
                break;
            case "send":
                this.imeAction = EditorInfo.IME_ACTION_SEND;
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onBind() {
        // Binding stops with IllegalArgumentException before it touches any view when the width
        // value is -2.
        if ((this.spacing.width.value == -2)) {
            String message = ("Failed requirement.").toString();
            throw new IllegalArgumentException(message);
        }
        // Flag bits: 1 = input only, 2 = header with label, 4 = footer with error, hint or counter.
        if ((!this.label.isEmpty())) {
            this.flags = 2;
        }
        if ((!this.error.isEmpty() || !this.hint.isEmpty() || (this.maxLength != 0))) {
            this.flags |= 4;
        }
        if (this.flags == (byte) (0)) {
            this.flags = 1;
        }
        TextInput input = (TextInput) this.requireView();
        PageBuilder page = this.viewMaker.page;
        {
            // Only inputs with an id share their value with the page.
            String id = this.getId();
            if ((id != null)) {
                boolean isEmpty = this.text.isEmpty();
                // An empty non-password field is prefilled from the page value, and a null result
                // keeps the empty text; password fields are never prefilled.
                if ((isEmpty && this.inputType != TextInput.InputMode.PASSWORD)) {
                    String value = page.getValue(id);
                    this.text = value != null ? value : this.text;
                }
                // The supplier reads the live view, so the page gets whatever the user has typed
                // when it asks later.
                page.setValueSupplier(id, () -> input.getValue());
            }
        }
        input.flags = this.flags;
        // Config is an inner class of TextInput and must be created through this input instance.
        TextInput.Config config = input.new Config();
        config.label = (this.label);
        config.error = (this.error);
        config.hint = (this.hint);
        config.minLength = (this.minLength);
        config.maxLength = (this.maxLength);
        {
            String value = this.text;
            config.text = value;
        }
        {
            String augmPre = this.augmentedPre;
            String augmPost = this.augmentedPost;
            config.augmPre = (augmPre);
            config.augmPost = (augmPost);
        }
        config.gravity = (this.gravity);
        config.inputType = (this.inputType);
        config.action = (this.imeAction);
        // Only modes 1, 2, 4 and 6 get a layout, and each branch inflates its variant into the
        // input, sets modeSize, and looks up the label, error and counter views that variant
        // contains.
        byte mode = input.flags;
        if (mode == 1) {
            LayoutInflater.from(input.getContext())
                    .inflate(R.layout.portal_textinput_input_mod, input);
            input.modeSize = input.getResources()
                    .getDimensionPixelSize(R.dimen.textinput_input_mode);
        } else if (mode == 2) {
            LayoutInflater.from(input.getContext())
                    .inflate(R.layout.portal_textinput_header_mod, input);
            input.modeSize = input.getResources()
                    .getDimensionPixelSize(R.dimen.textinput_header_mode);
            input.labelView = (ColorableTextView) input.findViewById(R.id.portal_textinput_label);
        } else if (mode == 4) {
            LayoutInflater.from(input.getContext())
                    .inflate(R.layout.portal_textinput_footer_mod, input);
            input.modeSize = input.getResources()
                    .getDimensionPixelSize(R.dimen.textinput_footer_mode);
            input.errorView = (ColorableTextView) input.findViewById(R.id.portal_textinput_error);
            input.charCounter = (CharCounter) input.findViewById(R.id.portal_textinput_char_counter);
        } else if (mode == (byte) 6) {
            LayoutInflater.from(input.getContext())
                    .inflate(R.layout.portal_textinput_header_footer_mod, input);
            input.modeSize = input.getResources()
                    .getDimensionPixelSize(R.dimen.textinput_header_footer_mode);
            input.labelView = (ColorableTextView) input.findViewById(R.id.portal_textinput_label);
            input.errorView = (ColorableTextView) input.findViewById(R.id.portal_textinput_error);
            input.charCounter = (CharCounter) input.findViewById(R.id.portal_textinput_char_counter);
        }
        // These three views are looked up after the inflate, whatever the mode, so later steps can
        // use them.
        input.iconView = (AppCompatCheckBox) input.findViewById(R.id.portal_textinput_icon);
        input.separator = (Separator) input.findViewById(R.id.portal_textinput_separator);
        input.editText = (AugmentedEditText) input.findViewById(R.id.portal_textinput_edit_text);
        input.errorText = config.error;
        input.hintText = config.hint;
        input.getEditText().setAction(config.action);
        input.getEditText().setInputType(config.inputType.androidInputType);
        input.getEditText().setAugmentedText(config.text);
        input.getEditText().setAugmPre(config.augmPre);
        input.getEditText().setAugmPost(config.augmPost);
        // Layout direction 0 is left-to-right, so START becomes LEFT and END becomes RIGHT.
        input.getEditText().setGravity(androidx.core.view.GravityCompat.getAbsoluteGravity(config.gravity, 0));
        // The focus listener works from the config, not from the builder fields.
        input.getEditText().setOnFocusChangeListener(new TextInputFocusListener(config));
        // The TextInput itself acts as the text watcher for its edit text.
        input.getEditText().addTextChangedListener(input);
        if (config.inputType == TextInput.InputMode.PASSWORD) {
            // Password inputs get an eye toggle that shows or hides the text.
            Drawable eyeOn = config.getDrawable(R.drawable.eye_on);
            Drawable eyeOff = config.getDrawable(R.drawable.eye_off);
            AppCompatCheckBox toggle = input.iconView;
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first state that matches, and the empty state set matches
            // every state, so the checked entry must be added first; checked shows eye_off,
            // otherwise eye_on.
            states.addState(new int[]{android.R.attr.state_checked}, eyeOff);
            states.addState(new int[0], eyeOn);
            toggle.setButtonDrawable(states);
            input.iconView.setVisibility(View.VISIBLE);
            input.iconView.setOnClickListener(new ActionClickListener(new PasswordToggleFunction(input)));
            ViewGroup.MarginLayoutParams params = ViewExtensionsKt.getMarginLayoutParams(input.getEditText());
            int width = input.iconView.getLayoutParams().width;
            // The right margin is 5dp plus the toggle's width, so typed text stops before the eye
            // icon.
            params.rightMargin = ViewExtensionsKt.dpToPxInt(5) + width;
        }
        if (input.hasPart(TextInput.Part.FOOTER)) {
            CharCounter charCounter = input.charCounter;
            if ((charCounter != null)) {
                int minLength = config.minLength;
                // Both limits are copied to the counter before it is updated; with min and max
                // both 0 its text is cleared instead.
                int maxLength = charCounter.maxLength = config.maxLength;
                charCounter.minLength = minLength;
                if (maxLength <= 0 && minLength <= 0) {
                    charCounter.setText("");
                } else {
                    charCounter.updateText();
                }
            }
        }
        if (input.hasPart(TextInput.Part.HEADER)) {
            // Header modes always find the label view, so requireNonNull fails only if the
            // inflated layout lacks it.
            ColorableTextView labelView = Objects.requireNonNull(input.labelView);
            labelView.setText(config.label);
            AugmentedEditText editText = input.getEditText();
            input.labelAnimator = new LabelAnimator(labelView, editText);
            // An empty field starts with the label in its empty-state height, size and offset, set
            // directly rather than animated.
            if (config.text.isEmpty()) {
                // The animator starts in its empty-field state, using the hint height, the edit
                // text size and the edit text's top margin.
                LabelAnimator animator = Objects.requireNonNull(input.labelAnimator);
                animator.setLabelHeight(animator.hintHeight);
                float size = animator.editTextSize;
                ViewExtensionsKt.setTextSizePx(animator.label, size);
                animator.setLabelTopMargin(animator.editTopMargin);
            }
        }
        // Hidden inputs are left out of the focus chain.
        boolean isVisible = !(input.getVisibility() != View.VISIBLE);
        if (isVisible) {
            AugmentedEditText editText = input.getEditText();
            // Visible inputs need a focus recipient, and a null focusableChild throws
            // NullPointerException here.
            Objects.requireNonNull(this.viewMaker.focusableChild);
            editText.setFocusRecipient(this.viewMaker.focusableChild);
            AugmentedEditText previousEditText = this.viewMaker.editText;
            if ((previousEditText != null)) {
                // The previously bound input's next-focus target is this one; this input then
                // becomes the last, so focus order follows bind order.
                previousEditText.setNextFocusedView(editText);
            }
            this.viewMaker.editText = editText;
        }
    }
}
