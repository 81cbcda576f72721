/*
 * Checks the sliding-drawer screen under Robolectric. Its grid lists one entry per launcher
 * activity that the package manager reports, and opening the drawer by its handle switches the
 * arrow icon to the down arrow.
 */
package com.melnelin.skin.xlskin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.melnelin.skin.xlskin.AppDriver;
import com.melnelin.skin.xlskin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sliding-drawer screen: the launcher apps in a grid, the arrow turning as the drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreenTest {

    @Test
    public void drawerHoldsTheLauncherApps() {
        AppDriver app = AppDriver.start(SlidingDrawerTestActivity.class);
        SlidingDrawerTestActivity screen = app.current(SlidingDrawerTestActivity.class);
        int launchers = screen.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0).size();
        // Requiring at least five launchers makes the equal-count check below meaningful, since
        // with zero an empty grid would pass.
        assertTrue(launchers >= 5);
        assertEquals(launchers, ((GridView) screen.findViewById(R.id.allApps)).getAdapter().getCount());
        app.click("handle");
        // The 1000 ms advance lets the drawer finish opening before the icon is read.
        app.advance(1000);
        assertEquals(R.drawable.arrow_down, shadowOf(screen.iconView.getDrawable()).getCreatedFromResId());
    }
}
