/*
 * Lists the activities that answer a launcher main intent in a grid inside a sliding drawer.
 * onCreate queries the package manager first and only then binds the views, so the apps list is
 * filled before the grid adapter is attached. Open and close events go to separate listener
 * objects that are each given this activity.
 */
package com.melnelin.skin.xlskin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.melnelin.skin.xlskin.R;

import java.util.List;

public class SlidingDrawerTestActivity extends Activity {

    ImageView iconView;
    List<ResolveInfo> apps;
    private GridView appGrid;
    private SlidingDrawer drawer;

    private void loadLauncherApps() {
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flag value 0 asks for no extra matching options; the result holds one entry per matching
        // launcher activity.
        apps = getPackageManager().queryIntentActivities(mainIntent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slidingdrawer);

        loadLauncherApps();

        appGrid = (GridView)findViewById(R.id.allApps);
        drawer = (SlidingDrawer)findViewById(R.id.sliding);
        iconView = (ImageView)findViewById(R.id.imageViewIcon);

        appGrid.setAdapter(new AppGridAdapter(this));

        drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
        drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

    }
}
