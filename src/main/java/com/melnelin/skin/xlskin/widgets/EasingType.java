/*
 * Holds only an enum naming where easing applies: start, end, or both.
 */
package com.melnelin.skin.xlskin.widgets;

/**
 * 缓动方向：开始处、结束处或两端
 */
public class EasingType {
    public enum Type {
        IN, OUT, INOUT
    }
}
