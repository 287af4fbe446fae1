package com.zalsato.jetco_kmp.charts.barchart

// Define a default content type function that returns null for each item
object DefaultItemContentType : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all items under one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
