/*
 * Holds five serializable Double values, each defaulting to 0.0.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, input may omit any of them when decoding.
 */
@Serializable
data class Legality(
    var Edited:Double=0.0,
    var ID_Photo:Double=0.0,
    var Photocopy:Double=0.0,
    var Screen:Double=0.0,
    var Temporary_ID_Photo:Double=0.0,
)
