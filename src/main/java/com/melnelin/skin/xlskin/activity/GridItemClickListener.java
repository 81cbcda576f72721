/*
 * Toggles a question cell in the selection grid, and every tap first sets hasSelection to true.
 * Tapping a checked cell unchecks it and removes its entry from the activity's selectedQuestions
 * builder, clearing hasSelection once the builder is empty. Tapping an unchecked cell checks it
 * and opens ChooseSkinActivity for a result, passing the cell's part and text.
 */
package com.melnelin.skin.xlskin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melnelin.skin.xlskin.utils.LogUtils;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SkinQuestionSelectActivity activity;

    GridItemClickListener(SkinQuestionSelectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.hasSelection = true;
        if (activity.beans.get(position).isCheck()) {// 选中状态

            activity.beans.get(position).setCheck(false);
            //更新数据
            activity.adapter.notifyDataSetChanged();

            LogUtils.log("lanjianlong","OnItemClickListener,sBuilderQuestion.toString() = " + activity.selectedQuestions.toString());

            String positionString = "," + (position + 1) + "@";
            LogUtils.log("lanjianlong","OnItemClickListener,positionString = " + positionString);
            // Each entry starts with the 1-based position and an at sign and runs through the next
            // comma. Prefixing a comma lets the first entry match too, and the index found then
            // equals the entry's start in the builder. For example, in a builder holding 1@x,3@y,
            // the third cell's ,3@ is found at 4, and deleting from 4 through the following comma
            // leaves 1@x,.
            int posIndex = ("," + activity.selectedQuestions).indexOf(positionString);
            LogUtils.log("lanjianlong","OnItemClickListener,posIndex = " + posIndex);
            if (posIndex != -1){
                activity.selectedQuestions = activity.selectedQuestions.delete(posIndex,
                        activity.selectedQuestions.indexOf(",", posIndex) + 1);
                LogUtils.log("lanjianlong","OnItemClickListener,posIndex =" + posIndex
                        +"; sBuilderQuestion.toString() = " + activity.selectedQuestions.toString());
                if (TextUtils.isEmpty(activity.selectedQuestions)){
                    activity.hasSelection = false;
                }
            }

        } else {
            activity.beans.get(position).setCheck(true);
            //更新数据
            activity.adapter.notifyDataSetChanged();

            Bundle bundle = new Bundle();
            bundle.putInt("index",activity.beans.get(position).getPart());

            bundle.putString("text",activity.beans.get(position).getText());

            // Request code 17 identifies this launch when its result comes back to the activity.
            activity.openActivityForResult(ChooseSkinActivity.class, 17,bundle);
        }
    }
}
