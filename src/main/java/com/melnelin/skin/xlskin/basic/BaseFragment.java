/*
 * Abstract base for the app's fragments that ties subclass hooks to the fragment lifecycle.
 * onAttach stores the context. onCreate gets the host activity and SkinApplication, creates the
 * loading dialog and calls initData. onCreateView asks createView for the root, binds ButterKnife
 * to it and calls initViews, and onActivityCreated then calls loadData. setUserVisibleHint updates
 * userVisible and calls onUserVisible and lazyLoad, or onUserInvisible. Like the activity base, it
 * keeps one replaceable AlertDialog and one Toast.
 */
package com.melnelin.skin.xlskin.basic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.SkinApplication;
import com.melnelin.skin.xlskin.widgets.dialog.DialogLoading;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Fragment当前状态是否可见
     */
    protected boolean userVisible;
    /**
     * Host activity taken in onCreate; used as the context for intents and toasts.
     */
    private Activity activity;
    private Unbinder unbinder;
    private Toast toast;
    /**
     * Set in onAttach and used to build the dialogs, so it is null before attach.
     */
    private Context context;
    public DialogLoading loadingDialog;

    public SkinApplication app;
    /**
     * Unlike in BaseActivity, this is not pre-created, so it stays null until a show method runs.
     */
    private AlertDialog alertDialog;


    public BaseFragment() {
        // 必须确保无参构造函数存在
    }


    /**
     * Builds the dialog from the context saved in onAttach, so it works only after attach; flag is
     * not read.
     */
    public void showDialogWithButtons(int flag, String title, String message, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), cancelListener);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.well), okListener);
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Same as showDialogWithButtons, but with caller-supplied button labels.
     */
    public void showCustomDialog(int flag, String title, String message, String cancelStr, String okStr, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;

        }
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelStr, cancelListener);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, okStr, okListener);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


   /**
    * Called from onCreateView after the views are bound, with that call's saved state.
    */
   protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 加载数据
     */
   protected abstract void loadData();


   /**
    * Called at the end of onCreate, before any view exists.
    */
   protected abstract void initData();


  /**
   * Must return the root view, because onCreateView binds ButterKnife to it.
   */
  protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * fragment可见时加载
     */
    protected abstract void lazyLoad();

    /**
     * fragment对用户可见
     */
    protected abstract void onUserVisible();

    /**
     * fragment对用户不可见
     */
    protected abstract void onUserInvisible();

    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bound views exist when loadData starts.
        loadData();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Saved for dialog building. onCreate also passes it to DialogLoading, which relies on
        // attach happening before create.
        this.context = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint that was just set. lazyLoad runs on every switch to visible, not
        // just the first. This method can be called before onCreateView, so the hooks may run with
        // no views yet.
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
            lazyLoad();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Clears the host window's background, which affects the whole activity, not only this
        // fragment.
        activity.getWindow().setBackgroundDrawable(null);
        app = (SkinApplication) activity.getApplication();
        loadingDialog = new DialogLoading(context);
        initData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = createView(inflater, container);
        unbinder = ButterKnife.bind(this, rootView);
        initViews(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Here the dialogs are closed before unbinding, which is the reverse of BaseActivity's
        // order.
        unbinder.unbind();
    }

    public <T> void openActivity(Class<T> pClass) {
        openActivity(pClass, null);
    }

    protected <T> void openActivity(Class<T> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        // Uses the activity saved in onCreate as the Intent's context.
        intent.setClass(activity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        // Same rule as BaseActivity.showToast, always with the short duration.
        if (!TextUtils.isEmpty(msg)) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
