/*
 * Title-bar text action that runs a makeup search. A non-empty keyword rebuilds the search
 * parameters, shows loading, resets page to 0 and loads. A null or empty keyword only shows a
 * toast.
 */
package com.melnelin.skin.xlskin.fragment;

import android.view.View;

class SearchAction extends com.melnelin.skin.xlskin.widgets.TitleBar.TextAction {
    final SelectMakeupFragment fragment;

    SearchAction(SelectMakeupFragment fragment, String text) {
        super(text);
        this.fragment = fragment;
    }

    @Override
    public void performAction(View view) {
        if (fragment.keyword != null && !fragment.keyword.isEmpty()) {
            fragment.params = fragment.buildSearchParams();
            fragment.showLoading();
            fragment.page = 0;
            fragment.loadMakeups(fragment.params);
            return;
        } else {
            fragment.showToast("请输入要搜索的妆品");
            return;
        }
    }
}
