/*
 * Converts issue API responses into domain models: issues, issue types with their SLA, rules and
 * attribute definitions, transactions and typed attribute values. createIssue is the entry point.
 * It builds the issue type through createIssueType, which recurses into subtypes, and only then
 * converts the raw attribute values. Each value is looked up among the type's definitions by
 * internal name, so the type must already be set. Accounts go through one shared
 * AccountDtoAdapter. Values that cannot be converted are logged and become null instead of
 * throwing.
 */
package org.zalvelix.smartbcapi.api.adapter

import java.math.BigDecimal

import org.zalvelix.common.model.Sla
import org.zalvelix.common.model.issue.Issue
import org.zalvelix.common.model.issue.Issue.Attribute
import org.zalvelix.common.model.issue.Issue.IssueReview
import org.zalvelix.common.model.issue.IssueTransaction
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.common.model.issue.IssueTypeAttribute
import org.zalvelix.common.model.issue.IssueTypeAttribute.Action
import org.zalvelix.common.model.issue.IssueTypeAttribute.DefaultValue
import org.zalvelix.common.model.issue.IssueTypeAttribute.Type
import org.zalvelix.common.model.issue.IssueTypeRule
import org.zalvelix.common.model.issue.IssueTypeRuleAction
import org.zalvelix.common.model.issue.Options
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbcapi.api.response.issue.IssueResponse
import org.zalvelix.smartbcapi.api.response.issue.IssueTransactionResponse
import org.zalvelix.smartbcapi.api.response.issue.IssueTypeAttributeResponse
import org.zalvelix.smartbcapi.api.response.issue.IssueTypeResponse
import org.zalvelix.smartbcapi.api.response.issue.IssueTypeRuleResponse

class IssueDtoAdapter {
    /**
     * One instance builds every account object: author, executors, previous executors and
     * transaction participants.
     */
    private val dtoAccountAdapter = AccountDtoAdapter()

    /**
     * Nullable optional fields are only assigned when present, so the defaults of Issue stay in
     * place otherwise; the review is required.
     */
    fun createIssue(issueResponse: IssueResponse): Issue {
        return Issue().apply {
            id = issueResponse.id
            displayId = issueResponse.displayId
            setAuthorId(issueResponse.authorId)
            slaId = issueResponse.slaId
            // Only ids are copied here; the matching account objects are built further down from
            // the responsible and prevResponsible lists.
            executorIds = issueResponse.responsibleUsers
            prevExecutorIds = issueResponse.prevResponsibleUsers
            isSeen = issueResponse.seenByMe
            isOverdue = issueResponse.overdue
            isAccident = issueResponse.accident
            isAccidentEffectCreated = issueResponse.accidentAfterworks
            location = issueResponse.location
            comment = issueResponse.commentary

            setCommentToExecutor(issueResponse.responsibleCommentary)
            setMcComment(issueResponse.mcCommentary)
            setMobile(issueResponse.mobile)
            managementCompanyId = issueResponse.managementCompanyId

            currentStep = issueResponse.currentStep
            issueResponse.currentStatus?.let {
                status = Issue.Status.getValueOf(it)
            }
            issueResponse.printable?.let {
                isPrintable = it
            }
            issueResponse.created?.let {
                creationDate = DateUtils.parseApiFormat(it)
            }
            issueResponse.closeDate?.let {
                closeDate = DateUtils.parseApiFormat(it)
            }
            issueResponse.closeDateExpected?.let {
                closeUpDate = DateUtils.parseApiFormat(it)
            }
            issueResponse.author?.let {
                author = dtoAccountAdapter.create(it)
            }

            // The !! makes a missing review throw a NullPointerException, so callers must pass
            // responses that carry one.
            issueResponse.review!!.let {
                // A missing rating becomes 0, while the required flag and status are taken as
                // given.
                review = IssueReview(it.rating ?: 0, it.ratingRequired,
                        Issue.RatingStatus.getValueOf(it.reviewStatus))
            }

            executors = issueResponse.responsible?.map { dtoAccountAdapter.create(it) }
            setPrevExecutors(issueResponse.prevResponsible?.map { dtoAccountAdapter.create(it) })
            // The issue type is assigned before attribute values are converted, because that
            // conversion reads the type's attribute definitions.
            issueResponse.issueType?.let {
                issueType = createIssueType(it)
            }
            transactions = issueResponse.transactions?.map { createIssueTransaction(it) }
            issueResponse.attributesReview?.let {
                // Review attributes are copied as plain key/value pairs with no typing, unlike the
                // regular attributes below.
                reviewAttributes = it.mapTo(ArrayList()) { Issue.Attribute(it.key, it.value) }
            }
            // Values are only converted when the type defines attributes, because every value
            // needs a matching definition.
            if (issueType.attributes != null) {
                issueResponse.attributes?.let { attrName ->
                    attributes = attrName
                                         .mapNotNullTo(ArrayList()) { attrVal -> createIssueAttribute(issueType, attrVal.key, attrVal.value) }
                }
            }
        }
    }

    /**
     * Subtypes are built recursively through children. The SLA is required: a null SLA throws on
     * the !!.
     */
    fun createIssueType(issueTypeResponse: IssueTypeResponse): IssueType {
        return IssueType().apply {
            // The id arrives as a base-36 string, so "z" becomes 35 and "10" becomes 36; a non
            // base-36 string throws NumberFormatException.
            id = java.lang.Long.valueOf(issueTypeResponse.id, 36)
            name = issueTypeResponse.name
            setDescription(issueTypeResponse.description)
            isLocationRequired = issueTypeResponse.requireLocation
            isCanRate = issueTypeResponse.canRate
            sla = createSla(issueTypeResponse.sla!!)
            issueTypeResponse.metatype?.let {
                setMetaType(IssueType.MetaType.getValueOf(it))
            }
            subTypes = issueTypeResponse.children?.map { createIssueType(it) }
            attributes = issueTypeResponse.attributes?.map { createIssueTypeAttribute(it) }
            // Rules arrive keyed by name, and each key becomes that rule's ruleName.
            rules = issueTypeResponse.rules?.map { r -> createIssueTypeRule(r.key, r.value) }
        }
    }

    fun createSla(slaResponse: IssueTypeResponse.SlaResponse): Sla {
        return Sla().apply {
            id = slaResponse.id
            time = slaResponse.time
            name = slaResponse.name
            isWorkingTime = slaResponse.workingTime
        }
    }

    /**
     * Every rule response must carry an actions list, or the !! throws; each action copies its
     * name, description and params.
     */
    fun createIssueTypeRule(ruleKey: String, issueTypeRuleResponse: IssueTypeRuleResponse): IssueTypeRule {
        return IssueTypeRule().apply {
            ruleName = ruleKey
            createIssue = issueTypeRuleResponse.createIssue
            actions = issueTypeRuleResponse.actions!!.map { IssueTypeRuleAction(it.action, it.description, it.params) }
        }
    }

    /**
     * Status, action, author and geolocation stay unset when the response omits them; only the
     * date is always parsed.
     */
    private fun createIssueTransaction(response: IssueTransactionResponse): IssueTransaction {
        return IssueTransaction().apply {
            date = DateUtils.parseApiFormat(response.date, true)
            responsibles = response.responsibles?.map { dtoAccountAdapter.create(it) }
            response.newStatus?.let {
                status = Issue.Status.getValueOf(it)
            }
            response.action?.let {
                action = Issue.Action.getValueOf(it)
            }
            response.user?.let {
                author = dtoAccountAdapter.create(it)
            }
            response.geolocationStatus?.let {
                val value = Issue.GeolocationStatus.getValueOf(it)
                geolocation = value
            }
        }
    }

    private fun createIssueTypeAttribute(response: IssueTypeAttributeResponse): IssueTypeAttribute {
        return IssueTypeAttribute().apply {
            // The base-36 id is decoded to a number, and the original string is also kept through
            // setIdStr.
            id = java.lang.Long.valueOf(response.id, 36)
            setIdStr(response.id)
            name = response.name
            internalName = response.internalName
            setValuesDictionaryId(response.valuesDictId)
            values = response.values
            setMinCount(response.minCount)
            maxCount = response.maxCount
            callToActionName = response.cta
            isReadonly = response.readOnly
            response.availableIf?.let {
                // availableIf is stored as JSON text; an explicit JSON null becomes null rather
                // than the text of a null.
                available_if = if (it.isJsonNull) null else it.toString()
            }
            response.options?.let {
                options = Options(
                    it.disableGallery, it.min, it.max,
                    it.exp, it.currency,
                    it.regex, it.bulkMode, it.fromNow, it.editable, it.useProfile, it.actionNavigator)
            }
            // Each action map key is turned into an action type and paired with its value.
            actions = response.actions?.map { Action(Action.ActionType.getValueOf(it.key), it.value) }
            response.type?.let {
                type = IssueTypeAttribute.Type.getValueOf(it)
            }
            response.renderer?.let {
                render = IssueTypeAttribute.Render.getValueOf(it)
            }
            // This must stay after the type and renderer assignments, since the default value is
            // decoded according to them.
            defaultValue = response.defaultValue?.let { createIssueTypeDefaultValue(this, it) }
        }
    }

    /**
     * The raw value is cast according to the attribute's type; a mismatched cast throws, and the
     * handler logs it and returns null. Unknown types also give null, but without logging.
     */
    private fun createIssueTypeDefaultValue(attribute: IssueTypeAttribute, o: Any): DefaultValue? {
        try {
            return when (attribute.type) {
                Type.STRING -> DefaultValue(o as String)
                Type.BOOL -> DefaultValue(o as Boolean)
                Type.UINT -> {
                    if (attribute.render == IssueTypeAttribute.Render.CHECKBOX_GROUP) {
                        // A checkbox group default is a list of numbers narrowed to ints, so [1.0,
                        // 3.0] becomes [1, 3].
                        DefaultValue((o as ArrayList<Number>).map { it.toInt() })
                    } else DefaultValue((o as Number).toInt())
                }
                Type.DECIMAL -> {
                    // the value is divided by 10^exp, with an exponent of 2 unless the options give one
                    val decimal = BigDecimal.valueOf((o as Number).toLong())
                    // For example, 12345 with no exp option gives 12345 / 100 = 123.45, and with
                    // exp 3 it gives 12.345; toLong first drops any fraction of the raw value.
                    val exp = if (attribute.hasOptions() && attribute.options.hasExp()) attribute.options.exp!! else 2
                    DefaultValue(decimal.divide(BigDecimal(Math.pow(10.0, exp.toDouble()))))
                }
                Type.DATE -> DefaultValue(DateUtils.parseApiFormat(o as String, true))
                Type.FILE -> DefaultValue((o as ArrayList<Number>).map { it.toInt() })
                // Inventory defaults keep the raw Number without narrowing.
                Type.INVENTORY_AUDIT, Type.INVENTORY_ITEM -> DefaultValue((o as Number))
                Type.ORDER -> DefaultValue((o as String))
                else -> null
            }
        }
        catch (e: Exception) {
            // The raw value and type are logged so that malformed defaults can be traced.
            Log.ec("Exception while creation DefaultValue for attribute with value:$o type:${attribute.type}", e)
            return null
        }
    }


    //TODO: change object parameter to Type and JsonElement
    private fun createIssueAttribute(type: IssueType, s: String, o: Any?): Issue.Attribute? {
        // A null value produces no attribute at all.
        if (o == null) { return null }

        // Definitions are matched by internal name ignoring case, so "Floor" matches "floor"; with
        // no match, control falls through to the final return null.
        type.attributes.find { it.internalName.equals(s, true) }?.let { attr->
            try {
                return when (attr.type) {
                    Type.STRING -> Attribute(s, o as String, attr.type)
                    Type.BOOL -> Attribute(s, o as Boolean, attr.type)
                    Type.UINT -> {
                        if (attr.render == IssueTypeAttribute.Render.CHECKBOX_GROUP) {
                            // Accepts either a single number or a list: 5 becomes [5] and [2, 4]
                            // stays [2, 4].
                            Attribute(s, if (o is Number) arrayListOf(o.toInt()) else (o as ArrayList<Number>).map { it.toInt() }, attr.type)
                        } else Attribute(s, (o as Number).toInt(), attr.type)
                    }
                    Type.DECIMAL -> {
                        // the value is divided by 10^exp, with an exponent of 2 unless the options give one
                        val decimal = BigDecimal.valueOf((o as Number).toLong())
                        val exp = if (attr.hasOptions() && attr.options.hasExp()) attr.options.exp!! else 2
                        Attribute(s, decimal.divide(BigDecimal(Math.pow(10.0, exp.toDouble()))), attr.type)
                    }
                    Type.DATE -> Attribute(s, DateUtils.parseApiFormat(o as String, true), attr.type)
                    // File values accept the same single-number or list shapes as checkbox groups.
                    Type.FILE -> Attribute(s, if (o is Number) arrayListOf(o.toInt()) else (o as ArrayList<Number>).map { it.toInt() }, attr.type)
                    Type.INVENTORY_AUDIT -> Attribute(s, o as Number, attr.type)
                    Type.INVENTORY_ITEM -> Attribute(s, o as Number, attr.type)
                    Type.ORDER -> Attribute(s, o as String, attr.type)
                    else -> {
                        // Unlike default values, unsupported types here are logged before being
                        // dropped.
                        Log.ec("Unsupported attribute type when creation Attribute with id:$s value:$o type:${attr.type}")
                        null
                    }
                }
            }
            catch (e: Exception) {
                // A cast failure from a value that does not fit its declared type ends up here.
                Log.ec("Exception while creation Attribute with id:$s value:$o type:${attr.type}", e)
                return null
            }
        }
        // Reached only when no definition has the key's internal name.
        return null
    }
}
