/*
 * Final class with no members, so it holds no state or behavior.
 */
package com.melnelin.skin.xlskin;

public final class EmptyHolder {
}
