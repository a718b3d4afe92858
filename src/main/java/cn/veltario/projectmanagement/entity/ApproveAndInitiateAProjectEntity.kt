package cn.veltario.projectmanagement.entity

/**
 * Approval note status codes, in steps of ten from 10 to 90.
 */
const val ApproveNoteStatus_10 =10

const val ApproveNoteStatus_20 =20

const val ApproveNoteStatus_30 =30

const val ApproveNoteStatus_40 =40

const val ApproveNoteStatus_50 =50

const val ApproveNoteStatus_60 =60

const val ApproveNoteStatus_70 =70

const val ApproveNoteStatus_80 =80

const val ApproveNoteStatus_90 =90
