/*
 * Drives a never-ending pulse on a circle view. startAnimation marks the pulse as wanted and plays
 * a shared scale animation, and endAnimation unmarks it and strips the animation from the view.
 * The animation object is created on the first start and reused afterwards. The parent view's
 * detach event is hooked at construction and routed to endAnimation.
 */
package com.baidu.navisdk.pronavi.ui.speed.helper

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.baidu.navisdk.util.common.LogUtil2

class SpeedAnimationHelper(
    private val parentView: View,
    private val turnCircleView: View,
) : ISpeedAnimationHelper {


    companion object SpeedAnimationCompanion {

        private const val TAG = "BNSpeedAnimationHelper"
    }


    private fun addAttachStateListener() {
        parentView.addOnAttachStateChangeListener(onAttachStateChangeListener)
    }


    private var isStartAnimation: Boolean = false


    private fun innerStartAnimation() {
        if (LogUtil2.PRO_NAV.isDebugEnabled()) {
            LogUtil2.PRO_NAV.e(TAG, "innerStartAnimation: $isStartAnimation")
        }
        // startAnimation sets the flag just before calling this, so the guard passes on that path;
        // playing is blocked only while the flag is false.
        if (isStartAnimation) {
            turnCircleView.startAnimation(overSpeedAnimator)
        }
    }

    private val overSpeedAnimator by lazy {
        // Arguments are from-X, to-X, from-Y and to-Y, then pivots at half the view's own width
        // and height, so growth is centred: a 50 px view peaks at 53 px.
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
            // With REVERSE, each repeat runs backwards, so one grow-and-shrink cycle takes 1000
            // ms.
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
