/*
 * Runs the make-up measurement flow inside one fragment container and picks the first screen from
 * the "measurement_data" extra of the launching intent. showStatusOrSelectPart chooses between the
 * part-selection screen and the status screen. showFragment swaps fragments in and uses the class
 * simple name as both the tag and the back-stack name. onBackPressed relies on that shared name to
 * find the topmost back-stack fragment and then either pops it or closes the activity. The
 * fragment manager is only obtained in initViews, so initViews must run before initListeners shows
 * the first screen.
 */
package com.melnelin.skin.xlskin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.basic.BaseActivity;
import com.melnelin.skin.xlskin.basic.BaseFragment;
import com.melnelin.skin.xlskin.beans.MeasureStatusBean;
import com.melnelin.skin.xlskin.fragment.MeasureResultFragment;
import com.melnelin.skin.xlskin.fragment.MeasureStatusFragment;
import com.melnelin.skin.xlskin.fragment.SelectPartFragment;
import com.melnelin.skin.xlskin.utils.LogUtils;

public class MakeupMeasureActivity extends BaseActivity{

    private final String logTag = MakeupMeasureActivity.class.getSimpleName();

    private FragmentManager fragmentManager;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cosmetic_measure;
    }

    @Override
    protected void initListeners() {
        // Extras may be absent, and the parcel may be missing from them; in either case the
        // selection screen is shown.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            MeasureStatusBean.ReturnInfo returnInfo = bundle.getParcelable("measurement_data");
            showStatusOrSelectPart(returnInfo);
        }else{
            showStatusOrSelectPart(null);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 有评测数据时显示评测状态，否则显示部位选择
     */
    private void showStatusOrSelectPart(MeasureStatusBean.ReturnInfo returnInfo){
        // A status of 0 is treated the same as having no data. The selection screen is not put on
        // the back stack, so Back from it falls through to the default handling, while the status
        // screen is pushed.
        if(returnInfo == null || returnInfo.getStus() == 0){
            showFragment(SelectPartFragment.newInstance(), false);
        }else{
            Log.i(logTag, "we have measurement data");
            Bundle bundle = new Bundle();
            bundle.putParcelable("measurement_data", returnInfo);
            showFragment(MeasureStatusFragment.newInstance(bundle), true);
        }
    }

    /**
     * 显示新的Fragment，需要时将其tag压入回退栈
     */
    public void showFragment(BaseFragment fragment, boolean isAddToBackStack) {
        // For a null fragment the transaction is opened but never committed, so nothing on screen
        // changes.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            //config transition animation
            fragmentTransaction.replace(R.id.fragment_content, fragment, fragment.getClass().getSimpleName());
            if (isAddToBackStack) {
                // 压栈时tag会跟上去
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        int count = fragmentManager.getBackStackEntryCount();
        if (count != 0) {
            FragmentManager.BackStackEntry fragmentEntry = fragmentManager.getBackStackEntryAt(count - 1);
            String tag = fragmentEntry.getName();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            LogUtils.log(logTag, "tag >>>>>>>> " + tag);
            // Back from the status or result screen closes the whole activity instead of revealing
            // an earlier fragment, and any other top entry is only popped. Example: once the
            // status screen is shown, count is 1 and the tag is "MeasureStatusFragment", so the
            // activity finishes.
            if (fragment instanceof MeasureStatusFragment || fragment instanceof MeasureResultFragment) {
                finish();
                removeActivity(this);
            } else {
                fragmentManager.popBackStack();
            }
        } else {
            // With an empty back stack the default handling runs, and removeActivity is called as
            // well.
            super.onBackPressed();
            removeActivity(this);
        }
    }
}
