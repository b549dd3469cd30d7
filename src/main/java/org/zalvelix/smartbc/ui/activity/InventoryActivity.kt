/*
 * Shows the details of one inventory item, acting as the view that a presenter drives. The
 * activity injects itself, then passes the presenter either the launch extras or the saved state.
 * The presenter calls back to show progress, content, headers, fields and floating action menu
 * items, and to open the history, edit and new-issue screens. Results from those screens go back
 * into the presenter. The presenter's edited flag decides which result code the caller gets when
 * this screen closes.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.view.ViewGroup

import com.google.common.base.Strings

import dagger.Lazy

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_inventory.*

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.field.FieldBinderFactory
import org.zalvelix.smartbc.ui.activity.component.InventoryActivityComponent
import org.zalvelix.smartbc.ui.activity.module.InventoryActivityModule
import org.zalvelix.smartbc.ui.activity.presenter.InventoryPresenter
import org.zalvelix.smartbc.ui.activity.view.InventoryView
import org.zalvelix.smartbc.ui.widget.FabMenu
import org.zalvelix.smartbc.ui.widget.MercuryTypeFace
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class InventoryActivity : AbstractSmbcActivity(), InventoryView {

    companion object {
        @JvmStatic
        fun start(activity: Activity, inventoryItem: Inventory) {
            Intent(activity, InventoryActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra, so Inventory must implement
                // Parcelable or this throws ClassCastException. Only the item extra is set here,
                // so onCreate reads a null id when launched this way.
                putExtra("org.zalvelix.EXTRA_INVENTORY_ITEM", inventoryItem as android.os.Parcelable)
                activity.startActivity(this)
            }
        }
    }

    /**
     * These request codes are matched in onActivityResult to tell the edit result from the
     * new-issue result.
     */
    private val REQUEST_EDIT_INVENTORY = 6651
    private val REQUEST_CREATE_ISSUE = 6657

    @Inject
    lateinit var presenter: InventoryPresenter
    @Inject
    lateinit var fieldBinderFactory: Lazy<FieldBinderFactory>
    lateinit var fabMenu: FabMenu

    /**
     * Read by the app bar offset listener when the toolbar collapses. It starts as the same single
     * space the listener uses for a hidden title.
     */
    var activityTitle = " "
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and initUI, so presenter and fieldBinderFactory are
        // set before anything later in this method uses them.
        prepareComponent().inject(this)
        super.onCreate(savedInstanceState)
        initUI()
        // A null bundle means a fresh launch; otherwise the presenter restores what saveState
        // wrote in onSaveInstanceState.
        if (savedInstanceState == null) {
            val id =
                intent.getIntExtra("org.zalvelix.EXTRA_INVENTORY_ID", -1).let { if (it == -1) null else it }
            val item =
                intent.getParcelableExtra<Inventory?>("org.zalvelix.EXTRA_INVENTORY_ITEM")
            presenter.init(id, item)
        } else {
            presenter.restoreState(savedInstanceState)
        }
    }

    override fun showProgress() { progress_layout.visibility = View.VISIBLE }

    override fun hideProgress() { progress_layout.visibility = View.GONE }

    override fun showErrorSnackbar(e: Exception) {
        showSnackbar(DialogUtils.getErrorMessage(this, e))
    }

    override fun showContent(title: String, description: String?) {
        activityTitle = title
        scroll_view.visibility = View.VISIBLE
        title_text_view.text = title
        // A null or empty description hides its view rather than showing a blank line.
        if (Strings.isNullOrEmpty(description)) {
            description_text_view.visibility = View.GONE
        } else {
            description_text_view.text = description
            description_text_view.visibility = View.VISIBLE
        }
    }

    override val context: Context get() = this

    /**
     * displayFields empties this container before creating binders, so calling it again does not
     * stack old field views.
     */
    fun getParentViewGroup(): ViewGroup = fields_parent_view

    override fun displayFirstHeader(text: String, labelId: Int, imgId: Int) {
        header_first_field_text.text = text
        header_first_field_label.setText(labelId)
        header_first_field_icon.setImageResource(imgId)
    }

    /**
     * Unlike the first header, the value arrives as a string resource id and is resolved with
     * getString.
     */
    override fun displaySecondHeader(headerValue: Int, labelId: Int, imgId: Int) {
        header_second_field_text.text = getString(headerValue)
        header_second_field_label.setText(labelId)
        header_second_field_icon.setImageResource(imgId)
    }

    override fun displayFields(fields: ArrayList<Field<*>>) {
        fields_parent_view.removeAllViews()
        // Dagger's Lazy builds the factory on the first get and returns that same instance
        // afterwards.
        fieldBinderFactory.get().createFieldBinders(fields)
    }

    override fun startHistoryActivity(inventoryId: Int, name: String?) {
        InventoryHistoryActivity.start(this, inventoryId, name)
    }

    override fun startEditActivity(inventoryItem: Inventory) {
        startActivityForResult(InventoryEditingActivity.getIntent(this, inventoryItem),
            REQUEST_EDIT_INVENTORY)
    }

    override fun startCreateIssueActivity(issueType: IssueType) {
        NewIssueActivity.startNewIssue(
            this,
            REQUEST_CREATE_ISSUE,
            null,
            issueType)
    }

    override fun createFab() {
        // The menu is cleared and rebuilt, so repeated calls replace the items instead of adding
        // more. create runs only after every item has been added.
        fabMenu.clear()

        for (fabAction in presenter.getAvailableFabActions()) {
            val iconRes = presenter.getFabActionIconRes(fabAction)
            val labelRes = presenter.getFabActionLabelRes(fabAction)
            fabMenu.addMenuItem(iconRes, labelRes, presenter.getFabClickListener(fabAction))
        }
        fabMenu.create()
    }

    override fun showFab() {
        fab.visibility = View.VISIBLE
    }

    override fun hideFab() {
        // An open menu is closed first. The button is hidden 300 ms later on parent_layout's
        // handler; a closed menu hides it at once.
        if (fabMenu.isOpened) {
            fabMenu.closeFabMenu()
            // let the menu close before hiding the button
            parent_layout.postDelayed({ fab.visibility = View.GONE }, 300)
        } else fab.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful edit with a returned item marks the screen as edited and reinitialises the
        // presenter with that item and no id. Any other combination, including a cancelled edit,
        // reaches super.
        if(requestCode == REQUEST_EDIT_INVENTORY && resultCode == Activity.RESULT_OK) {
            val inventoryItem: Inventory? =
                data?.getParcelableExtra("org.zalvelix.EXTRA_INVENTORY_ITEM")
            if(inventoryItem != null) {
                presenter.edited = true
                presenter.init(null, inventoryItem)
            }
        } else if(requestCode == REQUEST_CREATE_ISSUE && resultCode == Activity.RESULT_OK) {
            // Creating an issue also counts as an edit, and the screen closes so the caller
            // receives RESULT_OK.
            presenter.edited = true
            onBackPressed()
        }else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * The up arrow goes through onBackPressed, so it reports the same result as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK only if an edit or new issue happened while this screen was
        // open.
        if (presenter.edited) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    private fun prepareComponent(): InventoryActivityComponent = App.getUserComponent().plus(InventoryActivityModule(this))

    fun initUI() {
        setContentView(R.layout.activity_inventory)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mediumFont = MercuryTypeFace.createMedium(context)
        collapsed_toolbar.setCollapsedTitleTypeface(mediumFont)
        val regularFont = MercuryTypeFace.createRegular(context)
        collapsed_toolbar.setExpandedTitleTypeface(regularFont)
        // The title stays blank until the app bar is collapsed.
        collapsed_toolbar.title = " "

        // show the title only once the app bar is collapsed
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // A value of -1 means the dimension has not been read yet; it is loaded once on the
            // first offset change. isShow lets the title be reset only when it is actually
            // showing.
            private var scrollOffset = -1
            private var isShow = false

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (collapsed_toolbar != null) {
                    if (scrollOffset == -1) {
                        scrollOffset = resources.getDimensionPixelSize(R.dimen.margin_xxxs)
                    }
                    // verticalOffset is 0 when the bar is fully expanded and grows more negative
                    // as it collapses. With an appbar of 600 px, a toolbar of 150 px and a
                    // scrollOffset of 8 px, the title appears once verticalOffset reaches -442.
                    if (appbar.height - toolbar.height - scrollOffset + verticalOffset <= 0) {
                        collapsed_toolbar.title = activityTitle
                        isShow = true
                    } else if (isShow) {
                        collapsed_toolbar.title = " "
                        isShow = false
                    }
                }
            }
        })

        fabMenu = FabMenu(parent_layout, fab)
        scroll_view.setOnScrollChangeListener(object: NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Scrolling down hides the button; scrolling up or staying still shows it again.
                if (scrollY > oldScrollY) {
                    fab.hide()
                } else {
                    fab.show()
                }
            }
        })
    }
}
