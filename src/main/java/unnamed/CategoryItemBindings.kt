package unnamed

/** The callers' other names of the category row binding (layout item_approve_category_info_fragment). */
typealias CategoryItemBinding = ApproveAndInitiateCategoryItemBinding
typealias ItemCategoryBinding = ApproveAndInitiateCategoryItemBinding
