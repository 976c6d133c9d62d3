/*
 * Holds reusable settings for a property or value animation and turns them into an Android
 * animator. Both animate and animateValue build an animator from startValue and endValue according
 * to valueType. They then pass it through applyConfig, which copies the duration, interpolator and
 * end callback onto it, and they start it only when autoStart is set.
 */
package app.anim.config

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import app.anim.AnimatedProperty

/**
 * Describes an animation.
 */
class AnimConfig {

    constructor()

    /** Builds a config and sets it up in [init]. */
    constructor(init: AnimConfig.() -> Unit) : this() {
        // Runs after this() has applied the field defaults, so values set in the lambda override
        // them.
        init()
    }

    /** The start and end values as a range; setting it is the same as [setRange]. */
    var range: ClosedFloatingPointRange<Float>
        /**
         * The JVM names differ from getRange and setRange so that the property accessors do not
         * clash with the setRange method, which has the same signature.
         */
        @JvmName("getRangeValue") get() = startValue..endValue
        @JvmName("setRangeValue") set(value) = setRange(value)

    private var endCallback: (() -> Unit)? = null

    /**
     * A negative value makes applyConfig leave the animator's own duration unchanged.
     */
    @JvmField var duration: Long = -1
    @JvmField var autoStart: Boolean = true

    var valueType: ValueType = ValueType.FLOAT

    var interpolator: Interpolator? = null

    var startValue: Float = 0F
    var endValue: Float = 1F

    /**
     * Animates the given [property] of the [target] view.
     */
    fun animate(target: View, property: AnimatedProperty): ObjectAnimator {
        val animator =
            when (valueType) {
                // INT truncates the float bounds, so a range of 0.9..2.7 animates from 0 to 2.
                ValueType.INT ->
                    ObjectAnimator
                        .ofInt(target, property.propertyName, startValue.toInt(), endValue.toInt())
                ValueType.FLOAT ->
                    ObjectAnimator
                        .ofFloat(target, property.propertyName, startValue, endValue)
            }

        // Configuration is applied before start so the duration, interpolator and end listener are
        // in place for the run. With autoStart off, the caller must start the returned animator.
        applyConfig(animator)

        if (autoStart) animator.start()

        return animator
    }

    /**
     * Animates any value over time.
     */
    fun animateValue(updater: (Float) -> Unit): ValueAnimator {
        val animator =
            when (valueType) {
                ValueType.INT ->
                    ValueAnimator
                        .ofInt(startValue.toInt(), endValue.toInt())
                        .apply {
                            addUpdateListener {
                                // Int values are widened back to Float so the updater has one
                                // signature for both value types.
                                updater((it.animatedValue as Int).toFloat())
                            }
                        }
                ValueType.FLOAT ->
                    ValueAnimator
                        .ofFloat(startValue, endValue)
                        .apply {
                            addUpdateListener {
                                updater(it.animatedValue as Float)
                            }
                        }
            }

        applyConfig(animator)

        if (autoStart) animator.start()

        return animator
    }

    fun setRange(value: ClosedFloatingPointRange<Float>) {
        startValue = value.start
        endValue = value.endInclusive
    }

    /**
     * Registers a callback method for firing when this animation ends.
     */
    fun setEndCallback(function: () -> Unit) {
        // Only animators created by later animate or animateValue calls get this callback, because
        // applyConfig attaches it.
        endCallback = function
    }

    fun applyConfig(animator: ValueAnimator) {
        if (duration >= 0) animator.duration = duration

        if (interpolator != null) animator.interpolator = interpolator

        endCallback?.also {
            animator.addListener(object : Animator.AnimatorListener {
                // Android also calls onAnimationEnd after a cancel, so the callback runs for
                // cancelled animations too.
                override fun onAnimationEnd(animator: Animator) {
                    it.invoke()
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    enum class ValueType {
        INT,
        FLOAT
    }
}
