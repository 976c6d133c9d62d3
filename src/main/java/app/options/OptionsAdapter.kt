/*
 * Feeds a RecyclerView with the visible options of one OptionCategory. The layout id doubles as
 * the view type: getItemViewType returns it, onCreateViewHolder inflates it and maps it to a
 * holder, and onBindViewHolder hands the option at the same visible position to that holder's
 * bind. Check rows write changes through a delayed runnable, combo rows write the picked index
 * into option.value, and the language row stores a locale and restarts the activity. The
 * category's onDataChanged callback is pointed at notifyDataSetChanged so the list redraws when
 * its data changes.
 */
package app.options

import android.annotation.SuppressLint
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.openUrl
import app.core.toSource
import app.graphics.MarkupParser
import app.graphics.OrderedPairList
import app.graphics.inflateChild
import app.graphics.setOnCheckedChanged
import app.locator.getServiceLocator
import app.model.CheckOption
import app.model.ComboOption
import app.settings.options.Language
import app.settings.options.Option
import app.settings.options.OptionCategory
import app.ui.StrictMap
import com.fenbeza.portal.view.Combobox
import com.gardeza.zalnovio.net.R

open class OptionsAdapter(val tab: OptionCategory) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract inner class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(option: Option)
    }
    
    inner class LanguageHolder(itemView: View) : OptionHolder(itemView) {
        val englishButton: RadioButton = itemView.findViewById(R.id.options_language_english)
        val russianButton: RadioButton = itemView.findViewById(R.id.options_language_russian)
        val polishButton: RadioButton = itemView.findViewById(R.id.options_language_poland)
        
        val warningBlock: View = itemView.findViewById(R.id.options_language_warn_block)
        val cancelButton: View = itemView.findViewById(R.id.options_language_cancel)
        val restartButton: View = itemView.findViewById(R.id.options_language_restart)
        
        /**
         * Maps each locale code to its button; on bind, the current locale from app services picks
         * the button to check.
         */
        val languageButtons: StrictMap<String, RadioButton> = StrictMap(
            "en" to englishButton,
            "ru" to russianButton,
            "pl" to polishButton,
        )
        
        override fun bind(option: Option) {
            val ref = itemView.context.getServiceLocator()
            languageButtons[ref.getAppServices().language.locale].isChecked = true

            // Restores the button of the locale stored in preferences; that check fires
            // onLanguageChecked, which shows the warning, so the block is hidden only after it.
            cancelButton.setOnClickListener {
                val context = itemView.context
                languageButtons[context.getServiceLocator().getPreferences().getString("locale")].isChecked = true
                warningBlock.visibility = View.GONE
            }
            restartButton.setOnClickListener c@{
                // Needs one checked button, since first throws when none matches; that button's
                // tag is the locale code written to preferences.
                val selectedButton = (0 until languageButtons.size())
                    .map { languageButtons.valueAt(it) }
                    .first { it.isChecked }
                val language = selectedButton.tag as String
                val businessRef = itemView.context.getServiceLocator()
                
                businessRef.getPreferences().putString("locale", language)
                
                val analytics = businessRef.getAppServices()
                // Any tag other than en, ru or pl falls back to Language.EN for the persistent
                // settings, while preferences keep the raw tag.
                val lang = when (language) {
                    "en" -> Language.EN
                    "ru" -> Language.RU
                    "pl" -> Language.PL
                    else -> Language.EN
                }
                analytics.persistentSettings.putString("locale", lang.locale)
                
                val context = itemView.context
                context.sendBroadcast(Intent("ca.a_ar"))
                // The restart intent is limited to this app's package and opened in a new task
                // with the activities above it cleared, after which the current activity is
                // finished.
                val LauncherIntent = Intent("app.action.RESTART")
                LauncherIntent.`package` = context.packageName
                LauncherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(LauncherIntent)
                
                businessRef.activity.finish()
                restartButton.isEnabled = false
            }
            
            // Any check change shows the restart warning. When a button turns on, every other
            // button is turned off, so one stays selected; the off events this causes only show
            // the warning again.
            val onLanguageChecked = { button: CompoundButton, isChecked: Boolean ->
                warningBlock.visibility = View.VISIBLE
                if (isChecked) {
                    for (i in 0 until languageButtons.size()) {
                        val other = languageButtons.valueAt(i)
                        if (other !== button) other.isChecked = false
                    }
                }
            }
            englishButton.setOnCheckedChanged(onLanguageChecked)
            russianButton.setOnCheckedChanged(onLanguageChecked)
            polishButton.setOnCheckedChanged(onLanguageChecked)
        }
    }
    
    inner class ComboHolder(itemView: View) : OptionHolder(itemView) {
        val comboboxView: Combobox = itemView.findViewById(R.id.options_item_combobox)
        val titleView: TextView = itemView.findViewById(R.id.options_item_text)
        /**
         * Nullable because ComboHolder also serves the combo layout without an info line, where
         * findViewById returns null.
         */
        val infoView: TextView? = itemView.findViewById(R.id.options_item_info)
        
        @SuppressLint("")
        override fun bind(option: Option) {
            val comboOption = option as ComboOption
            
            // Keys are item indexes as strings, e.g. items Low and High become 0 to Low and 1 to
            // High, so option.value 1 selects High and picking Low parses back to 0.
            val pairList = OrderedPairList<String, String>()
            comboOption.items.forEach {
                pairList.put(pairList.size().toString(), it)
            }
                
            comboboxView.apply {
                setItems(pairList)
                selected = option.value.toString()
                show()
                setOnItemSelected { it ->
                    option.value = Integer.parseInt(it)
                }
            }
                
            titleView.text = option.name
            
            val subtitle = option.subtitle
            // The subtitle is shown in parentheses only when the option has one and the layout has
            // an info view.
            if (subtitle != null) infoView?.text = "($subtitle)"
        }
    }
    
    open inner class CheckHolder(itemView: View) : OptionHolder(itemView) {
        val switchView: SwitchCompat =
                itemView.findViewById(R.id.options_item_switch)
        val titleView: TextView =
                itemView.findViewById(R.id.options_item_text)
        
        override fun bind(option: Option) {
            option as CheckOption
            
            titleView.text = option.name

            val sv = switchView
            // The listener is cleared before isChecked is set from option.value (nonzero means
            // on), so the state set here is not reported as a user change.
            sv.setOnCheckedChangeListener(null)
            sv.isChecked = option.value != 0
            // The listener reads the option from the tag and posts the new state through
            // DelayedFlagRunnable after 150 ms.
            sv.tag = option
            sv.setOnCheckedChanged { view, isChecked ->
                val ref = view.tag as Option
                val runnable = DelayedFlagRunnable(ref, isChecked)
                sv.postDelayed(runnable, 150L)
            }
            
            // Tapping anywhere on the row acts as a click on the switch.
            itemView.setOnClickListener {
                switchView.performClick()
            }
        }
    }
    
    inner class InfoCheckHolder(itemView: View) : CheckHolder(itemView) {
        val infoView: TextView =
                itemView.findViewById(R.id.options_item_info)

        override fun bind(option: Option) {
            super.bind(option)
            option as CheckOption
            
            // This layout needs info to be non-null; the markup is parsed in the view's default
            // text color.
            val info = option.info!!
            val defColor = infoView.textColors.defaultColor
            infoView.apply {
                text = MarkupParser.parse(
                    info, defColor, context.getServiceLocator().getDatabase().toSource()
                ) {
                    // Links starting with app/ are routed inside the app through storage; any
                    // other link is opened from the activity.
                    if (it.startsWith("app/")) {
                        context.getServiceLocator().getStorage().routeAppUrl(it)
                    } else {
                        openUrl(context.getServiceLocator().activity, it)
                    }
                }
            }
            
            // Link handling is enabled only when the parsed text holds links.
            if (MarkupParser.hasLinks(infoView.text)) {
                infoView.apply {
                    isClickable = true
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }
    
    init {
        // Assigning replaces any earlier callback, so only the latest adapter built for this tab
        // redraws on data changes.
        tab.onDataChanged = { this.notifyDataSetChanged() }
    }
    
    /**
     * Positions count only options the tab reports as visible, matching how getVisibleOption
     * indexes them.
     */
    override fun getItemCount(): Int = tab.getOptions().count { tab.isVisible(it) }

    override fun getItemViewType(position: Int): Int = tab.getVisibleOption(position).layoutId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = tab.getVisibleOption(position)
        (holder as OptionHolder).bind(option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflateChild(parent, viewType)
        // Both combo layouts share ComboHolder; any other layout id throws
        // UnsupportedOperationException.
        return when (viewType) {
            R.layout.options_item_check           -> CheckHolder(view)
            R.layout.options_item_check_with_info -> InfoCheckHolder(view)
            R.layout.options_item_combo,
            R.layout.options_item_combo_with_info -> ComboHolder(view)
            R.layout.options_item_language        -> LanguageHolder(view)
            else -> throw UnsupportedOperationException()
        }
    }
}
