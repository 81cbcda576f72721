/*
 * Animates this view by swapping image resources. frames holds resource ids in play order, and
 * startAnimation shows the first frame at once through nextFrame, which then reposts itself on the
 * view's queue every interval milliseconds. At the end of the list the animation stops, or with
 * loop set it starts again at frame zero. setLoop and setInterval take effect at the next step.
 */
package com.melnelin.skin.xlskin.widgets.faimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帧动画ImageView：按间隔依次显示添加的图片，可循环
 */
public class FAImageView extends ImageView {
    private final List<Integer> frames = new ArrayList<>();
    private int interval = 100;
    private boolean loop;
    private int index;
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (index >= frames.size()) {
                if (!loop) {
                    return;
                }
                index = 0;
            }
            setImageResource(frames.get(index++));
            postDelayed(this, interval);
        }
    };

    public FAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addImageFrame(int resId) {
        frames.add(resId);
    }

    public int getDrawableListSize() {
        return frames.size();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void startAnimation() {
        // The pending runnable is removed first, so a restart never leaves two reposting chains
        // running at once.
        removeCallbacks(nextFrame);
        if (!frames.isEmpty()) {
            index = 0;
            nextFrame.run();
        }
    }

    public void stopAnimation() {
        removeCallbacks(nextFrame);
    }

    /** 停止并清空所有帧 */
    public void reset() {
        stopAnimation();
        frames.clear();
        index = 0;
    }
}
