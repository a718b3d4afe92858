package unnamed

typealias VisitRecord = com.qmuiteam.qmui.arch.annotation.LatestVisitRecord
