/*
 * String constants for the two rendering modes, plus the keys under which the chosen mode and the
 * performance-mode shared ID are stored.
 */
package net.lanvetix.imagemap.support;

public class Constans {
    /**
     * 高画质模式
     */
    public static final String quality = "quality";

    /**
     * 高性能模式
     */
    public static final String performance = "performance";

    /**
     * 性能模式的共享ID
     */
    public static final String PERFORMANCE_SHARED = "performanceShared";

    /**
     * 模式Key
     */
    public static final String PERFORMANCE_MODE = "performanceMode";
}
