/*
 * Shows an issue's transaction history as a RecyclerView list, one row per IssueTransaction, taken
 * from the list kept by AbstractAdapter. Each row shows the author, the action with an icon tinted
 * by geolocation status, the formatted date, and the responsible accounts. The adapter passes its
 * DateFormat to every holder it creates. Each holder resolves its three tint colours once, when it
 * is built.
 */
package org.zalvelix.smartbc.ui.adapter

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import java.text.DateFormat

import org.zalvelix.common.model.account.Account
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.issue.IssueTransaction
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.util.UIUtils

import ru.sbcs.prodom.R

class IssueHistoryAdapter(private val dateFormat: DateFormat) : AbstractAdapter<IssueTransaction>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_issue_history, parent, false)
        return TransactionViewHolder(view, dateFormat)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as TransactionViewHolder).bindContent(list[position], position)
    }

    class TransactionViewHolder(itemView: View, private val dateFormat: DateFormat) : ViewHolder(itemView) {
        /**
         * The colours are read from resources once per holder, so rebinding a recycled row does no
         * colour lookups.
         */
        private var locationDefaultColor: Int = ContextCompat.getColor(itemView.context, R.color.icon_mask_field_focused)
        private var locationInsideColor: Int = ContextCompat.getColor(itemView.context, R.color.issue_status_color_closed)
        private var locationOutsideColor: Int = ContextCompat.getColor(itemView.context, R.color.accent_red)

        fun bindContent(transaction: IssueTransaction, position: Int) {

            // When hasAuthor() is false the text is set to an empty string, so a recycled row does
            // not keep the previous transaction's author.
            itemView.findViewById<SmartSpaceTextView>(R.id.author_field_value).text = if (transaction.hasAuthor()) transaction.author?.getFullName(false) else ""
            // Only the row at position 0 gets the creator label. Every later row gets the author
            // label.
            itemView.findViewById<SmartSpaceTextView>(R.id.author_field_label).setText(if (position == 0) R.string.hint_transaction_creator else R.string.hint_transaction_author)

            itemView.findViewById<SmartSpaceTextView>(R.id.status_field_value).setText(UIUtils.getIssueActionStringId(transaction.action))
            // INSIDE and OUTSIDE get their own tints. Any other value, including null, falls to
            // the default colour, so the icon is always re-tinted on rebind.
            when (transaction.geolocation) {
                Issue.GeolocationStatus.INSIDE -> itemView.findViewById<ImageView>(R.id.status_field_icon).setColorFilter(locationInsideColor)
                Issue.GeolocationStatus.OUTSIDE -> itemView.findViewById<ImageView>(R.id.status_field_icon).setColorFilter(locationOutsideColor)
                else -> itemView.findViewById<ImageView>(R.id.status_field_icon).setColorFilter(locationDefaultColor)
            }

            itemView.findViewById<SmartSpaceTextView>(R.id.date_field_value).text = dateFormat.format(transaction.date)

            // Responsibles may be null. bindResponsibilities treats null the same as an empty
            // list.
            bindResponsibilities(transaction.responsibles)
        }

        private fun bindResponsibilities(responsibles: List<Account>?) {
            // Both branches set the visibility of all three views. A recycled row that last showed
            // responsibles is therefore hidden again when the new transaction has none.
            if (responsibles != null && !responsibles.isEmpty()) {
                itemView.findViewById<ImageView>(R.id.responsible_field_icon).visibility = View.VISIBLE
                itemView.findViewById<SmartSpaceTextView>(R.id.responsible_field_value).visibility = View.VISIBLE
                itemView.findViewById<SmartSpaceTextView>(R.id.responsible_field_label).visibility = View.VISIBLE
                // With two accounts named A and B, the fold builds "\nA\nB". replaceFirst then
                // drops the first break, giving "A\nB".
                itemView.findViewById<SmartSpaceTextView>(R.id.responsible_field_value).text = getResponsibilitiesValue(responsibles)
                // The plural form is chosen from the list size, so one responsible and three
                // responsibles can get different label wording.
                itemView.findViewById<SmartSpaceTextView>(R.id.responsible_field_label).text = itemView.resources
                        .getQuantityText(R.plurals.hint_transaction_responsible, responsibles.size)
            } else {
                itemView.findViewById<ImageView>(R.id.responsible_field_icon).visibility = View.GONE
                itemView.findViewById<SmartSpaceTextView>(R.id.responsible_field_value).visibility = View.GONE
                itemView.findViewById<SmartSpaceTextView>(R.id.responsible_field_label).visibility = View.GONE
            }
        }

        // One name per line, without the leading line break
        private fun getResponsibilitiesValue(responsibles: List<Account>) = responsibles.fold("") { string, item ->
            "$string\n${item.getFullName(false)}"
        }.replaceFirst("\n", "")
    }
}
