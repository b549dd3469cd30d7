/*
 * Gives any Activity the signature layout's DrawingView and Toolbar, each found by id on every
 * read.
 */
package kotlinx.android.synthetic.main.activity_signature

import android.app.Activity
import android.support.v7.widget.Toolbar
import org.zalvelix.smartbc.ui.widget.DrawingView
import ru.sbcs.prodom.R

val Activity.drawingView: DrawingView get() = findViewById(R.id.drawingView)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
