package com.telvedor.lib_base.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.ImageView

/**
 * A short scale bounce (1 -> 1.2 -> 1) for the main screen's tab icons and brush button.
 */
object ViewAnimUtil {
    private const val DURATION = 300L
    private const val SCALE = 1.2f

    /** Shows [res] in [view] and bounces it. */
    fun animationScale(view: ImageView, res: Int) {
        view.setImageResource(res)
        scale(view, null)
    }

    /**
     * Bounces [view]; [listener] gets the animator's callbacks, so its onAnimationEnd runs once the
     * bounce is over (also when it is cancelled).
     */
    fun animationScale(view: View, listener: Animator.AnimatorListener) {
        scale(view, listener)
    }

    /**
     * Tab switch: [selected] shows [selectedRes] and bounces, [other] shows [otherRes] at rest.
     */
    fun animationScale(selected: ImageView, other: ImageView, selectedRes: Int, otherRes: Int) {
        other.setImageResource(otherRes)
        other.scaleX = 1f
        other.scaleY = 1f
        selected.setImageResource(selectedRes)
        scale(selected, null)
    }

    private fun scale(view: View, listener: Animator.AnimatorListener?) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, SCALE, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, SCALE, 1f)
        )
        animator.duration = DURATION
        // Runs first, so the view is back at its size before the caller's listener.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.scaleX = 1f
                view.scaleY = 1f
            }
        })
        if (listener != null) {
            animator.addListener(listener)
        }
        animator.start()
    }
}
