package unnamed

/**
 * 实体的可观察基类：androidx.databinding.BaseObservable（代码中的各个叫法）
 */
typealias BaseObservable = androidx.databinding.BaseObservable
typealias BaseEntity = androidx.databinding.BaseObservable
typealias ObservableBase = androidx.databinding.BaseObservable
typealias PropertyObservable = androidx.databinding.BaseObservable
typealias ObservableModel = androidx.databinding.BaseObservable
typealias ma = androidx.databinding.BaseObservable
