// Stands in for the Kotlin Android Extensions synthetics of layout activity_search (the compiler
// plugin cannot run under Maven): each property looks its view up in the Activity.
@file:JvmName("ActivitySearchSynthetics")
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telvedor.mylove.R

val Activity.recycle_view: RecyclerView get() = findViewById(R.id.recycle_view)
val Activity.search_tip_tv: TextView get() = findViewById(R.id.search_tip_tv)
val Activity.reload_ll: LinearLayout get() = findViewById(R.id.reload_ll)
val Activity.reload2_ll: LinearLayout get() = findViewById(R.id.reload_2ll)
val Activity.load_ll: LinearLayout get() = findViewById(R.id.load_ll)
val Activity.load2_ll: LinearLayout get() = findViewById(R.id.load_2ll)
val Activity.reload_iv: ImageView get() = findViewById(R.id.reload_iv)
val Activity.loading: ProgressBar get() = findViewById(R.id.loading)
val Activity.loading_first: ProgressBar get() = findViewById(R.id.loading_first)
val Activity.view_l: View get() = findViewById(R.id.view_l)
