/*
 * View extensions that search only beneath the receiver, so on one field row they return that
 * row's own description, edit text and icon.
 */
package kotlinx.android.synthetic.main.activity_inventory_editing.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ru.sbcs.prodom.R

val View.description_text_view: TextView get() = findViewById(R.id.description_text_view)
val View.edit_text_view: EditText get() = findViewById(R.id.edit_text_view)
val View.icon_view: ImageView get() = findViewById(R.id.icon_view)
