/*
 * Holds one observable timestamp; every assignment stores it and calls notifyChange so that bound
 * views refresh.
 */
package unnamed

import androidx.databinding.BaseObservable

/**
 * 确认收票页所选的收票日期（毫秒），默认当前时间；改动即通知绑定刷新
 */
class ViewModelInfo : BaseObservable() {
    var time: Long = System.currentTimeMillis()
        set(value) {
            field = value
            notifyChange()
        }
}
