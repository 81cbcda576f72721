/*
 * Empty marker interface that declares no methods, so implementing it adds no behaviour.
 */
package com.melnelin.skin.xlskin.activity;

public interface ActivityCallback {
}
