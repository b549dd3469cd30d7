/*
 * Extension properties that give any Activity the passport layout's QR ImageView, personal-fields
 * ViewGroup and Toolbar, each found by findViewById again on every read.
 */
package kotlinx.android.synthetic.main.activity_delivery_passport

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.view.ViewGroup
import android.widget.ImageView
import ru.sbcs.prodom.R

val Activity.field_qr_image: ImageView get() = findViewById(R.id.field_qr_image)
val Activity.fields_personal_view: ViewGroup get() = findViewById(R.id.fields_personal_view)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
