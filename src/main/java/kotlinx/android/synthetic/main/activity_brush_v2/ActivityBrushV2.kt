// Stands in for the Kotlin Android Extensions synthetics of layout activity_brush_v2 (the compiler
// plugin cannot run under Maven): each property looks its view up in the Activity.
@file:JvmName("ActivityBrushV2Synthetics")
package kotlinx.android.synthetic.main.activity_brush_v2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telvedor.mylove.R
import com.telvedor.lib_base.util.view.oval.CircleProgressBar6

/**
 * Each getter runs findViewById on every read and caches nothing. It can only find views once
 * setContentView has inflated this layout into the Activity.
 */
val Activity.status_tv: TextView get() = findViewById(R.id.status_tv)
val Activity.stop_tv: TextView get() = findViewById(R.id.stop_tv)
val Activity.done_tv: TextView get() = findViewById(R.id.done_tv)
val Activity.time_tv: TextView get() = findViewById(R.id.time_tv)
val Activity.time_hit_tv: TextView get() = findViewById(R.id.time_hit_tv)
val Activity.mode_tip_tv: TextView get() = findViewById(R.id.mode_tip_tv)
val Activity.mode_setting_iv: ImageView get() = findViewById(R.id.mode_setting_iv)
val Activity.oval_bg_iv: ImageView get() = findViewById(R.id.oval_bg_iv)
val Activity.play_bg_iv: ImageView get() = findViewById(R.id.play_bg_iv)
/**
 * root_bg_ll must be a LinearLayout, or a subclass of it, in the layout.
 */
val Activity.root_bg_ll: LinearLayout get() = findViewById(R.id.root_bg_ll)
/**
 * The property name and the id differ: view_2 reads R.id.view2.
 */
val Activity.view_2: View get() = findViewById(R.id.view2)
/**
 * cp_1 to cp_4 read ids cp1 to cp4. The layout must declare them as CircleProgressBar6, since the
 * result is cast to that type.
 */
val Activity.cp_1: CircleProgressBar6 get() = findViewById(R.id.cp1)
val Activity.cp_2: CircleProgressBar6 get() = findViewById(R.id.cp2)
val Activity.cp_3: CircleProgressBar6 get() = findViewById(R.id.cp3)
val Activity.cp_4: CircleProgressBar6 get() = findViewById(R.id.cp4)
