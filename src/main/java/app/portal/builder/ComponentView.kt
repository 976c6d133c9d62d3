/*
 * Serves as the base for views built from markup. Each instance pushes itself onto the ViewMaker's
 * handler stack when constructed, receives attribute text through onChange, and in onOpen is
 * popped and added to its parent container. Attribute text is routed through a name-to-handler
 * map, which holds the built-in size and spacing entries plus one entry per delegated property as
 * it initialises. onClose inflates the layout, applies the collected spacing, background, state,
 * click and image settings, and then calls the subclass's onBind.
 */
package app.portal.builder

import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import app.graphics.dpToPxInt
import app.ui.StrictMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ComponentView(
	@JvmField val viewMaker: ViewMaker,
	private val parent: ContainerViewBuilder?,
	open val layoutRes: Int
) : ViewMaker.Handler {
	/**
	 * A component with no parent container fills the parent size on both axes, while the others
	 * start from the ChildBounds defaults.
	 */
	@JvmField val spacing = if (parent == null) ChildBounds(ViewSize.PARENT_SIZE, ViewSize.PARENT_SIZE) else ChildBounds()

	lateinit var inflatedView: View

	/**
	 * Throws until onClose has inflated the layout.
	 */
	@Suppress("UNCHECKED_CAST")
	fun requireView(): View = inflatedView


	inner class ParsedAttr<T : Any>(attr: String, default: T?, parser: (String) -> T) : ReadWriteProperty<ComponentView, T> {
		private var value: T? = default

		init {
			attributeHandlers.put(attr) { value = parser(it) }
		}

		/**
		 * Throws only when neither a default nor a parsed value exists.
		 */
		override operator fun getValue(thisRef: ComponentView, property: KProperty<*>): T =
			value ?: throw IllegalStateException()

		override operator fun setValue(thisRef: ComponentView, property: KProperty<*>, value: T) {
			this.value = value
		}
	}

	inner class StringAttr(attr: String, default: String? = null, parser: (String) -> String) : ReadWriteProperty<ComponentView, String?> {
		@JvmField var value: String? = default

		init {
			attributeHandlers.put(attr) { value = parser(it) }
		}

		override operator fun getValue(thisRef: ComponentView, property: KProperty<*>) = value

		override operator fun setValue(thisRef: ComponentView, property: KProperty<*>, value: String?) {
			this.value = value
		}
	}

	/**
	 * Must stay declared above the delegated properties, because their initialisers register into
	 * this map and would otherwise find it unset.
	 */
	private val attributeHandlers = StrictMap<String, (String) -> Unit>(
		"height" to { value: String -> spacing.height = ViewSize.parse(value) },
		"margin" to { value: String -> spacing.margin = BoxSpacing.parse(value) },
		"padding" to { value: String -> spacing.padding = BoxSpacing.parse(value) },
		"width" to { value: String -> spacing.width = ViewSize.parse(value) }
	)

	/**
	 * Creates a delegate for a non nullable attribute
	 */
	private fun <T : Any> parseAttr(attr: String, default: T, parser: (String) -> T) =
		ParsedAttr(attr, default, parser)

	fun registerAttribute(attrName: String, handler: (String) -> Unit) {
		attributeHandlers.put(attrName, handler)
	}

	/**
	 * Requires a parent container, so a root component throws here.
	 */
	override fun onOpen() {
		viewMaker.popHandler(this)
		parent!!.addChild(this)
	}

	abstract fun onBind()

	override fun onSelect(tagName: String) {
		throw UnsupportedOperationException("${this::class.java.simpleName} $tagName")
	}

	override fun onChange(attribute: String, value: String) {
		// Attributes with no registered handler are skipped, and a handler may throw on malformed
		// text.
		attributeHandlers.getOrDefault(attribute, null)?.invoke(value)
	}

	override fun onClose() {
		val inflater = viewMaker.inflater
		// The view is inflated against the parent's container without attaching to it, so
		// layoutParams come from that container and the margin cast below needs them to be
		// MarginLayoutParams.
		val view = inflater.inflate(layoutRes, parent!!.childContainer, false).also {
			inflatedView = it
		}
		onViewInflated()
		val offsetX = viewMaker.getOffsetX()
		val offsetY = viewMaker.getOffsetY()

		val layoutParams = view.layoutParams

		if (!spacing.padding.isEmpty()) {
			// Percent edges are resolved against the ViewMaker offsets, using X for horizontal
			// edges and Y for vertical ones.
			val resolved = spacing.padding.resolve(offsetX, offsetY)
			view.setPadding(resolved.left, resolved.top, resolved.right, resolved.bottom)
		}
		if (!spacing.margin.isEmpty()) {
			val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
			val resolved = spacing.margin.resolve(offsetX, offsetY)
			marginLayoutParams.leftMargin = resolved.left
			marginLayoutParams.topMargin = resolved.top
			marginLayoutParams.rightMargin = resolved.right
			marginLayoutParams.bottomMargin = resolved.bottom
		}

		// A colour of exactly 0 means no background is applied.
		if (backgroundColor != 0) {
			applyBackground(backgroundColor, backgroundOpacity, elevation, cornerRadius)
		}

		view.visibility = visibility

		if (disabled) {
			view.isEnabled = false
		}

		onClickAction?.also { onClick ->
			val page = viewMaker.page
			view.setOnClickListener(ClickForwarder(page, onClick))
		}

		backgroundImage?.also {
			val requestKey = it
			val imageLoader = viewMaker.imageLoader

			// The image is requested at the view's size, so wait for a layout pass if there was none yet
			val requestSize = if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
				Point(view.width, view.height)
			} else {
				// The listener requests the image once layout runs, and return@also skips the
				// immediate request below.
				view.addOnLayoutChangeListener(ImageLayoutListener(imageLoader, it, this@ComponentView))
				return@also
			}

			imageLoader.requestImage(false, requestKey, requestSize, ImageLoadCallback(imageLoader, requestKey, this@ComponentView))
		}

		onBind()
	}


	open fun onViewInflated() {

	}


	val id by StringAttr("id") { it }
	private val backgroundColor by parseAttr("bgColor", 0, Colors::parseColor)
	/**
	 * Read as hex and masked to one byte, so "80" gives 128 and "1ff" gives 255.
	 */
	private val backgroundOpacity by parseAttr("bgOpacity", 0xff) { it.toInt(16) and 0xff }
	/**
	 * Inverted, so any text other than "true" (ignoring case) disables the view.
	 */
	private val disabled by parseAttr("enabled", false) { !it.toBoolean() }
	private val visibility by parseAttr("visibility", View.VISIBLE) {
		when (it) {
			"collapsed" -> View.GONE
			"visible" -> View.VISIBLE
			"hidden" -> View.INVISIBLE
			else -> throw IllegalArgumentException(it)
		}
	}
	private val cornerRadius by parseAttr("cornerRadius", 0) { it.toInt().dpToPxInt() }
	private val elevation by parseAttr("elevation", 0) { it.toInt().dpToPxInt() }
	private val backgroundImage by StringAttr("background") { it }
	private val onClickAction by StringAttr("onClick") { it }

	init {
		// Registers only after every property delegate above has added its handler.
		viewMaker.pushHandler(this)
	}

	open fun applyBackground(color: Int, opacity: Int, elevation: Int, cornerRadius: Int) {
		val sdkInt = Build.VERSION.SDK_INT
		val backgroundColor = ColorUtils.setAlphaComponent(color, opacity)

		if (cornerRadius > 0) {
			GradientDrawable().also { drawable ->
				drawable.shape = GradientDrawable.RECTANGLE
				drawable.cornerRadius = cornerRadius.toFloat()
				drawable.setColor(backgroundColor)
				// Below Lollipop, where view elevation is unavailable, a 1 dp outline is drawn
				// instead of a shadow.
				if (elevation > 0 && sdkInt < Build.VERSION_CODES.LOLLIPOP) {
					drawable.setStroke(1.dpToPxInt(), Colors.parseColorWithAlpha("colPrimText", 34))
				}
			}.also { bg ->
				ViewCompat.setBackground(inflatedView, bg)
			}
		} else {
			inflatedView.setBackgroundColor(backgroundColor)
		}
		// Elevation is applied on Lollipop and later whether or not the corners are rounded.
		if (elevation > 0 && sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
			inflatedView.elevation = elevation.toFloat()
		}
	}
}
