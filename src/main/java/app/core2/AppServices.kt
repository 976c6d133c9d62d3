/*
 * Builds and caches device and app identity: a guest id, an advertising id, a user-agent string,
 * screen and memory traits, and the UI language. Every lazy value reads context or sibling
 * services, so it works only after initialize has bound the services and onAttach has stored the
 * context. onAttach picks the language from the saved locale or from the system one, then
 * registers a language option. Reading userAgent computes guestId and advertisingId first.
 */
package app.core2

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.anim.config.configurationLocale
import app.settings.options.Language
import app.settings.options.LanguageOption
import com.gardeza.zalnovio.net.R
import java.io.IOException
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

class AppServices : ServiceBase() {

    lateinit var language: Language
    private lateinit var context: Context

    /**
     * Returns the first usable of three ids: one derived from the IMEI, one from ANDROID_ID, or a
     * random one kept in the settings_guest preferences. Any failure while reading the IMEI, such
     * as a missing permission, falls through silently to the next source.
     */
    val guestId: String by lazy {
        val context = context
        val alphabet = DeviceId.alphabet
        val settings = context.getSharedPreferences("settings_guest", 0)

        val deviceId: String = run {
            try {
                val tm = ContextCompat.getSystemService(context, TelephonyManager::class.java)!!
                val imei = tm.imei
                if (imei != null && imei.length > 8 && !imei.contains("012345")) {
                    DeviceId.fromImei(imei)?.let { return@run it }
                }
            } catch (ignored: Throwable) {
            }

            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            if (androidId != null && androidId.length > 8 && androidId != "") {
                // an id made of one repeated character is not used
                if (!(0 until androidId.lastIndex).all { androidId[it] == androidId[it + 1] }) {
                    // pairs of hex digits from both halves of the id pick characters of the alphabet
                    val padded = androidId.padEnd(16, '0')
                    val chars = CharArray(8)
                    for (i in 0..7) {
                        // Each character uses hexValue(padded[i]) * 16 + hexValue(padded[i + 8]),
                        // so values 10 and 3 give 163, which is then reduced modulo the alphabet
                        // size. padEnd makes indices up to 15 exist for ids of 9 to 15 characters,
                        // and longer ids use only their first 16.
                        chars[i] = alphabet[(DeviceId.hexValue(padded[i]) * 16 + DeviceId.hexValue(padded[i + 8])) % alphabet.size]
                    }
                    return@run String(chars)
                }
            }

            // A saved id is reused only when it is exactly 8 characters. A new one is emu plus
            // five random characters, which is also 8 long, so it passes this check on later
            // launches.
            var id = settings.getString("genuId", null)
            if (id == null || id.length != 8) {
                val random = Random()
                val sb = StringBuilder("emu")
                for (i in 0..4) {
                    sb.append(alphabet[random.nextInt(alphabet.size)])
                }
                id = sb.toString()
                settings.edit().putString("genuId", id).apply()
            }
            id
        }
        persistentSettings.putString("", deviceId)
        deviceId
    }

    val persistentSettings: PersistentSettings by ServiceDelegate("sl.p_st")

    val config: Config by ServiceDelegate("sl.cg")

    private val optionsManager: OptionsManager by ServiceDelegate("sl.o")

    private val cid by lazy {
        runCatching {
            context.assets.open("").bufferedReader().use { it.readText() }.trim()
        }.getOrDefault("")
    }

    /**
     * An id in the advid.txt asset wins and is saved. If the asset is missing or its text is
     * blank, this falls back to the value stored under the same key, or to an empty string when
     * none is stored.
     */
    val advertisingId: String by lazy {
        try {
            val id = context.assets.open("advid.txt").bufferedReader().use { it.readText() }.trim()
            if (id.isNotEmpty()) {
                persistentSettings.putString("", id)
                return@lazy id
            }
        } catch (ignored: IOException) {
        }
        val saved = persistentSettings.getString("")
        if (saved == null || saved.isEmpty()) "" else saved
    }

    /**
     * Builds slash-separated fields: manufacturer, brand, model, SDK level, pixel size, size
     * class, density, version name and code, guest id, advertising id or MAIN, and build type. The
     * result is also saved.
     */
    val userAgent by lazy {
        StringBuilder().apply {
            val context = this@AppServices.context
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)

            append("Android ")
            append(Build.MANUFACTURER).append('/')
            append(Build.BRAND).append('/')
            // Slashes in the model name become underscores so the field count stays fixed.
            append(Pattern.compile("/").matcher(Build.MODEL).replaceAll("_")).append('/')
            append(Build.VERSION.SDK_INT).append('/')
            // The longer side comes first, so portrait 1080x1920 and landscape 1920x1080 both give
            // 1920x1080.
            append(max(metrics.widthPixels, metrics.heightPixels)).append('x')
                .append(min(metrics.widthPixels, metrics.heightPixels)).append('/')

            // Masking with 15 keeps the size bits of screenLayout. Values outside 1 to 4 are
            // printed raw, for example size: 0.
            val screenSize = context.resources.configuration.screenLayout and 15
            append(
                when (screenSize) {
                    1 -> "small"
                    2 -> "normal"
                    3 -> "large"
                    4 -> "xlarge"
                    else -> "size: $screenSize"
                }
            ).append('/')


            append(
                when (metrics.densityDpi) {
                    // Standard density buckets leave this field empty. Any other dpi writes the
                    // scale factor, for example 420 dpi gives dpi:2.625.
                    120, 160, 213, 240, 320, 480, 640 -> ""
                    else -> "dpi:${metrics.density}"
                }
            )
            append('/')


            append(config.versionName).append('/')
            append(config.versionCode).append('/')

            append(guestId).append('/')

            if (advertisingId.isNotEmpty()) {
                append(advertisingId)
            } else {
                append("MAIN")
            }
            append("/").append(config.buildType)

        }.toString().also { persistentSettings.putString("", it) }
    }

    private val isLargeScreen: Boolean by lazy {
        val screenSize = context.resources.configuration.screenLayout and 15
        screenSize == 4 || screenSize == 3
    }

    /**
     * An xlarge screen always counts as a tablet. A large screen counts only when its longer side
     * exceeds 1100 pixels, so 1280x800 does and 1024x600 does not.
     */
    val tablet: Boolean by lazy {
        val context = context
        val screenSize = context.resources.configuration.screenLayout and 15
        if (screenSize == 4) {
            true
        } else if (screenSize == 3) {
            val metrics = DisplayMetrics()
            val wm = ContextCompat.getSystemService(context, WindowManager::class.java)!!
            wm.defaultDisplay.getMetrics(metrics)

            var width = metrics.widthPixels
            var height = metrics.heightPixels
            max(width, height) > 1100
        } else {
            false
        }
    }

    private val modernDevice: Boolean by lazy {
        if (Build.VERSION.SDK_INT >= 16) tablet else false
    }

    /**
     * Before API 21 this is always true. From API 21 on it is true when the system flags the
     * device as low RAM or the memory class is under 64 MB.
     */
    val isLowRam: Boolean by lazy {
        val context = context
        if (Build.VERSION.SDK_INT >= 21) {
            val am = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            am.isLowRamDevice || am.memoryClass < 64
        } else true
    }

    override fun onAttach(context: Context) {
        this.context = context
        System.currentTimeMillis()

        // init language for texts and resources, depend on incoming lang or system lang
        language = persistentSettings.getString("locale").let {
            // With no saved locale, the system language maps to EN, RU or PL, and anything else
            // maps to EN. The result is saved so later launches take the else branch.
            if (it == null) {
                Locale.getDefault().language.let {
                    when (it) {
                        "en" -> Language.EN
                        "ru" -> Language.RU
                        "pl" -> Language.PL
                        else -> Language.EN
                    }
                }.also {
                    persistentSettings.putString("locale", it.locale)
                }
            } else {
                when (it) {
                    "en" -> Language.EN
                    "ru" -> Language.RU
                    "pl" -> Language.PL
                    else -> Language.EN
                }
            }
        }

        configurationLocale(context.resources)

        // This runs after language is set, because the option carries its code.
        optionsManager.addOption("APPLICATION", context.resources.getString(R.string.language_title).let {
            LanguageOption(it, language.code)
        })
    }

    companion object
}
