/*
 * Shows a delivery passport screen: a container of generated field views and a QR image built from
 * a string. onCreate fills the presenter and the lazy binder factory from a user-scoped component
 * before it sets the layout and toolbar, and only then calls presenter.init. The overridden
 * DeliveryPassportView methods only change what is on screen: they rebuild or hide the field
 * container, draw or hide the QR bitmap, and show an error dialog.
 */
package org.zalvelix.smartbc.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder

import dagger.Lazy

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_delivery_passport.*

import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.field.FieldBinderFactory
import org.zalvelix.smartbc.ui.activity.component.DeliveryPassportComponent
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule
import org.zalvelix.smartbc.ui.activity.presenter.DeliveryPassportPresenter
import org.zalvelix.smartbc.ui.activity.view.DeliveryPassportView
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class DeliveryPassportActivity : AbstractSmbcActivity(), DeliveryPassportView {

    override val context: Context get() {
        return this;
    }

    @Inject
    lateinit var presenter: DeliveryPassportPresenter

    /**
     * The factory is wrapped in Lazy, so it is created only on the first get(), which happens only
     * when displayFields receives a non-empty list.
     */
    @Inject
    lateinit var fieldBinderFactory: Lazy<FieldBinderFactory>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initUI and presenter.init, because the presenter is a
        // lateinit field and would throw if it were read before injection.
        prepareComponent().inject(this)
        setContentView(R.layout.activity_delivery_passport)
        initUI()

        // Init runs only after the layout and toolbar are in place, so any view method it triggers
        // finds the synthetic views already inflated.
        presenter.init()
    }

    private fun initUI() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun prepareComponent(): DeliveryPassportComponent {
        return App.getUserComponent().plus(DeliveryPassportModule(this))
    }

    fun getParentViewGroup(): ViewGroup {
        return fields_personal_view;
    }

    override fun displayFields(fields: ArrayList<Field<*>>) {
        // Both branches clear the container first, so repeated calls replace the earlier field
        // views instead of adding to them. An empty list also hides the container.
        if (fields.isEmpty()) {
            fields_personal_view.setVisibility(View.GONE)
            fields_personal_view.removeAllViews();
        } else {
            fields_personal_view.setVisibility(View.VISIBLE)
            fields_personal_view.removeAllViews();
            fieldBinderFactory.get().createFieldBinders(fields)
        }
    }

    override fun displayQRView(passportQRString: String) {
        try {
            val barcodeEncoder = BarcodeEncoder();
            val hintsForMap = Hashtable<EncodeHintType, Any>();
            // The UTF-8 hint makes the encoder write non-ASCII characters as UTF-8 bytes.
            hintsForMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            val bitmap = barcodeEncoder.encodeBitmap(passportQRString, BarcodeFormat.QR_CODE, 400, 400, hintsForMap);
            field_qr_image.setVisibility(View.VISIBLE)
            field_qr_image.setImageBitmap(bitmap)
        } catch (e: Exception) {
            Log.ec(e)
            hideQRView()
        }
    }

    override fun hideQRView() {
        field_qr_image.setVisibility(View.GONE)
    }

    override fun showError(e: Exception) {
        // The error dialog is shown only when isUiSafe returns true. Otherwise the exception is
        // dropped without any message.
        if (AndroidUtils.isUiSafe(this)) {
            DialogUtils.showException(this, e);
        }
    }

}
