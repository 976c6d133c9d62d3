/*
 * Shows a themed DatePickerDialog built from the year, month and day in the fragment arguments.
 * The result goes to callbacks held in the static listenerRef. A picked date (through onDateSet)
 * and a cancel (through CancelForwarder) both read that same weak reference. So the caller must
 * set it before the dialog fires and keep its callbacks strongly reachable elsewhere; if the
 * reference is missing or collected, the event is dropped without notice.
 */
package app.portal.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gardeza.zalnovio.net.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
	/**
	 * Joins date-set and cancel handling so that one object can receive both outcomes of the
	 * dialog.
	 */
	public interface DatePickerCallbacks extends DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener {}

	/**
	 * Static, so one value serves every instance of this fragment. Being weak, it does not keep
	 * the callbacks alive.
	 */
	@Nullable
	public static WeakReference<DatePickerDialogFragment.DatePickerCallbacks> listenerRef;

	@NotNull
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
	{
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			Intrinsics.checkNotNullExpressionValue(arguments, "arguments ?: throw IllegalStateException()");
			// Keys y, m and d are read with getInt, which yields 0 for a missing key. m is passed
			// unchanged to DatePickerDialog, so it must already be zero-based.
			int year = arguments.getInt("y");
			int month = arguments.getInt("m");
			int day = arguments.getInt("d");

			FragmentActivity activity = getActivity();
			Intrinsics.checkNotNull(activity);
			Intrinsics.checkNotNullExpressionValue(activity, "activity!!");

			ContextWrapper context;

			// on these Samsung releases the picker gets resources that tolerate bad format conversions
			if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
			{
				context = new ResourcesContextWrapper(activity, activity);
			}
			else
			{
				context = activity;
			}

			DatePickerDialog dialog = new DatePickerDialog(
					context,
					R.style.MoPoPortal_Theme_DatePicker,
					this,
					year,
					month,
					day
			);

			dialog.setOnCancelListener(CancelForwarder.INSTANCE);

			return dialog;
		}
		else
		{
			// A fragment created without arguments cannot build its dialog and fails here.
			throw new IllegalStateException();
		}
	}

	public void onDateSet(@NotNull DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		Intrinsics.checkNotNullParameter(view, "view");

		WeakReference<DatePickerCallbacks> ref = listenerRef;
		if (ref != null)
		{
			DatePickerDialog.OnDateSetListener listener = ref.get();
			if (listener != null) listener.onDateSet(view, year, monthOfYear, dayOfMonth);
		}
	}

	public void onResume()
	{
		super.onResume();
		// Only below Lollipop: the dialog window gets a transparent background and the fragment
		// requests the no-title style.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			Dialog dialog = this.getDialog();
			if (dialog != null)
			{
				Window window = dialog.getWindow();
				if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			
			setStyle(STYLE_NO_TITLE, 0);
		}
	}
}
