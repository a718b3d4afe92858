package unnamed

/**
 * 构建开关：isBeta 取 Java 系统属性 app.beta（默认 false）
 */
object BuildConfig {
    val isBeta: Boolean
        get() = System.getProperty("app.beta").toBoolean()
}

typealias BuildFlags = BuildConfig
