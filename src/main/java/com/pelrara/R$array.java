/*
 * Holds the int ids of two array resources, 2131099648 and 2131099649.
 */
package com.pelrara;

public final class R$array {
    public static final int name = 2131099648;
    public static final int topic_titles = 2131099649;
}
