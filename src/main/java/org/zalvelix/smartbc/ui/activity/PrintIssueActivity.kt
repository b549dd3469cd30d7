/*
 * Asks the user for an email address and submits a PrintIssueUseCase for the issue id taken from
 * the launching intent. The activity is wrapped in a WeakSmbcHandler, and the outcome arrives in
 * onRequestError or onRequestCompleted. The progress dialog is kept in a field so that both
 * outcomes can dismiss it. On success the activity returns RESULT_OK to the caller that used
 * startForResult. An empty field shows an inline error, and that error clears again on the next
 * text change.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import javax.inject.Inject
import javax.inject.Provider
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace
import org.zalvelix.smartbc.ui.widget.SimpleTextWatcher
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase
import org.zalvelix.smartbc.util.DialogUtils
import org.zalvelix.smartbc.util.UIUtils
import ru.sbcs.prodom.R
import org.zalvelix.smartbc.R as SmartbcR

class PrintIssueActivity : AbstractSmbcActivity(), WeakSmbcHandlerCallback<String> {

    @Inject
    lateinit var useCaseExecutor: UseCaseExecutor
    @Inject
    lateinit var printIssueUseCaseProvider: Provider<PrintIssueUseCase>

    /**
     * The value is read from the launch extras. It only chooses between the checklist and issue
     * title strings.
     */
    private var isChecklist: Boolean = false
    /**
     * Defaults to 0 when the launch intent has no extras_issue_id_params.
     */
    private var issueId: Long = 0
    /**
     * The previous dialog is passed back into DialogUtils.showProgress on each submit. The stored
     * dialog is dismissed on either result.
     */
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before initUI. That way the executor and
        // provider are set before the apply button can submit.
        App.getUserComponent().inject(this)

        super.onCreate(savedInstanceState)

        isChecklist = intent.getBooleanExtra("extras_checklist_params", false)
        issueId = intent.getLongExtra("extras_issue_id_params", 0)

        initUI()
    }

    fun initUI() {
        setContentView(R.layout.activity_issue_print)

        initToolbar()

        val titleId = if (isChecklist) R.string.print_issue_title_text_checklist else R.string.print_issue_title_text_issue

        (findViewById(SmartbcR.id.title_text) as SmartSpaceTextView).setText(titleId)

        // A null value leaves the email field empty at start.
        initRawInputField(findViewById(SmartbcR.id.email_field), R.drawable.ic_email_vector, R.string.print_issue_field_hint,
                R.string.print_issue_field_description, null)

        (findViewById(SmartbcR.id.apply_button) as SmartSpaceTextView).setText(R.string.print_issue_apply_button)

        (findViewById(SmartbcR.id.apply_button) as SmartSpaceTextView).setOnClickListener {
            val emailField = findViewById<View>(SmartbcR.id.email_field)
            val email = (emailField.findViewById(SmartbcR.id.edit_text_view) as SmartSpaceEditText).text.toString()
            // This checks only for emptiness; any other text is submitted unchanged. An empty
            // field shows the mandatory error and sends no request.
            if (email.isEmpty()) {
                displayFieldError(emailField, getString(R.string.error_field_mandatory))
            } else {
                progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting))
                // The use case is requested from the provider on each click. The activity is the
                // callback behind WeakSmbcHandler, so the result comes back to onRequestError or
                // onRequestCompleted.
                useCaseExecutor.submit(printIssueUseCaseProvider.get(), PrintIssueUseCase.RequestValues(issueId, email),
                        WeakSmbcHandler(this), true)
            }
        }
        (findViewById<View>(SmartbcR.id.email_field).postDelayed({
            showSoftKeyboard(findViewById<View>(SmartbcR.id.email_field).findViewById(SmartbcR.id.edit_text_view) as SmartSpaceEditText)
        }, 100))
    }

    private fun initToolbar() {
        val toolbar = findViewById(SmartbcR.id.toolbar) as SmartSpaceToolbar
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        (findViewById(SmartbcR.id.toolbar) as SmartSpaceToolbar).title = getString(R.string.print_issue_activity_title)
    }

    /**
     * Up navigation behaves like the back button. Returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The icon is tinted with the focused-field colour and the description is made visible. The
     * IME action is set to Done. The text watcher clears any error as soon as the user edits the
     * field.
     */
    private fun initRawInputField(view: View, iconResId: Int, hintResId: Int,
                                  descriptionResId: Int, value: String?) {

        val color = ContextCompat.getColor(this, R.color.icon_mask_field_focused)
        (view.findViewById(SmartbcR.id.icon_view) as ImageView).setColorFilter(color, PorterDuff.Mode.SRC_IN)
        (view.findViewById(SmartbcR.id.icon_view) as ImageView).setImageResource(iconResId)

        (view.findViewById(SmartbcR.id.edit_text_view) as SmartSpaceEditText).setText(value)

        (view.findViewById(SmartbcR.id.edit_text_view) as SmartSpaceEditText).setHint(hintResId)

        UIUtils.setMultilineImeAction(view.findViewById(SmartbcR.id.edit_text_view) as SmartSpaceEditText,
                EditorInfo.IME_ACTION_DONE)

        (view.findViewById(SmartbcR.id.description_text_view) as SmartSpaceTextView).text = getString(descriptionResId)
        (view.findViewById(SmartbcR.id.description_text_view) as SmartSpaceTextView).visibility = View.VISIBLE

        (view.findViewById(SmartbcR.id.edit_text_view) as SmartSpaceEditText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                displayFieldError(view, null)
            }
        })
    }

    /**
     * Null and empty text both clear the error and bring the description back. Any other text is
     * shown as the error and replaces the description.
     */
    private fun displayFieldError(view: View, errorText: String?) {
        if (errorText.isNullOrEmpty()) {
            (view.findViewById(SmartbcR.id.text_input_layout) as TextInputLayout).error = null
            (view.findViewById(SmartbcR.id.text_input_layout) as TextInputLayout).isErrorEnabled = false
            (view.findViewById(SmartbcR.id.description_text_view) as SmartSpaceTextView).visibility = View.VISIBLE
        } else {
            val errorSpannable = SpannableString(errorText)
            // The span covers the whole message, from 0 to its length, so the entire error uses
            // the regular Mercury typeface.
            errorSpannable.setSpan(MercuryTypeFace.MercuryRegularTypefaceSpan(view.context), 0, errorSpannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (view.findViewById(SmartbcR.id.text_input_layout) as TextInputLayout).error = errorSpannable
            (view.findViewById(SmartbcR.id.text_input_layout) as TextInputLayout).isErrorEnabled = true
            (view.findViewById(SmartbcR.id.description_text_view) as SmartSpaceTextView).visibility = View.GONE
        }
    }

    /**
     * The screen stays open after a failure, so the user can correct the email and submit again.
     */
    override fun onRequestError(ex: Exception) {
        DialogUtils.dismissProgress(this, progressDialog)

        showSnackbar(DialogUtils.getErrorMessage(this, ex))
    }

    /**
     * The result string is not used. Only RESULT_OK is returned to the caller's onActivityResult
     * for the requestCode.
     */
    override fun onRequestCompleted(result: String) {
        DialogUtils.dismissProgress(this, progressDialog)

        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, issueId: Long, isChecklist: Boolean) {
            val intent = Intent(activity, PrintIssueActivity::class.java)
            // These keys must match the ones onCreate reads.
            intent.putExtra("extras_checklist_params", isChecklist)
            intent.putExtra("extras_issue_id_params", issueId)

            return activity.startActivityForResult(intent, requestCode)
        }
    }
}
