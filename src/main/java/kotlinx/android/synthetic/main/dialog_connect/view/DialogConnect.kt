// Stands in for the Kotlin Android Extensions synthetics of layout dialog_connect on a View (the
// compiler plugin cannot run under Maven): each property looks its view up below the receiver.
@file:JvmName("DialogConnectSynthetics")
package kotlinx.android.synthetic.main.dialog_connect.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telvedor.mylove.R

val View.add_tv: TextView get() = findViewById(R.id.add_tv)
val View.tip_tv: TextView get() = findViewById(R.id.tip_tv)
val View.manager_tv: TextView get() = findViewById(R.id.manager_tv)
val View.ble_rv: RecyclerView get() = findViewById(R.id.ble_rv)
