/*
 * Drives the older main screen under Robolectric through AppDriver, which starts screens, clicks
 * views by their id names and reports the screen on top. One test opens the panel, walks its four
 * tiles and returns to the main screen after each. It then checks the first page's Bluetooth icon
 * and the side menu's equipment entry. The other test taps that icon and expects the main screen
 * to stay on top.
 */
package com.melnelin.skin.xlskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.melnelin.skin.xlskin.activity.ChooseSkinActivity;
import com.melnelin.skin.xlskin.activity.EquipmentStatusActivity;
import com.melnelin.skin.xlskin.activity.SkinMeasureActivity;
import com.melnelin.skin.xlskin.activity.SkinMeasureListActivity;
import com.melnelin.skin.xlskin.activity.SkinQuestionSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older main screen: its pages, the panel of four tiles and the left menu. */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreenTest {

    @Test
    public void panelTilesAndMenuOpenTheirScreens() {
        AppDriver app = AppDriver.start(MainActivity.class);
        MainActivity main = app.current(MainActivity.class);
        // The panel starts hidden, and the icon click below is what shows it, so the tile clicks
        // have to come after that click.
        assertFalse(main.findViewById(R.id.layout_skincheck).isShown());
        app.click("imageViewIcon");
        // The two arrays are paired by index: tile i must open screen i, so both lists need the
        // same order and length.
        String[] tiles = {"layout_skincheck", "layout_tracking", "layout_askcenter", "layout_zhuangpin"};
        Class<?>[] screens = {ChooseSkinActivity.class, SkinMeasureActivity.class, SkinMeasureListActivity.class, SkinQuestionSelectActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            app.click(tiles[i]);
            app.current((Class<? extends Activity>) screens[i]);
            // Finishing the opened screen and settling the looper brings the main screen back on
            // top before the next tile is clicked.
            app.current().finish();
            app.settle();
            app.current(MainActivity.class);
        }
        main.pager.setCurrentItem(0);
        assertEquals(View.INVISIBLE, main.bluetoothIcon.getVisibility());
        main.slidingMenu.toggle();
        app.click("slid_equip_seting");
        app.current(EquipmentStatusActivity.class);
        // Picking the equipment entry both opens the status screen and closes the menu.
        assertFalse(main.slidingMenu.isMenuShowing());
    }

    @Test
    public void bluetoothIconTapKeepsTheScreen() {
        AppDriver app = AppDriver.start(MainActivity.class);
        app.current(MainActivity.class).bluetoothIcon.performClick();
        app.settle();
        app.current(MainActivity.class);
    }
}
