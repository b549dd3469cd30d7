/*
 * Implements IssueDataSource on top of the SmartSpaceService Retrofit API, making one synchronous
 * HTTP request per domain call. Each method builds its arguments or request body, calls execute()
 * so the request blocks the calling thread, and hands the Response to parseResult, which is
 * inherited from RemoteDataSourceParser. Issue, type and SLA payloads are then mapped to domain
 * models through one shared IssueDtoAdapter. The list queries share getIssueList, choosing the
 * list by a name such as "office", "incoming", "in_progress", "on_check" or "resolved", and page
 * with count and offset. No state is kept between calls apart from the adapter.
 */
package org.zalvelix.smartbcapi.data.source

import android.location.Location

import java.util.Date
import java.util.HashMap

import org.zalvelix.common.data.IssueDataSource
import org.zalvelix.common.model.GeoPosition
import org.zalvelix.common.model.ListsStats
import org.zalvelix.common.model.Sla
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.issue.IssueProcessAction
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.smartbcapi.api.SmartSpaceService
import org.zalvelix.smartbcapi.api.adapter.IssueDtoAdapter
import org.zalvelix.smartbcapi.api.request.UpdateRatingRequest
import org.zalvelix.smartbcapi.api.request.issue.CreateAccidentEffectRequest
import org.zalvelix.smartbcapi.api.request.issue.CreateIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.IssueAttributesValue
import org.zalvelix.smartbcapi.api.request.issue.IssueId
import org.zalvelix.smartbcapi.api.request.issue.PrintIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.ProcessIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.UpdateIssueRequest
import org.zalvelix.smartbcapi.api.request.issue.UpdateSlaRequest
import org.zalvelix.smartbcapi.data.RemoteDataSourceParser

import retrofit2.Retrofit

/**
 * The Retrofit instance goes only to the RemoteDataSourceParser base, which parses responses;
 * requests go through api.
 */
class IssueRemoteRepository(
		private val api: SmartSpaceService,
		retrofit: Retrofit
) : RemoteDataSourceParser(retrofit), IssueDataSource {

	/**
	 * A single adapter, created with the repository and used by every method that maps DTOs to
	 * domain models.
	 */
	private val issueDtoAdapter = IssueDtoAdapter()

	/**
	 * A null filter array or date is passed to the API as null rather than an empty string, and
	 * filterStatus is passed through unchanged.
	 */
	override fun getOfficeManagerIssues(count: Int, offset: Int, filterStatus: String, issueTypes: LongArray?, managers: LongArray?,
										categories: LongArray?, dateFrom: Date?, dateTo: Date?): List<Issue> {
		// Issue types and categories are joined in base 10 but managers in base 36, so managers
		// [100, 35] become "2s,z".
		val response = api.getIssueList(
				"office",
				count,
				offset,
				issueTypes?.joinToString(","),
				// manager ids are sent in base 36
				managers?.joinToString(separator = ",") { it.toString(36) },
				categories?.joinToString(","),
				dateFrom?.let { DateUtils.toApiFormat(it) },
				dateTo?.let { DateUtils.toApiFormat(it) },
				filterStatus
		).execute()

		return parseResult(response).map { issueDtoAdapter.createIssue(it) }
	}

	/**
	 * The inbox, in-progress and on-check lists differ only in the list name sent, and they pass
	 * no filters.
	 */
	override fun getInboxIssues(count: Int, offset: Int): List<Issue> {
		val response = api.getIssueList("incoming", count, offset).execute()
		return parseResult(response).map { issueDtoAdapter.createIssue(it) }
	}

	override fun getInProgressIssues(count: Int, offset: Int): List<Issue> {
		val response = api.getIssueList("in_progress", count, offset).execute()
		return parseResult(response).map { issueDtoAdapter.createIssue(it) }
	}

	override fun getOnCheckIssues(count: Int, offset: Int): List<Issue> {
		val response = api.getIssueList("on_check", count, offset).execute()
		return parseResult(response).map { issueDtoAdapter.createIssue(it) }
	}

	/**
	 * Unlike the office list, this sends no status filter, and users are base-36 encoded in the
	 * same way as managers.
	 */
	override fun getResolvedIssues(count: Int, offset: Int, types: LongArray?, users: LongArray?,
								   categories: LongArray?, dateFrom: Date?, dateTo: Date?): List<Issue> {
		val response = api.getIssueList(
				"resolved",
				count,
				offset,
				types?.joinToString(","),
				// user ids are sent in base 36
				users?.joinToString(separator = ",") { it.toString(36) },
				categories?.joinToString(","),
				dateFrom?.let { DateUtils.toApiFormat(it) },
				dateTo?.let { DateUtils.toApiFormat(it) }
		).execute()

		return parseResult(response).map { issueDtoAdapter.createIssue(it) }
	}

	/**
	 * Uses a separate endpoint, not getIssueList.
	 */
	override fun getAccidentIssues(count: Int, offset: Int): List<Issue> {
		val response = api.getAccidentIssues(count, offset).execute()
		return parseResult(response).map { issueDtoAdapter.createIssue(it) }
	}

	/**
	 * The parsed body is returned directly, with no adapter step.
	 */
	override fun loadListsStats(): ListsStats {
		val response =api.getListsStat().execute()
		return parseResult(response)
	}

	override fun getIssue(issueId: Long): Issue {
		val response = api.getIssue(issueId).execute()
		return issueDtoAdapter.createIssue(parseResult(response))
	}

	/**
	 * If parseResult yields null, the method returns null instead of an issue.
	 */
	override fun getUnratedIssue(): Issue? {
		val response = api.getUnratedIssue().execute()
		return parseResult(response)?.let { issueDtoAdapter.createIssue(it) }
	}

	/**
	 * The class id is sent in base 36, and the latitude and longitude are both null when no
	 * Location is given.
	 */
	override fun createIssue(parentIssueId: Long?, issueClassId: Long, attr: Map<String, Any>, position: Location?): Issue {
		val response = api.createIssue(CreateIssueRequest(
				parentIssueId,
				issueClassId.toString(36),
				IssueAttributesValue(attr),
				position?.latitude,
				position?.longitude
		)).execute()

		return issueDtoAdapter.createIssue(parseResult(response))
	}

	/**
	 * A null map sends null attributes instead of an empty IssueAttributesValue, and isValid may
	 * also be null.
	 */
	override fun updateIssue(issueId: Long, map: Map<String, Any>?, isValid: Boolean?): Issue {
		val response = api.updateIssue(
				issueId,
				UpdateIssueRequest(if(map == null) null else IssueAttributesValue(map), isValid))
				.execute()

		return issueDtoAdapter.createIssue(parseResult(response))
	}

	/**
	 * The parsed result is discarded, so this returns nothing.
	 */
	override fun putChecklist(issueId: Long, values: Map<String, Boolean?>) {
		parseResult(api.putChecklist(issueId, values).execute())
	}

	/**
	 * Position, assignee ids and attributes are optional, and each one absent is sent as null.
	 */
	override fun processIssue(action: IssueProcessAction, issueId: Long, assignedIds: LongArray?, attr: Map<String, Any>?, position: Location?): Issue {
		val response = api.processIssue(
				issueId,
				ProcessIssueRequest(action, position?.latitude, position?.longitude, assignedIds, if(attr == null) null else IssueAttributesValue(attr)))
				.execute()
		return issueDtoAdapter.createIssue(parseResult(response))
	}

	override fun createAccidentEffect(issueId: Long, commentary: String, issueTypeId: Long?, position: Location?): Issue {
		val effectResponse = api.createAccidentEffect(
				CreateAccidentEffectRequest(issueId, commentary, issueTypeId, position?.latitude, position?.longitude))
				.execute()

		return issueDtoAdapter.createIssue(parseResult(effectResponse))
	}

	/**
	 * Rating and refusal share one endpoint. The action string "rate" carries the value, while
	 * "refuse_rate" is sent without one.
	 */
	override fun updateIssueRating(issueId: Long, rate: Int): Issue {
		val response = api.updateIssueRating(issueId, UpdateRatingRequest("rate", rate)).execute()
		return issueDtoAdapter.createIssue(parseResult(response))
	}

	override fun refuseIssueRating(issueId: Long): Issue {
		val response = api.updateIssueRating(issueId, UpdateRatingRequest("refuse_rate")).execute()
		return issueDtoAdapter.createIssue(parseResult(response))
	}

	override fun getIssueTypes(): List<IssueType> {
		val response = api.getIssueTypes().execute()
		return parseResult(response).map { issueDtoAdapter.createIssueType(it) }
	}

	override fun getIssueTypes(parentId: Long, depth: Int?): List<IssueType> {
		val response = api.getIssueTypes(parentId, depth).execute()
		return parseResult(response).map { issueDtoAdapter.createIssueType(it) }
	}

	override fun getIssueTypesLeaves(parentId: Long): List<IssueType> {
		val response = api.getIssueTypesLeaves(parentId).execute()
		return parseResult(response).map { issueDtoAdapter.createIssueType(it) }
	}

	/**
	 * Returns the task id from the response and throws a NullPointerException through !! if it is
	 * null.
	 */
	override fun printIssue(issueId: Long, email: String): String {
		val response = api.printIssue(issueId, PrintIssueRequest(email)).execute()
		return parseResult(response).taskId!!
	}

	/**
	 * Coordinates are narrowed from Double to Float for the API, and the parsed result is
	 * discarded.
	 */
	override fun releaseIssue(issueId: Long, position: GeoPosition?) {
		val response = api.releaseIssue(issueId, position?.latitude?.toFloat(), position?.longitude?.toFloat()).execute()
		parseResult(response)
	}

	override fun acquireIssue(issueId: Long, position: GeoPosition?) {
		// Unlike releaseIssue, the id travels wrapped in an IssueId body instead of as a bare id.
		val response = api.acquireIssue(IssueId(issueId), position?.latitude?.toFloat(), position?.longitude?.toFloat()).execute()
		parseResult(response)
	}

	/**
	 * The response parameter becomes the single entry under UpdateSlaRequest.responseKey. HashMap
	 * accepts a null value, so a null response is still sent as a key.
	 */
	override fun updateSla(issueId: Long, id: Long, response: String?): Issue {
		val afterProcessing: HashMap<String, Any?> = hashMapOf()
		afterProcessing.put(UpdateSlaRequest.responseKey, response)
		val resp = api.updateSla(issueId, UpdateSlaRequest(id, afterProcessing)).execute()

		return issueDtoAdapter.createIssue(parseResult(resp))
	}

	/**
	 * A null count or offset is passed through unchanged.
	 */
	override fun getSlas(count: Int?, offset: Int?): List<Sla> {
		val resp = api.getSlas(count, offset).execute()

		return parseResult(resp).map { issueDtoAdapter.createSla(it) }
	}

}
