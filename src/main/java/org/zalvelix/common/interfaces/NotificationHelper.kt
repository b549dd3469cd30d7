/*
 * Notification contract: channel setup, processing a tag with a data map, building a click intent
 * from a parent intent, and removal by numeric tag, issue id, supplier or transaction id, or all
 * at once; the empty companion object allows extension members on the interface.
 */
package org.zalvelix.common.interfaces

import android.content.Intent

interface NotificationHelper {

    fun initChannels()

    fun processNotification(tag: String, data: Map<String, String>)

    fun removeNotification(tag: Int)

    fun removeAllNotifications()

    fun createNotificationClickIntent(parentIntent: Intent): Intent

    fun removeIssueNotification(id: Long)

    fun removePayBillNotification(supplier: String)

    fun removeSubmitMeterNotification(supplier: String)

    fun removeStoreNotification(transactionId: String)

    companion object
}
