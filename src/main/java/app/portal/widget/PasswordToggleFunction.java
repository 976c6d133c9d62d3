/*
 * Handles a click on a TextInput's password icon. It switches the edit field between password text
 * and input type 655360, keeps the icon's checked state in step, and leaves the cursor where it
 * was.
 */
package app.portal.widget;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenbeza.portal.view.TextInput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PasswordToggleFunction extends FunctionReferenceImpl implements Function0
{
	public PasswordToggleFunction(TextInput p1)
	{
		super(0, p1, TextInput.class, "onPasswordIconClick", "onPasswordIconClick()V", 0);
	}

	public Object invoke()
	{
		TextInput textInput = (TextInput) receiver;

		EditText editText = textInput.editText;

		if (editText == null) throw new NullPointerException();

		// Saved first because changing the input type can move the cursor; it is put back after
		// the switch.
		int selectionStart = editText.getSelectionStart();

		// Any other input type is left unchanged, but focus and cursor are still restored below.
		switch (editText.getInputType())
		{
			case InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD:
			{
				editText.setInputType(655360);

				CheckBox passwordIcon = textInput.iconView;

				// iconView is needed only when the type actually changes. If it is missing, the
				// type has already been switched when the NullPointerException is thrown.
				if (passwordIcon == null) throw new NullPointerException();

				passwordIcon.setChecked(true);

				break;
			}
			case 655360:
			{
				editText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);

				CheckBox passwordIcon = textInput.iconView;

				if (passwordIcon == null) throw new NullPointerException();

				passwordIcon.setChecked(false);

				break;
			}
		}

		editText.requestFocus();
		editText.setSelection(selectionStart);

		return Unit.INSTANCE;
	}
}
