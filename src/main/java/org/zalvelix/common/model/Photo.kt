/*
 * Holds a photo's id, upload offset, progress State and flag, file paths, server path and URLs,
 * and passes it between components either as a Parcel or by Java serialization. writeToParcel and
 * the Parcel constructor must list fields in the same order. writeObject and readObject add the
 * transient uri as a string after the default fields. The companion turns any IPhoto into a
 * PhotoCompact built from its id and display URL.
 */
package org.zalvelix.common.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.common.base.Strings
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Every property is mutable. uri is JVM-transient, so default serialization skips it and the
 * custom writeObject/readObject carry it instead.
 */
class Photo(
    var id: Long = -1,
    var offset: Long = 0,
    var isUploaded: Boolean = false,
    var state: State = State.INITIAL,
    var name: String? = null,
    var localPath: String? = null,
    var resizedLocalPath: String? = null,
    var srvPath: String? = null,
    var url: String? = null,
    @Transient var uri: Uri? = null
) : IPhoto, Parcelable, Serializable {

    override fun id() = id
    override fun photoUrl() = getPathForDisplay()

    /**
     * Builds a photo from an id and URL only: offset 0, state INITIAL, not uploaded, and the other
     * paths and uri null.
     */
    constructor(id: Long, url: String) : this(id, 0, url = url)

    /**
     * Clears state, upload flag, srvPath, offset, id and name, but keeps localPath,
     * resizedLocalPath, url and uri.
     */
    fun resetToInitialState() {
        state = State.INITIAL
        isUploaded = false
        srvPath = null
        offset = 0
        id = -1
        name = null
    }

    /**
     * True only for CREATING_TMP_FILE, UPLOADING and VERIFYING; INITIAL and RESIZING count as not
     * uploading.
     */
    fun isUploading() = state == Photo.State.CREATING_TMP_FILE || state == Photo.State.UPLOADING || state == Photo.State.VERIFYING

    fun isFailed() = state == Photo.State.FAILED

    fun isDeclined() = state == Photo.State.DECLINED

    fun getPathForDisplay(): String = if (Strings.isNullOrEmpty(url)) {
        "file://" + localPath
    } else {
        url!!
    }

    /**
     * Parcels store the ordinal, so reordering or inserting constants changes how existing parcels
     * decode.
     */
    enum class State { INITIAL, RESIZING, CREATING_TMP_FILE, UPLOADING, VERIFYING, COMPLETED, DECLINED, FAILED }

    /**
     * Reads in exactly the order writeToParcel writes; state is rebuilt by indexing values() with
     * the stored ordinal.
     */
    constructor(source: Parcel) : this(
        source.readLong(), // id
        source.readLong(), // offset
        source.readInt() == 1, // isUploaded
        State.values()[source.readInt()], // state
        source.readString(), // name
        source.readString(), // localPath
        source.readString(), // resizedLocalPath
        source.readString(), // srvPath
        source.readString(), // url
        source.readParcelable<Uri>(Uri::class.java.classLoader) // uri
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeLong(offset)
        writeInt((if (isUploaded) 1 else 0))
        writeInt(state.ordinal)
        writeString(name)
        writeString(localPath)
        writeString(resizedLocalPath)
        writeString(srvPath)
        writeString(url)
        writeParcelable(uri, 0)
    }

    override fun describeContents() = 0

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // Default fields go first and uri second, and readObject must read them in this same
        // order; uri is written as its string form or null.
        out.defaultWriteObject()
        out.writeObject(uri?.toString())
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // A null string restores uri as null; otherwise it is parsed back into a Uri.
        uri = (input.readObject() as String?)?.let { Uri.parse(it) }
    }

    /**
     * Compares every field including uri, matching what hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Photo) return false

        if (id != other.id) return false
        if (offset != other.offset) return false
        if (isUploaded != other.isUploaded) return false
        if (state != other.state) return false
        if (name != other.name) return false
        if (localPath != other.localPath) return false
        if (resizedLocalPath != other.resizedLocalPath) return false
        if (srvPath != other.srvPath) return false
        if (url != other.url) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + (if (isUploaded) 1 else 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (localPath?.hashCode() ?: 0)
        result = 31 * result + (resizedLocalPath?.hashCode() ?: 0)
        result = 31 * result + (srvPath?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Photo(id=$id, offset=$offset, isUploaded=$isUploaded, state=$state, name=$name, localPath=$localPath, resizedLocalPath=$resizedLocalPath, srvPath=$srvPath, url=$url, uri=$uri)"


    companion object {
        /**
         * Maps each IPhoto to a PhotoCompact with status 0. For a Photo the URL is
         * getPathForDisplay(), not the raw url.
         */
        fun transformToCompat(photos: List<IPhoto>) = photos.map { PhotoCompact(it.id(), it.photoUrl()) }
        fun transformToCompat(photo: IPhoto) = PhotoCompact(photo.id(), photo.photoUrl())

        @JvmField val CREATOR: Parcelable.Creator<Photo> = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(source: Parcel): Photo = Photo(source)
            override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
        }
    }


}
