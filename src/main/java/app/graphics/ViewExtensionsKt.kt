/*
 * Extension helpers for Android views, resources, bitmaps and point geometry, merged into a
 * multifile facade so Java sees them as static methods of ViewExtensionsKt. Listener helpers wrap
 * Kotlin lambdas in adapter objects, and the dp/px conversions read system display metrics rather
 * than a Context. The drawable lookups cast to a reified type and throw IllegalArgumentException
 * when the result is null or of another type. The functions at the end expose the extension
 * properties and inline generics as plain calls, and each gets a JvmName where it would otherwise
 * share a Java signature with another helper.
 */
@file:JvmMultifileClass
@file:JvmName("ViewExtensionsKt")

package app.graphics

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.anim.AnimatedProperty
import app.anim.LoadingHolder
import app.anim.ReplaceAnimatorListener
import app.anim.config.CheckedChangeListener
import app.anim.config.ClickListenerAdapter
import app.anim.config.DisabledTransitions
import app.ui.FindViewById
import app.ui.LazyValue
import app.ui.TextWatcherAdapter
import app.ui.ViewLookup
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * setOnCheckedChangeListener keeps a single listener, so a second call replaces the first.
 */
public fun android.widget.CompoundButton.setOnCheckedChanged(listener: (compoundButton: android.widget.CompoundButton, isChecked: kotlin.Boolean) -> kotlin.Unit) {
    this.setOnCheckedChangeListener(CheckedChangeListener(listener))
 }

/**
 * addTextChangedListener adds a watcher instead of replacing one, so each call stacks another
 * adapter on the field.
 */
public fun android.widget.EditText.onTextChanged(value: (String) -> kotlin.Unit) {
    this.addTextChangedListener(TextWatcherAdapter(value))
 }

/**
 * Replaces any click listener the view already has.
 */
public fun android.view.View.onViewClick(value: (android.view.View) -> kotlin.Unit) {
    this.setOnClickListener(ClickListenerAdapter(value))
 }

/**
 * The size is taken as raw pixels, so density and the user's font scale are not applied.
 */
public inline fun android.widget.TextView.setTextSizePx(px: kotlin.Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
 }

/**
 * The group's own LayoutTransition is saved and put back after the block, so changes made inside
 * the block are not animated. Below Jelly Bean the block just runs.
 */
public inline fun android.view.ViewGroup.withoutTransitions(block: android.view.ViewGroup.() -> kotlin.Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
       val transition = layoutTransition
       layoutTransition = DisabledTransitions.disabledTransition
       block.invoke(this)
       layoutTransition = transition
    } else {
       block.invoke(this)
    }
 }

/**
 * Pads to at least three digits: 7 gives "007", 42 gives "042", and 100 or more is returned
 * unchanged.
 */
public fun kotlin.Long.padWithZeros(): kotlin.String {
    return if (this > 99) this.toString()
    else if (this > 9) "0$this" else "00$this"
 }

/**
 * The Nothing return type lets callers put this after an elvis operator in an expression.
 */
public fun viewNotFound(id: kotlin.Int, desc: KProperty<*>): Nothing {
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")
 }

/**
 * With "1234567" lastIndex is 6, so (6 - index) % 3 == 2 holds at index 1 and 4, which gives
 * "1,234,567". The characters are not checked to be digits.
 */
public fun kotlin.String.formatWithCommas(): kotlin.String {
    val builder = StringBuilder()
    forEachIndexed { index, varItemText ->
       // a separator goes before every group of three digits counted from the end
       if (index > 0 && (lastIndex - index) % 3 == 2) {
          builder.append(",")
       }
       builder.append(varItemText)
    }
    return builder.toString()
 }

public fun <T : android.view.View> android.view.ViewGroup.addChild(id: kotlin.Int): T {
    // Inflating with attachToRoot false applies this group's layout params to the view without
    // adding it yet. The cast to T is unchecked, so a wrong T only fails where the caller uses the
    // result.
    val view = LayoutInflater.from(getContext()).inflate(id, this, false) as T
    addView(view)
    return view
 }

public fun <V : android.view.View> android.view.View.bindView(id: kotlin.Int): ReadOnlyProperty<android.view.View, V> {
    return LazyValue(ViewLookup(FindViewById.instance, id)) as ReadOnlyProperty<android.view.View, V>
 }

/**
 * The point has to be in the same global coordinates that getGlobalVisibleRect fills in.
 */
public fun android.view.View.containsPoint(point: android.graphics.Point): kotlin.Boolean {
    val rect = Rect()
    this.getGlobalVisibleRect(rect)
    return rect.contains(point.x, point.y)
 }

/**
 * Pairs this view with otherView in a LoadingHolder, saves the callback as its pending action and
 * disables the content view. It then shrinks the content's scaleX from 1 to 0 over 200 ms, and
 * ReplaceAnimatorListener receives the animator's events. Running animations are cleared only when
 * the holder already reports loading.
 */
public fun android.view.View.crossScaleTo(otherView: android.view.View, callback: () -> kotlin.Unit) {
    val holder = LoadingHolder(this, otherView)
    val pendingAction = LoadingHolder.PendingAction(callback)
    holder.pendingAction = pendingAction
    holder.content.isEnabled = false
    if (holder.isLoading) {
       holder.content.clearAnimation()
       holder.loading.clearAnimation()
    }
    val loaderView = holder.loading
    val contentView = holder.content
    holder.isLoading = true
    contentView.scaleX = 1f
    contentView.visibility = View.VISIBLE
    val scaleXOut = ObjectAnimator.ofFloat(contentView, AnimatedProperty.SCALE_X.propertyName, 1f, 0f)
    scaleXOut.addListener(ReplaceAnimatorListener(holder, contentView, loaderView))
    scaleXOut.setDuration(200)
    scaleXOut.start()
 }

@android.annotation.TargetApi(value = android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
public fun android.content.Context.blurBitmap(sentBitmap: android.graphics.Bitmap, radius: kotlin.Int, canReuseInBitmap: kotlin.Boolean): android.graphics.Bitmap {
    // From API 17 upward, RenderScript's intrinsic blur writes into a new bitmap with the source's
    // size and config. The allocations and the context are destroyed before the result is
    // returned. ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
       val bitmap = Bitmap.createBitmap(sentBitmap.width, sentBitmap.height, sentBitmap.config)
       val rs = RenderScript.create(this)
       val input = Allocation.createFromBitmap(rs, sentBitmap)
       val output = Allocation.createTyped(rs, input.type)
       val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
       script.setRadius(radius.toFloat())
       script.setInput(input)
       script.forEach(output)
       output.copyTo(bitmap)
       input.destroy()
       output.destroy()
       rs.destroy()
       return bitmap
    }
    // Below API 17 nothing is blurred. When reuse is allowed, black at alpha 76 of 255 (about 30%)
    // is painted over the input in place, and the same instance is returned either way.
    if (canReuseInBitmap) {
       val canvas = Canvas(sentBitmap)
       canvas.drawColor(Color.argb(76, 0, 0, 0))
    }
    return sentBitmap
 }

/**
 * Forwards to showPopup with the anchor defaulting to (0, 0) and a no-op action.
 */
public fun PopupHandler.showWithDefaults(requestType: ActionType, message: kotlin.String, anchor: android.graphics.Point = Point(0, 0), action: (ActionType, kotlin.String, ContentBlock) -> kotlin.Unit = NoOpActionHandler.INSTANCE) {
    showPopup(requestType, message, anchor, action)
 }

public val kotlin.Int.pxToDp: kotlin.Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

public val kotlin.Int.dpToPxInt: kotlin.Int
    get() = dpToPx.toInt()

public val kotlin.Int.dpToPx: kotlin.Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

public fun android.content.res.Resources.getDimensionPixelSizeByName(dimenName: kotlin.String, packageName: kotlin.String): kotlin.Int {
    // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
    // Resources.NotFoundException.
    return getDimensionPixelSize(getIdentifier(dimenName, "dimen", packageName))
 }

@JvmName("getDrawableAs")
public inline fun <reified T : android.graphics.drawable.Drawable> android.content.Context.getDrawable(resId: kotlin.Int): T {
    return ContextCompat.getDrawable(this, resId) as? T ?: throw IllegalArgumentException()
 }

@JvmName("getDrawableByNameAs")
public inline fun <reified T : android.graphics.drawable.Drawable> android.content.Context.getDrawableByName(drawableName: kotlin.String): T {
    val iconId = resources.getIdentifier(drawableName, "drawable", packageName)
    return ContextCompat.getDrawable(this, iconId) as? T ?: throw IllegalArgumentException()
 }

public inline fun android.content.Context.loadAnimation(id: kotlin.Int): android.view.animation.Animation {
    return AnimationUtils.loadAnimation(this, id)
 }

/**
 * Integer.MIN_VALUE serves as the "attribute not set" marker and becomes null, so a real value
 * equal to it would also read as null.
 */
public fun android.content.res.TypedArray.getDimensionPixelSizeOrNull(index: kotlin.Int): kotlin.Int? {
    val result = getDimensionPixelSize(index, Integer.MIN_VALUE)
    return when(result) {
       Integer.MIN_VALUE -> null
       else -> result
    }
 }

public val android.view.View.marginLayoutParams: android.view.ViewGroup.MarginLayoutParams
    get() {
        // Throws if the view's params are null or not MarginLayoutParams.
        return layoutParams as ViewGroup.MarginLayoutParams
    }

public val android.widget.EditText.stringText: kotlin.String
    get() {
        return this.text.toString()
    }

/**
 * The coordinates are relative to the view and truncated toward zero, so 12.9 becomes 12.
 */
public val android.view.MotionEvent.touchPoint: android.graphics.Point
    get() {
        val point = PointF(this.x, this.y)
        return Point(point.x.toInt(), point.y.toInt())
    }

/**
 * Euclidean distance in pixels: from (0, 0) to (3, 4) it is 5.
 */
public fun android.graphics.Point.distanceTo(other: android.graphics.Point): kotlin.Float {
    val x = abs(other.x - this.x)
    val y = abs(other.y - this.y)
    return sqrt(x.toFloat().pow(2) + y.toFloat().pow(2))
 }

public fun android.graphics.PointF.distanceToF(other: android.graphics.PointF): kotlin.Float {
    val x = abs(other.x - this.x)
    val y = abs(other.y - this.y)
    return sqrt(x.pow(2) + y.pow(2))
 }

@JvmName("inflateChildAs")
public inline fun <reified T : android.view.View> android.view.ViewGroup.inflateChild(id: kotlin.Int): T {
    val view = LayoutInflater.from(context).inflate(id, this, false)
    return view as T
 }

/**
 * Floors before testing parity: 3.7 floors to 3 and is odd, -1.5 floors to -2 and is even, and
 * -0.5 floors to -1 and is odd.
 */
public val kotlin.Float.isOdd: kotlin.Boolean
    get() = Math.floor(this.toDouble()).toFloat() % 2 != 0f

// Switches between a vertical and a horizontal offset every two indices and flips the sign every four.
public fun alternatingOffset(currentWidth: kotlin.Float, currentHeight: kotlin.Float, slideIndex: kotlin.Int): android.graphics.PointF {
    var xMult = 1
    // For slideIndex 0 to 7 the result is (w,0), (0,h), (0,h), (-w,0), (-w,0), (0,-h), (0,-h),
    // (w,0). For example, index 3 gives position 4, where 4/2 = 2 is even (horizontal) and 4/4 = 1
    // is odd (negative).
    val position = (slideIndex + 1).toFloat()
    val variesOver2 = (position / 2f).isOdd
    val variesOver4 = (position / 4f).isOdd
    if (variesOver4) {
       xMult = -1
    }
    return if (variesOver2) {
       PointF(0f, currentHeight * xMult)
    } else {
       PointF(currentWidth * xMult, 0f)
    }
 }

/**
 * With horizontal true, y is negated around half the height, mirroring top to bottom. Otherwise x
 * is negated around half the width: with width 100 and scale 1, x becomes 100 - x. The pivots come
 * from the unscaled bitmap size.
 */
public fun getFlipMatrix(bitmap: android.graphics.Bitmap, horizontal: kotlin.Boolean, scale: kotlin.Float = 1f): android.graphics.Matrix {
    val flip = Matrix()
    val xScale = if (horizontal) scale else -scale
    val yScale = if (horizontal) -scale else scale
    val xDifference = if (horizontal) 0f else (bitmap.getWidth() / 2f)
    val yDifference = if (horizontal) (bitmap.getHeight() / 2f) else 0f
    flip.preScale(xScale, yScale, xDifference, yDifference)
    return flip
 }

// The forms that callers use of the helpers above: plain functions (Java statics) and call forms of the properties.
public fun dpToPxInt(value: kotlin.Int): kotlin.Int = value.dpToPxInt

/**
 * Without the new JvmName this would compile to the same static dpToPxInt(int) as the top-level
 * function above. The renames on bindViewIn, withoutTransitionsIn, blurBitmapOf and padWithZerosOf
 * prevent the same clash.
 */
@JvmName("dpToPxIntOf")
public fun kotlin.Int.dpToPxInt(): kotlin.Int = dpToPxInt

public fun dpToPx(value: kotlin.Int): kotlin.Float = value.dpToPx

public fun pxToDp(value: kotlin.Int): kotlin.Int = value.pxToDp

/**
 * Throws IllegalArgumentException when no drawable comes back. getDrawableCompat and
 * requireDrawable below both delegate to this.
 */
public fun getDrawable(context: android.content.Context, resId: kotlin.Int): android.graphics.drawable.Drawable = context.getDrawable<android.graphics.drawable.Drawable>(resId)

public fun getDrawableCompat(context: android.content.Context, resId: kotlin.Int): android.graphics.drawable.Drawable = getDrawable(context, resId)

public fun requireDrawable(context: android.content.Context, resId: kotlin.Int): android.graphics.drawable.Drawable = getDrawable(context, resId)

public fun getDrawableByName(context: android.content.Context, drawableName: kotlin.String): android.graphics.drawable.Drawable = context.getDrawableByName<android.graphics.drawable.Drawable>(drawableName)

public fun inflateChild(parent: android.view.ViewGroup, id: kotlin.Int): android.view.View = parent.inflateChild<android.view.View>(id)

@JvmName("bindViewIn")
public fun <V : android.view.View> bindView(view: android.view.View, id: kotlin.Int): ReadOnlyProperty<android.view.View, V> = view.bindView(id)

/**
 * The view is looked up again on every read, with no caching. requireView throws while the
 * fragment has no view, and an id that is not found goes to viewNotFound.
 */
public fun <V : android.view.View> androidx.fragment.app.Fragment.bindView(id: kotlin.Int): ReadOnlyProperty<androidx.fragment.app.Fragment, V> =
    ReadOnlyProperty { fragment, desc -> fragment.requireView().findViewById<V>(id) ?: viewNotFound(id, desc) }

public fun getTextString(editText: android.widget.EditText): kotlin.String = editText.stringText

/**
 * The property getter already compiles to getStringText(EditText), so this function needs another
 * Java name. marginLayoutParamsOf below avoids the same clash.
 */
@JvmName("stringTextOf")
public fun android.widget.EditText.getStringText(): kotlin.String = stringText

@JvmName("marginLayoutParamsOf")
public fun android.view.View.getMarginLayoutParams(): android.view.ViewGroup.MarginLayoutParams = marginLayoutParams

public fun dimensionByName(res: android.content.res.Resources, dimenName: kotlin.String, packageName: kotlin.String): kotlin.Int = res.getDimensionPixelSizeByName(dimenName, packageName)

@JvmName("withoutTransitionsIn")
public fun withoutTransitions(group: android.view.ViewGroup, block: android.view.ViewGroup.() -> kotlin.Unit): kotlin.Unit = group.withoutTransitions(block)

@JvmName("blurBitmapOf")
public fun blurBitmap(context: android.content.Context, sentBitmap: android.graphics.Bitmap, radius: kotlin.Int, canReuseInBitmap: kotlin.Boolean): android.graphics.Bitmap = context.blurBitmap(sentBitmap, radius, canReuseInBitmap)

@JvmName("padWithZerosOf")
public fun padWithZeros(value: kotlin.Long): kotlin.String = value.padWithZeros()
