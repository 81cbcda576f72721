/*
 * Holds the app's storage root, an "xlskin" folder under external storage, computed once when the
 * class loads.
 */
package com.melnelin.skin.xlskin.storage;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "xlskin";
}
