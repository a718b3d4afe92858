// Stand-in for EasyPhotos' picked-media entity (com.huantansheng.easyphotos.models.album.entity.Photo;
// EasyPhotos is JitPack only): one picked picture, handed back to the caller in the picker's result.
package com.huantansheng.easyphotos.models.album.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class Photo(
    @JvmField var name: String?,
    @JvmField var uri: Uri?,
    @JvmField var path: String?,
    @JvmField var time: Long,
    @JvmField var width: Int,
    @JvmField var height: Int,
    @JvmField var orientation: Int,
    @JvmField var size: Long,
    @JvmField var duration: Long,
    @JvmField var type: String?
) : Parcelable {
    @JvmField var selectedOriginal = false

    override fun equals(other: Any?): Boolean = other is Photo && other.uri == uri

    override fun hashCode(): Int = uri?.hashCode() ?: 0

    override fun toString() = "Photo{name=$name, uri=$uri, size=$size, type=$type}"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeParcelable(uri, flags)
        dest.writeString(path)
        dest.writeLong(time)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(orientation)
        dest.writeLong(size)
        dest.writeLong(duration)
        dest.writeString(type)
        dest.writeInt(if (selectedOriginal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Photo> {
            override fun createFromParcel(source: Parcel) = Photo(
                source.readString(),
                source.readParcelable(Uri::class.java.classLoader),
                source.readString(),
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readLong(),
                source.readLong(),
                source.readString()
            ).apply { selectedOriginal = source.readInt() == 1 }

            override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
        }
    }
}
