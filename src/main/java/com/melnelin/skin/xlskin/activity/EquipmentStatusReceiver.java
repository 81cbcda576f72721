/*
 * Broadcast receiver for the equipment status screen that handles two actions. A battery report
 * drives the circular bar and its label, and a version report builds curVersionString and then
 * calls checkFirmwareUpdate, which must read the string just stored. The charging label depends on
 * lastProgress, which it shares with the activity. A null intent and any other action are ignored.
 */
package com.melnelin.skin.xlskin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnelin.skin.xlskin.utils.LogUtils;

import java.util.Arrays;

class EquipmentStatusReceiver extends BroadcastReceiver {
    final EquipmentStatusActivity activity;

    EquipmentStatusReceiver(EquipmentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            switch (intent.getAction()) {
                case "com.send.electry.action":
                    int elect = intent.getIntExtra("elect", 0);
                    // A level of 0, which is also the default when the extra is missing, leaves
                    // the bar, the label and lastProgress unchanged.
                    if (elect != 0) {
                        this.activity.circleBar.setProgress(elect);
                        // a rising level since the last report means the device is charging
                        if (this.activity.lastProgress == 0
                                || elect - this.activity.lastProgress <= 0) {
                            // The first report while lastProgress is 0, or a level that held or
                            // fell (60 after 60, or 55 after 60), shows the remaining-charge
                            // label.
                            this.activity.circleBar.setmCpbNeedShowText("剩余电量");
                        } else {
                            this.activity.circleBar.setmCpbNeedShowText("充电中...");
                        }
                        // Kept for the next report; for example, 61 after 60 then shows the
                        // charging label.
                        this.activity.lastProgress = elect;
                    }
                    return;
                case "com.ware.version.action":
                    int version = intent.getIntExtra("versionMain", 0);
                    int versionSec = intent.getIntExtra("versionSec", 0);
                    byte[] times = intent.getByteArrayExtra("times");
                    String dateTime = intent.getStringExtra("dateTime");
                    StringBuffer builder = new StringBuffer();
                    // Builds "main.sec.dateTime"; a null dateTime appends "null", which the
                    // version compare then treats as no upgrade.
                    builder.append(version).append(".").append(versionSec).append(".")
                            .append(dateTime);
                    this.activity.curVersionString = builder.toString();
                    LogUtils.log(this.activity.tag, "version = " + version + "; versionSec = " + versionSec +
                            "; times = " + Arrays.toString(times) + "; curVersionString = " + this.activity.curVersionString);
                    this.activity.checkFirmwareUpdate();
                    return;
                default:
                    return;
            }
        }
    }
}
