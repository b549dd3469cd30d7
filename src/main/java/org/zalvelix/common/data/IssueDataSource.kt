/*
 * Declares the issue operations: paged lists by kind (accident, in progress, on check, inbox,
 * resolved, office manager), issue type lookup, creating, updating and processing issues, SLAs,
 * checklists, ratings, printing and acquiring or releasing an issue. Every method declares
 * IOException. Lists are paged by a page number and a page size passed on each call.
 */
package org.zalvelix.common.data

import android.location.Location

import java.io.IOException
import java.util.Date

import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.ListsStats
import org.zalvelix.common.model.Sla
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.issue.IssueProcessAction
import org.zalvelix.common.model.issue.IssueType

interface IssueDataSource {

    /**
     * page and perPage select one page; the other paged calls here name the size pagePerRequest.
     */
    @Throws(IOException::class)
    fun getAccidentIssues(page: Int, perPage: Int): List<Issue>

    @Throws(IOException::class)
    fun getInProgressIssues(page: Int, perPage: Int): List<Issue>

    /**
     * Takes a parent id like getIssueTypes(parentId, location) but has no location argument.
     */
    @Throws(IOException::class)
    fun getIssueTypesLeaves(parentId: Long): List<IssueType>

    /**
     * The no-argument overload takes no parent; the overload below adds parentId and a nullable
     * Int location, an Int while other ids here are Long.
     */
    @Throws(IOException::class)
    fun getIssueTypes(): List<IssueType>

    /**
     * rating is a plain Int whose range the signature does not limit; the updated Issue is
     * returned, as refuseIssueRating also returns one.
     */
    @Throws(IOException::class)
    fun updateIssueRating(id: Long, rating: Int): Issue

    @Throws(IOException::class)
    fun getIssueTypes(parentId: Long, location: Int?): List<IssueType>

    @Throws(IOException::class)
    fun getOnCheckIssues(page: Int, pagePerRequest: Int): List<Issue>

    /**
     * Returns Issue?, the only nullable result in this interface, so callers must handle null.
     */
    @Throws(IOException::class)
    fun getUnratedIssue(): Issue?

    @Throws(IOException::class)
    fun loadListsStats(): ListsStats

    /**
     * Values are Boolean?, so an entry can be sent as null as well as true or false; nothing is
     * returned.
     */
    @Throws(IOException::class)
    fun putChecklist(id: Long, checklist: Map<String, Boolean?>)

    /**
     * ids, additionalAttributes and geoLocation default to null, so a call may give only the action
     * and the id.
     */
    @Throws(IOException::class)
    fun processIssue(action: IssueProcessAction, id: Long, ids: LongArray? = null, additionalAttributes: Map<String, Any>? = null, geoLocation: Location? = null): Issue

    @Throws(IOException::class)
    fun getIssue(id: Long): Issue

    /**
     * description may be null; the updated Issue is returned.
     */
    @Throws(IOException::class)
    fun updateSla(issueId: Long, slaId: Long, description: String?): Issue

    /**
     * Only page, pagePerRequest and filterQuery are required; the three id arrays and both dates
     * default to null, so Kotlin callers can set just the filters they need by named arguments.
     */
    @Throws(IOException::class)
    fun getOfficeManagerIssues(page: Int,
                               pagePerRequest: Int,
                               filterQuery: String,
                               stateIds: LongArray? = null,
                               statusIds: LongArray? = null,
                               typeIds: LongArray? = null,
                               dateFrom: Date? = null,
                               dateTo: Date? = null): List<Issue>

    /**
     * Unlike getOfficeManagerIssues, all filters and both dates must be given here; each may be
     * null.
     */
    @Throws(IOException::class)
    fun getResolvedIssues(page: Int,
                          pagePerRequest: Int,
                          stateIds: LongArray?,
                          statusIds: LongArray?,
                          typeIds: LongArray?,
                          dateFrom: Date?,
                          dateTo: Date?): List<Issue>

    /**
     * Takes only the page and pagePerRequest pair, with no filter.
     */
    @Throws(IOException::class)
    fun getInboxIssues(page: Int, pagePerRequest: Int): List<Issue>

    /**
     * typeId and the device location may be null.
     */
    @Throws(IOException::class)
    fun createAccidentEffect(id: Long, description: String, typeId: Long?, location: Location?): Issue

    /**
     * locationId and the device location may be null; typeId and attributes may not.
     */
    @Throws(IOException::class)
    fun createIssue(locationId: Long?, typeId: Long, attributes: Map<String, Any>, location: Location?): Issue

    /**
     * Both arguments are nullable Int, unlike the Long issue and type ids used elsewhere here.
     */
    @Throws(IOException::class)
    fun getSlas(countryStateId: Int?, issueTypeId: Int?): List<Sla>

    /**
     * Takes a locale string and returns a String, not an Issue.
     */
    @Throws(IOException::class)
    fun printIssue(id: Long, locale: String): String

    /**
     * acquireIssue and releaseIssue take the same arguments and return nothing; positionDetails is
     * an optional GeoPosition, not the android Location used by processIssue and createIssue.
     */
    @Throws(IOException::class)
    fun acquireIssue(issueId: Long, positionDetails: GeoPosition?)

    @Throws(IOException::class)
    fun releaseIssue(issueId: Long, positionDetails: GeoPosition?)

    /**
     * attributes and inInbox are nullable, so either may be left out.
     */
    @Throws(IOException::class)
    fun updateIssue(issueId: Long, attributes: Map<String, Any>?, inInbox: Boolean?): Issue

    @Throws(IOException::class)
    fun refuseIssueRating(issueId: Long): Issue
}
