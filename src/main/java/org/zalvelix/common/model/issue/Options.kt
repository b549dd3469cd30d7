/*
 * Bundles optional settings such as numeric bounds, an exponent, a currency, a validation regex
 * and several flags, where null means unset. The has* methods test whether a value is set, equals
 * compares every property, clone gives a field-by-field copy, and the Parcel constructor rebuilds
 * an instance from the values writeToParcel emits.
 */
package org.zalvelix.common.model.issue

import android.os.Parcel
import android.os.Parcelable
import com.google.common.base.Strings

data class Options(
        val disableGallery: Boolean? = null,
        val min: Double? = null,
        val max: Double? = null,
        val exp: Int? = null,
        private val currency: String? = null,
        val regex: String? = null,
        val bulkMode: Boolean? = null,
        val fromNow: Boolean? = null,
        var editable: Boolean? = null,
        val useProfile: Boolean? = null,
        val actionNavigator: Boolean? = null) : Parcelable, Cloneable {

    fun hasDisableGallery() = disableGallery != null

    fun hasMin() = min != null

    fun hasMax() = max != null

    fun hasExp() = exp != null

    /**
     * Unlike the other checks, an empty regex also counts as unset, so regex = "" gives false.
     */
    fun hasRegex() = !Strings.isNullOrEmpty(regex)

    fun hasBulkMode() = bulkMode != null

    fun hasFromNow() = fromNow != null

    fun hasEditable() = editable != null

    fun hasUseProfile() = useProfile != null

    fun hasActionNavigator() = actionNavigator != null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags each value with its type, so a null Boolean, Double or Int reads back as
        // null; the order here must match the Parcel constructor exactly.
        dest.writeValue(disableGallery)
        dest.writeValue(min)
        dest.writeValue(max)
        dest.writeValue(exp)
        // currency and regex use writeString, which also preserves null.
        dest.writeString(currency)
        dest.writeString(regex)
        dest.writeValue(bulkMode)
        dest.writeValue(fromNow)
        dest.writeValue(editable)
        dest.writeValue(useProfile)
        dest.writeValue(actionNavigator)
    }

    /**
     * Repeats the field-by-field comparison over all eleven properties, so it agrees with the
     * generated hashCode, which covers the same properties.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is Options) return false

        val options = obj as Options?

        return (this.disableGallery == options!!.disableGallery
                && this.min == options.min
                && this.max == options.max
                && this.exp == options.exp
                && this.currency == options.currency
                && this.regex == options.regex
                && this.bulkMode == options.bulkMode
                && this.fromNow == options.fromNow
                && this.editable == options.editable
                && this.useProfile == options.useProfile
                && this.actionNavigator == options.actionNavigator)
    }

    /**
     * Returns a field-by-field copy; since the fields hold boxed values and strings, setting
     * editable on the copy leaves the original unchanged.
     */
    public override fun clone(): Options {
        try {
            return super.clone() as Options
        } catch (e: CloneNotSupportedException) {
            throw RuntimeException("Options: Shouldn't happen, class implements Cloneable")
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Options> = object : Parcelable.Creator<Options> {
            override fun createFromParcel(source: Parcel): Options {
                return Options(source)
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the eleven values in constructor order, matching writeToParcel; a Parcel written in a
     * different order or count would assign values to the wrong properties.
     */
    constructor(source: Parcel) : this(
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )
}
