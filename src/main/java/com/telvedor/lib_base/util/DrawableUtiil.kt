package com.telvedor.lib_base.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets one compound drawable of a TextView at its intrinsic size, keeping the other three.
 * A resource of -1 removes the drawable on that side. A null view does nothing; a null context
 * falls back to the view's own.
 */
object DrawableUtiil {
    private const val LEFT = 0
    private const val TOP = 1
    private const val RIGHT = 2

    fun setDrawLeft(context: Context?, view: TextView?, res: Int) = setDraw(context, view, res, LEFT)

    fun setDrawRight(context: Context?, view: TextView?, res: Int) = setDraw(context, view, res, RIGHT)

    fun setDrawTop(context: Context?, view: TextView?, res: Int) = setDraw(context, view, res, TOP)

    private fun setDraw(context: Context?, view: TextView?, res: Int, side: Int) {
        if (view == null) return
        val drawable: Drawable? = if (res == -1 || res == 0) {
            null
        } else {
            ContextCompat.getDrawable(context ?: view.context, res)?.also {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
        }
        // Order of getCompoundDrawables: left, top, right, bottom.
        val drawables = view.compoundDrawables
        drawables[side] = drawable
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
