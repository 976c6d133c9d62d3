/*
 * A single shared cancel listener that forwards each cancel to whatever callbacks
 * DatePickerDialogFragment.listenerRef holds at that moment.
 */
package app.portal.widget;

import android.content.DialogInterface;

import app.portal.widget.DatePickerDialogFragment.DatePickerCallbacks;

import java.lang.ref.WeakReference;

public final class CancelForwarder implements DialogInterface.OnCancelListener
{
	public final static CancelForwarder INSTANCE = new CancelForwarder();

	private CancelForwarder()
	{
	}

	public final void onCancel(DialogInterface dialog)
	{
		WeakReference<DatePickerCallbacks> ref = DatePickerDialogFragment.listenerRef;
		// Nothing happens if no reference has been set or if its callbacks have already been
		// garbage collected.
		if (ref != null)
		{
			DialogInterface.OnCancelListener listener = ref.get();
			if (listener != null) listener.onCancel(dialog);
		}

	}
}
