package cn.veltario.projectmanagement.utils

/** 日志：unnamed.LogUtils */
typealias LogUtils = unnamed.LogUtils
