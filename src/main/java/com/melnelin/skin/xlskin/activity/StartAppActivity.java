/*
 * Start screen that requests storage, location, phone state and audio permissions and then runs a
 * 2.5 second animation on the root layout. The base class calls initViews, which starts the
 * permission check through the app's shared helper, and then loadData, which starts the animation;
 * what follows when the animation ends is left to its listener. onDestroy hides the loading dialog
 * if it is showing and cancels the animation.
 */
package com.melnelin.skin.xlskin.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;

import butterknife.BindView;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class StartAppActivity extends BaseActivity {

    final String tag = StartAppActivity.class.getSimpleName();

    @BindView(R.id.layout)
    AutoRelativeLayout layout;

    private AlphaAnimation fadeAnimation;

    private void startFadeAnimation() {
        // Alpha runs from 1 to 1, so the layout stays fully opaque and the animation acts only as
        // a 2500 ms timer for its end listener.
        fadeAnimation = new AlphaAnimation(1, 1);
        fadeAnimation.setDuration(2500);
        layout.startAnimation(fadeAnimation);

        fadeAnimation.setAnimationListener(new FadeEndListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity;
    }

    @Override
    protected void initViews() {
        app.permissionHelper.setPermissionListener(new PermissionCallback(this))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO)
                .check();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        startFadeAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingDialog comes from the base class, and it is hidden only when it exists and is
        // currently showing.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
        if(fadeAnimation != null) {
            // The animation is cancelled and its reference cleared, so it does not keep running on
            // the layout after the activity is gone.
            fadeAnimation.cancel();
            fadeAnimation = null;
        }
    }

}
