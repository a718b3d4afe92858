package unnamed

/**
 * 构建开关：isBeta 取 Java 系统属性 app.beta（默认 false）；DEBUG 为 false，此构建只有发布版
 */
object BuildConfig {
    const val DEBUG = false
    val isBeta: Boolean
        get() = System.getProperty("app.beta").toBoolean()
}

typealias BuildFlags = BuildConfig
