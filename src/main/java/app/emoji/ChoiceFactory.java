/*
 * Lets a picker get a fixed set of labelled choices and build a view for each of them.
 */
package app.emoji;

import android.content.Context;
import android.view.View;

public interface ChoiceFactory<E extends ChoiceFactory.Choice> {

	E[] createChoices();

	View createView(Context context, E choice);

	interface Choice {
		String getLabel();
	}
}
