/*
 * Shows selectable skin question options, one row per bean. Each row's image background depends on
 * the bean's checked flag, and its label comes from the bean's text. Rows are recycled through a
 * holder stored as the view's tag, so views are inflated and looked up only once per row view. The
 * checked flag is read only when a row is bound, so a change to the flag appears after the row is
 * drawn again.
 */
package com.melnelin.skin.xlskin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.SkinQuestionSelectBean;

import java.util.List;

public class SkinQuestionSelectAdapter extends BaseAdapter{
    private List<SkinQuestionSelectBean> items;
    private Context context;

    public SkinQuestionSelectAdapter(List<SkinQuestionSelectBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null){
            view = View.inflate(context, R.layout.item_skin_question_select,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // A checked option shows its selected image id, and any other option shows its normal one.
        // Both branches set the background, so a recycled row never keeps the previous option's
        // look.
        if (items.get(i).isCheck())
            viewHolder.image.setBackgroundResource(items.get(i).getImageSelectId());
        else
            viewHolder.image.setBackgroundResource(items.get(i).getImageId());
        viewHolder.text.setText(items.get(i).getText());
        return view;
    }

    static class ViewHolder{
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
