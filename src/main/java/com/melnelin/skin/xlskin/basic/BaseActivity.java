/*
 * Abstract base for the app's screens. onCreate registers the activity with the application's
 * appManager, sets the layout from getLayoutId and tints the status bar, then calls the subclass
 * hooks around ButterKnife binding. It keeps one AlertDialog slot that every show method replaces,
 * one DialogLoading per activity, and one Toast that is cancelled before the next is shown.
 * onDestroy unbinds the views and closes any dialog still showing. The openActivity helpers build
 * an Intent for the target class and attach the extras only when some are given.
 */
package com.melnelin.skin.xlskin.basic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.SkinApplication;
import com.melnelin.skin.xlskin.utils.statusbar.StatusBarUtils;
import com.melnelin.skin.xlskin.widgets.dialog.DialogLoading;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AutoLayoutActivity {
    /**
     * 当前显示的吐司
     */
    private Toast toast;


    /**
     * Created in onCreate and public so subclasses can show and hide it; onDestroy hides it only
     * if it is still showing.
     */
    public DialogLoading loadingDialog;
    /**
     * Single slot shared by showDialogWithButtons and showCustomDialog. Each call dismisses and
     * replaces the previous dialog, so at most one of them is open at a time.
     */
    private AlertDialog alertDialog;
    /**
     * Set in onCreate from getApplication(), so it is null before onCreate runs.
     */
    public SkinApplication app;
    /**
     * Holds the ButterKnife binding made in onCreate; it is released in onDestroy.
     */
    private Unbinder unbinder;


    /**
     * @param flag           未使用
     * @param title
     * @param message
     * @param okListener 代表ok的监听
     */
    public void showConfirmDialog(int flag, String title, String message,
                                  DialogInterface.OnClickListener okListener) {
        // flag is ignored. The cancel button gets no listener, and okListener goes to the
        // positive button.
        showDialogWithButtons(0, title, message, null, okListener);
    }

    /**
     * Shows a two-button dialog labelled with the cancel and well string resources; flag is never
     * read.
     */
    public void showDialogWithButtons(int flag, String title, String message, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        // Dismissing first means a second call replaces the open dialog instead of stacking
        // another one on top of it.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;

        }
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), cancelListener);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.well), okListener);
        // Back presses and outside touches do not close it, so only the two buttons end the
        // dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Works like showDialogWithButtons, except the caller supplies both button labels; flag is not
     * read here either.
     */
    public void showCustomDialog(int flag, String title, String message, String cancelStr, String okStr, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;

        }
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelStr, cancelListener);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okStr, okListener);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 关闭对话框
     *
     */
    public void dismissDialog() {
        // Dismisses but keeps the reference, so later isShowing checks and the next show call
        // still find this dialog.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

    }


    /**
     * 初始化
     */
    protected abstract void initViews();

    /**
     * 初始化监听事件
     */
    protected abstract void initListeners();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 获取layoutid
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);



    /**
     * initData runs before ButterKnife.bind, so bound view fields are still null inside it.
     * initViews, initListeners and loadData run after binding, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be SkinApplication; any other class throws
        // ClassCastException here.
        app = (SkinApplication) getApplication();
        app.appManager.add(this);
        setContentView(getLayoutId());
        //设置状态栏颜色
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_F36C60), 0);

        initData(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        loadingDialog = new DialogLoading(this);
        // Pre-creates an empty dialog so alertDialog is non-null before any show call.
        alertDialog = new AlertDialog.Builder(this).create();
        initViews();
        initListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                dismissDialog();
            }
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
        }
    }




    /**
     * 从Activity管理中移除
     *
     * @param activity
     */
    protected void removeActivity(Activity activity) {
        // Counterpart of the add in onCreate; nothing in this class calls it.
        app.appManager.remove(activity);
    }


    /**
     * Adds no behaviour beyond the superclass.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Shortcut with no extras.
     */
    public <T> void openActivity(Class<T> pClass) {
        openActivity(pClass, null);
    }

    public <T> void openActivityForResult(Class<T> pClass, int requestCode) {
        openActivityForResult(pClass, requestCode, null);
    }

    /**
     * Copies the extras only when pBundle is non-null. The result comes back through
     * onActivityResult with requestCode.
     */
    public <T> void openActivityForResult(Class<T> pClass, int requestCode,
                                          Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public <T> void openActivity(Class<T> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * A null or empty msg shows nothing and leaves the current toast in place. Otherwise the
     * previous toast is cancelled first, so rapid calls replace each other instead of queueing.
     */
    protected void showToast(String msg, int duration) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(this, msg, duration);
            toast.show();
        }
    }
}
