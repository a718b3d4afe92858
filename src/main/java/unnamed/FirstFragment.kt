package unnamed

typealias FirstFragment = com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment
