/*
 * Holds one card record as mutable, nullable fields for kotlinx.serialization, with null defaults
 * so keys missing from the input decode as null.
 */
package cn.veltario.projectmanagement.entity

import kotlinx.serialization.Serializable

@Serializable
data class Card(
    var address: String?=null,
    var birthday: String?=null,
    var gender: String?=null,
    var id_card_number: String?=null,
    var legality: Legality?=null,
    var name: String?=null,
    var race: String?=null,
    var side: String?=null,
    var type: String?=null
)
