/*
 * Pulses a view with an endlessly repeating scale animation that callers switch on with
 * startAnimation and off with endAnimation. A flag records whether the pulse is wanted, and one
 * lazily built ScaleAnimation is reused for every start. Construction registers a detach listener
 * on the parent view, so leaving the window also ends the pulse.
 */
package com.baidu.navisdk.pronavi.ui.speed.helper

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.baidu.navisdk.util.common.LogUtil2

class IntervalSpeedAnimationHelper(
    private val parentView: View,
    private val turnCircleView: View,
) : ISpeedAnimationHelper {


    companion object IntervalSpeedAnimationCompanion {

        private const val TAG = "BN2DSpeedAnimationHelper"
    }


    private fun addAttachStateListener() {
        parentView.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }


    /**
     * Set by startAnimation and cleared by endAnimation, which the detach listener also calls.
     */
    private var isStartAnimation: Boolean = false


    private fun innerStartAnimation() {
        if (LogUtil2.PRO_NAV.isDebugEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "innerStartAnimation: $isStartAnimation")
        }
        if (isStartAnimation) {
            turnCircleView.startAnimation(overSpeedAnimator)
        }
    }

    /**
     * Scales both axes from 1.0 to 1.06 about the view's centre, so a 100 px view reaches 106 px,
     * 3 px per side. REVERSE with INFINITE repeats gives 500 ms out and 500 ms back until the
     * animation is cleared.
     */
    private val overSpeedAnimator by lazy {
        ScaleAnimation(
            1.0f,
            1.06f,
            1.0f,
            1.06f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            duration = 500L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }
    private val animationListener: Animation.AnimationListener by lazy {
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        }
    }


    override fun endAnimation() {
        if (LogUtil2.PRO_NAV.isDebugEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "endAnimation: ")
        }
        isStartAnimation = false
        // The infinite repeat never finishes on its own, so the animation has to be removed here.
        turnCircleView.clearAnimation()
    }

    override fun startAnimation() {
        if (LogUtil2.PRO_NAV.isDebugEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "startAnimation: ")
        }
        isStartAnimation = true
        overSpeedAnimator.setAnimationListener(animationListener)
        innerStartAnimation()
    }

    private val onAttachStateChangeListener: View.OnAttachStateChangeListener by lazy {
        object : View.OnAttachStateChangeListener {
            /**
             * Re-attaching does not resume the pulse; startAnimation must be called again.
             */
            override fun onViewAttachedToWindow(view: View) {
            }

            override fun onViewDetachedFromWindow(view: View) {
                if (LogUtil2.PRO_NAV.isDebugEnabled()) {
                    LogUtil2.PRO_NAV.e(TAG, ":onViewDetachedFromWindow ")
                }
                endAnimation()

            }

        }
    }

    // Runs after the lazy delegates above are set up
    init {
        addAttachStateListener()
    }
}
