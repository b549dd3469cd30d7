/*
 * View extensions that search beneath the receiver. Called on one verify_* row, they return that
 * row's own description, edit text, icon and TextInputLayout, even where several rows reuse these
 * ids.
 */
package kotlinx.android.synthetic.main.fragment_c300_registration.view

import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ru.sbcs.prodom.R

val View.description_text_view: TextView get() = findViewById(R.id.description_text_view)
val View.edit_text_view: EditText get() = findViewById(R.id.edit_text_view)
val View.icon_view: ImageView get() = findViewById(R.id.icon_view)
val View.text_input_layout: TextInputLayout get() = findViewById(R.id.text_input_layout)
