package com.sylevo.cp365.util;

import java.util.LinkedHashMap;

/**
 * A map that keeps its entries in the order they were put (or read from JSON by Gson), such as
 * the order's cancel reasons.
 */
public class MGNoSortHashTable extends LinkedHashMap<String, String> {
}
