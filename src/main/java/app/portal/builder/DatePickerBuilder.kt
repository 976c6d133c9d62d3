/*
 * Extends the icon button with a date value. init seeds today's date, sets the "edit" icon and
 * parses a "value" attribute in dd.MM.yyyy; an empty value marks no date with year = -1. onBind
 * writes the formatted date into the button's contentDescription, which also serves as the page's
 * value for this id. Clicking reads that description back, or the bind-time date, and opens
 * DatePickerDialogFragment with y/m/d arguments. A picked date is written back to the description
 * and, if onValueChanged is set, the page navigates to that link. The callback is held statically
 * only by a weak reference; the button's tag keeps it reachable while the dialog is open.
 */
package app.portal.builder

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import app.graphics.PageBuilder
import app.portal.widget.DatePickerDialogFragment
import com.fenbeza.portal.view.IconButton
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerBuilder(viewMaker: ViewMaker, parentViewBuilder: ContainerViewBuilder)
    : IconButtonBuilder(viewMaker, parentViewBuilder) {
    private var link: String? by StringAttr("onValueChanged") { it }

    private var year = 0

    /**
     * Zero-based, as Calendar uses it.
     */
    private var month = 0

    private var day = 0

    init {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DATE]
        onChange("icon", "edit")
        registerAttribute("value") {
            // Only year is marked with -1; month and day keep their earlier values.
            if (it.isEmpty()) {
                year = -1
            } else {
                try {
                    // A parse failure is rethrown as IllegalArgumentException carrying the raw
                    // value. A null result falls back to the current time.
                    val date = dateFormat.parse(it)
                    val tempCalendar = Calendar.getInstance()
                    tempCalendar.timeInMillis = (date ?: Date()).time
                    year = tempCalendar[Calendar.YEAR]
                    month = tempCalendar[Calendar.MONTH]
                    day = tempCalendar[Calendar.DATE]
                } catch (e: ParseException) {
                    throw IllegalArgumentException(it, e)
                }
            }
        }
    }

    override fun onBind() {
        super.onBind()
        val button = requireView() as IconButton
        // Only the date fields are set; the time of day stays at the current time.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        button.contentDescription = if (year == -1) "" else dateFormat.format(calendar.time)
        // with no value set, the picker opens on a fixed default date
        val y = if (year == -1) 2016 else year
        // Month 0 is January, so the default is 1 January 2016.
        val m = if (year == -1) 0 else month
        val d = if (year == -1) 1 else day
        val page = viewMaker.page
        val id = this.id
        // The supplier reads the description lazily, so it reflects dates picked after binding,
        // and "" when none is set.
        if (id != null) page.setValueSupplier(id) { button.contentDescription.toString() }
        button.setOnClickListener(DatePickerClickListener(button, page, link, y, m, d))
    }


    private class DatePickerClickListener(
            private val button: IconButton,
            private val page: PageBuilder,
            private val link: String?,
            private val year: Int,
            private val month: Int,
            private val day: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The activity is taken from the view's context or its base context; any other context
            // makes the cast throw.
            val activity = if (view.context is AppCompatActivity) view.context as AppCompatActivity else
                ((view.context as ContextWrapper).baseContext as AppCompatActivity)
            val listener = DatePickerListener(
                    button = button,
                    page = page,
                    link = link
            )
            // An empty or unparsable description yields null, and the dialog then opens on the
            // bind-time y/m/d.
            val chosen = try {
                dateFormat.parse(button.contentDescription?.toString().orEmpty())
            } catch (e: ParseException) {
                null
            }
            val calendar = Calendar.getInstance()
            if (chosen != null) calendar.time = chosen
            val args = Bundle().apply {
                putInt("y", if (chosen != null) calendar[Calendar.YEAR] else year)
                putInt("m", if (chosen != null) calendar[Calendar.MONTH] else month)
                putInt("d", if (chosen != null) calendar[Calendar.DAY_OF_MONTH] else day)
            }
            (DatePickerDialogFragment().also { it.arguments = args } as DatePickerDialogFragment).let {
                // Set before show so the fragment can find the callback as soon as it appears.
                DatePickerDialogFragment.listenerRef = WeakReference<DatePickerDialogFragment.DatePickerCallbacks>(listener)
                it.show(activity.supportFragmentManager, "datePicker")
            }
        }
    }


    private class DatePickerListener(
            private val button: IconButton,
            private val page: PageBuilder,
            private val link: String?
    ) : DatePickerDialogFragment.DatePickerCallbacks {
        init {
            // The tag holds the only strong reference; onCancel and onDateSet release it.
            button.tag = this
        }

        override fun onCancel(dialog: DialogInterface) {
            button.tag = null
        }

        override fun onDateSet(view: DatePicker, y: Int, m: Int, d: Int) {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, y)
                set(Calendar.MONTH, m)
                set(Calendar.DAY_OF_MONTH, d)
            }
            // The description is updated before navigating, so the value supplier already returns
            // the new date.
            button.contentDescription = dateFormat.format(calendar.time)
            button.tag = null
            if (link != null) page.navigate(link)
        }
    }

    companion object {
        /**
         * One formatter, with the default locale taken once, serves parsing, display and the
         * listener.
         */
        @SuppressLint("ConstantLocale")
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    }
}
