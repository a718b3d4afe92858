package unnamed

/** A start date for a picker: this time, but no later than [end]. */
fun Long.pickerStartTime(end: Long): Long = if (this > end) end else this

/** An end date for a picker: this time, but no earlier than [start]. */
fun Long.pickerEndTime(start: Long): Long = if (this < start) start else this
