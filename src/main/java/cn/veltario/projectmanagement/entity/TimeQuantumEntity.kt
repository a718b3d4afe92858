/*
 * Holds the start and end timestamps of a time range, exposes each as formatted text for data
 * binding, and supports copying through clone.
 */
package cn.veltario.projectmanagement.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import cn.veltario.projectmanagement.BR

class TimeQuantumEntity:BaseObservable(),Cloneable{
    var start:Long?=null
        @Bindable
        get() = field
    var startFormat:String?=null
        /**
         * The getter ignores the backing field and always formats start, so the setter only
         * prompts a rebind, and changing start itself sends no notification.
         */
        @Bindable get() = unnamed.HttpUtils.formatDate(start)?.toString()
        set(value) {
            field = value
            notifyPropertyChanged(BR.startFormat)
        }

    var end:Long?=null
        @Bindable
        get() = field
    var endFormat:String?=null
        @Bindable get() = unnamed.HttpUtils.formatDate(end)?.toString()
        set(value) {
            field = value
            notifyPropertyChanged(BR.endFormat)
        }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): TimeQuantumEntity {
        // Object.clone copies each field, so the copy begins with the same start and end.
        return super.clone() as TimeQuantumEntity
    }
}
