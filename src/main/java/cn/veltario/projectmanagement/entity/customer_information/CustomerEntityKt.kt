/*
 * Pins the Java class name that holds these top-level customer status constants.
 */
@file:JvmName("CustomerEntityKt")

package cn.veltario.projectmanagement.entity.customer_information

const val CUSTOMER_STATUS_10 = 10
const val CUSTOMER_STATUS_15 = 15
