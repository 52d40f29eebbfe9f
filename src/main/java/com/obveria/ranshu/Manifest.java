/*
 * Exposes the app's custom JPush message permission name as a string constant.
 */
package com.obveria.ranshu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.obveria.ranshu.permission.JPUSH_MESSAGE";
    }
}
