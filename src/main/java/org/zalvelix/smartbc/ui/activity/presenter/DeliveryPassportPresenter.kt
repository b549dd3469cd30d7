/*
 * Builds the read-only passport screen for an account by turning its full name and passport data
 * into display Field rows and by showing or hiding a QR view. init renders the account passed in
 * at once and also asks AccountInteractor for fresh account info. When that info arrives,
 * onRequestCompleted replaces the account, saves it in AccountStorage and rebuilds the rows, while
 * errors go to the view. The fields list is shared state that is refilled on each rebuild.
 */
package org.zalvelix.smartbc.ui.activity.presenter

import org.zalvelix.common.data.AccountStorage
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.issue.IssueTypeAttribute
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.field.FieldFactory
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.view.DeliveryPassportView
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor

import ru.sbcs.prodom.R

class DeliveryPassportPresenter(private val view: DeliveryPassportView, private var account: IAccount,
                                 private val fieldFactory: FieldFactory,
                                 private val accountStorage: AccountStorage,
                                 private val accountInteractor: AccountInteractor)
    : WeakSmbcHandlerCallback<IAccount> {

    private val fields: ArrayList<Field<*>> = ArrayList()

    fun init() {
        updateAccount()
        createFields()
    }

    /**
     * The handler wraps this presenter as its callback, so the result returns through
     * onRequestCompleted or onRequestError below.
     */
    private fun updateAccount() = accountInteractor.postGetAccountInfo(WeakSmbcHandler(this))

    private fun createFields() {
        view.apply {
            // A null or empty QR string hides the view; the inner let only re-reads the nullable
            // property to get a non-null value.
            if (!account.passportQRCode.isNullOrEmpty()) {
                account.passportQRCode?.let { displayQRView(it) }
            } else hideQRView()
        }

        // Clearing first stops the rebuild in onRequestCompleted from appending duplicates of the
        // rows from the first render.
        fields.clear()

        // Only non-empty values produce a row; the serial number and issuing authority below
        // follow the same rule and are also skipped when null.
        account.fullName.let {
            if (it.isNotEmpty())
                fields.add(createFullnameField(it))
        }

        account.passport?.let {
            it.serialNumber?.let {
                if (it.isNotEmpty())
                    fields.add(createPassportNumberField(it))
            }
            it.issuingAuthority?.let {
                if (it.isNotEmpty())
                    fields.add(createPassportAuthorityField(it))
            }
            it.issueDate?.let {
                // If formatting throws, the error is logged and only the date row is dropped; the
                // other rows are still displayed.
                try {
                    val issueDate = DateUtils.DAY_MONTH_YEAR_DIGIT_FORMAT.format(it)
                    fields.add(createPassportDateField(issueDate))
                } catch (e: Exception) {
                    Log.ec(e)
                }
            }
        }
        view.displayFields(fields)
    }

    private fun createFullnameField(value: String): Field<*> {
        val name = view.context.getString(R.string.delivery_passport_field_fullname)
        val attribute = createRawAttribute(name, "passport_fullname",
                IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        // createField may return null, and !! turns that into a NullPointerException that aborts
        // the whole rebuild; the other three builders do the same.
        return fieldFactory.createField(attribute, value)?.apply { setIconResId(R.drawable.ic_person) }!!
    }

    private fun createPassportNumberField(value: String): Field<*> {
        val name = view.context.getString(R.string.delivery_passport_field_passport_number)
        val attribute = createRawAttribute(name, "passport_number",
                IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        return fieldFactory.createField(attribute, value)?.apply { setIconResId(R.drawable.ic_comment_vector) }!!
    }

    private fun createPassportDateField(value: String): Field<*> {
        val name = view.context.getString(R.string.delivery_passport_field_passport_date)
        val attribute = createRawAttribute(name, "passport_date",
                IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        return fieldFactory.createField(attribute, value)?.apply { setIconResId(R.drawable.ic_date_vector) }!!
    }

    private fun createPassportAuthorityField(value: String): Field<*> {
        val name = view.context.getString(R.string.delivery_passport_field_passport_unit)
        val attribute = createRawAttribute(name, "passport_unit",
                IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        return fieldFactory.createField(attribute, value)?.apply { setIconResId(R.drawable.ic_verification_account_number) }!!
    }

    override fun onRequestError(e: Exception) {
        view.showError(e)
    }

    override fun onRequestCompleted(result: IAccount) {
        account = result
        accountStorage.updateAccount(result)
        createFields()
    }


    /**
     * All four rows use a readonly STRING attribute with COMMENT render, with the display name set
     * as both name and call-to-action name. Only internalName tells the rows apart.
     */
    private fun createRawAttribute(name: String, internalName: String, type: IssueTypeAttribute.Type, render: IssueTypeAttribute.Render): IssueTypeAttribute {
        return IssueTypeAttribute()
                .setReadonly(true)
                .setInternalName(internalName)
                .setName(name)
                .setCallToActionName(name)
                .setType(type)
                .setRender(render)
    }

}
