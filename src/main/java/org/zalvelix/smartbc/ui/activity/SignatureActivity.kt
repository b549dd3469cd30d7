/*
 * Captures a handwritten signature on drawingView and writes it as a PNG to the file path passed
 * in the intent. The drawing history is stored under the "history" key on save and put back on
 * recreation, so strokes survive a rotation. The menu's undo removes the last stroke, and the done
 * button checks for at least one stroke before saving the file and finishing with RESULT_OK. Up
 * navigation rebuilds the parent back stack when needed, pointing the navigation drawer at its
 * ACTIONS position.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.NavUtils
import android.support.v4.app.TaskStackBuilder
import android.support.v4.content.ContextCompat
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.activity_signature.*

import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView

import ru.sbcs.prodom.R

class SignatureActivity : AbstractSmbcActivity() {

    companion object {

        @JvmField
        var EXTRA_FILE_PHOTO_PATH = "org.zalvelix.EXTRA_FILE_PHOTO_PATH"
    }

    private var signatureFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature)
        initToolbar()
        initUI()
        // The path is read again on every creation and is null when the caller sent no extra.
        signatureFilePath = intent.getStringExtra(EXTRA_FILE_PHOTO_PATH)
        savedInstanceState?.let {
            drawingView.setDrawingHistory(it.getParcelableArrayList("history"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putParcelableArrayList("history", drawingView.drawHistory)
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun initUI() {
        drawingView.paintColor = ContextCompat.getColor(drawingView.context, R.color.accent)
        drawingView.paintWidth = drawingView.resources.getDimension(R.dimen.signature_stroke_width)
        val applyButton = findViewById<SmartSpaceTextView>(R.id.apply_button)
        applyButton.text = getString(R.string.done)
        applyButton.setOnClickListener { applyButtonClicked() }
    }

    private fun undoDrawing() {
        drawingView.undoLastDrawing()
    }

    /**
     * A signature counts as valid once at least one stroke path exists, so an empty canvas is
     * rejected.
     */
    private fun isSignatureValid(): Boolean {
        return drawingView.getDrawingPathsSize() > 0
    }

    private fun applyButtonClicked() {
        if (!isSignatureValid()) {
            Toast.makeText(this, R.string.toast_failed_file_signature, Toast.LENGTH_SHORT).show()
        } else {
            val bitmap = drawingView.viewToBitmap()
            try {
                val fileSignImage = File(signatureFilePath)
                val fos = FileOutputStream(fileSignImage)
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                // The stream is closed before this check, and a false result becomes an
                // IOException so it shows the same processing-error toast as a write failure.
                if (!written) throw IOException("Bitmap compression failed")
                finishWithResult()
            } catch (ex: FileNotFoundException) {
                Log.ec(ex)
                Toast.makeText(this, R.string.toast_failed_file_creation, Toast.LENGTH_SHORT).show()
            } catch (ex: IOException) {
                Log.ec(ex)
                Toast.makeText(this, R.string.toast_failed_file_processing, Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Only RESULT_OK is returned, with no data; the caller finds the image at the path it
     * supplied.
     */
    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_signature, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the undo item is handled here; any other item goes to the superclass.
        when (item?.itemId) {
            R.id.menu_undo_drawing -> {
                undoDrawing()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        val upIntent = NavUtils.getParentActivityIntent(this)
        if (upIntent != null) {
            // The stack is rebuilt when the parent belongs to another task or when this activity
            // is the task root; otherwise finishing is enough to go back.
            if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
                val builder = TaskStackBuilder.create(this)
                builder.addNextIntentWithParentStack(upIntent)
                // The last intent in the built stack is the parent intent itself, so the ACTIONS
                // position reaches the screen that opens on top.
                val intent = builder.editIntentAt(builder.intentCount - 1)
                intent?.putExtra("extra.navigation.position", NavDrawerView.NavPosition.ACTIONS)
                builder.startActivities()
            } else {
                finish()
            }
        }
        // True is returned even when there is no parent intent, in which case the Up press does
        // nothing.
        return true
    }
}
