package com.melnelin.skin.xlskin.activity;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelin.skin.xlskin.R;
import com.solmemex.xlbluesdk.control.XlController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import glareme.GlaremeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Bluetooth test screen: commands through the controller, the firmware update and the rescan after it. */
@RunWith(RobolectricTestRunner.class)
public class BloothTestActivityTest {

    private BloothTestActivity activity;
    private int seen;

    @After
    public void tearDown() {
        XlController.getInstance().release();
        XlController.getInstance().clearListeners();
    }

    /** Clicks (0 = none), lets the looper run, and returns the lines added since the last call. */
    private List<String> click(int id, int waitMs) {
        if (id != 0) {
            activity.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        LinearLayout log = activity.findViewById(R.id.linear);
        List<String> lines = new ArrayList<String>();
        for (; seen < log.getChildCount(); seen++) {
            lines.add(((TextView) log.getChildAt(seen)).getText().toString());
        }
        return lines;
    }

    @Test
    public void commandsAndFirmwareUpdate() throws Exception {
        GlaremeUnit unit = GlaremeUnit.inRange().firmware(1, 1, "20160101000000");
        activity = Robolectric.buildActivity(BloothTestActivity.class).setup().get();
        assertTrue(click(R.id.elec_btn, 100).contains("蓝牙未连接，不能发送指令。"));

        assertTrue(click(R.id.dfu_btn2, 3100).contains("设备连接成功"));
        assertTrue(click(R.id.elec_btn, 100).contains("下位机响应：电量 : 80%"));
        assertTrue(click(R.id.enr_btn, 100).contains("下位机响应：温度 : 25.5 湿度 : 60 紫外线 : 4"));
        assertTrue(click(R.id.skin_btn, 1100).contains("下位机响应：皮面未接触"));

        List<String> update = click(R.id.dfu_btn, 1000);
        assertTrue(update.toString(), update.containsAll(Arrays.asList("设备开始升级", "设备升级中，进度为：100%",
                "设备升级完成", "设备已断开", "继续搜索设备......")));
        InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.app20160830103944);
        byte[] image = new byte[in.available()];
        assertEquals(image.length, in.read(image));
        assertArrayEquals(image, unit.dfuImage());

        assertTrue(click(0, 3100).contains("设备连接成功"));
        List<String> v = click(R.id.ver_btn, 100);
        assertTrue(v.toString(), v.get(2).contains("versionMain : 1 versionSec : 2 times : [66, 60, -87, -20] ; datetime = 20160830103944"));
    }
}
