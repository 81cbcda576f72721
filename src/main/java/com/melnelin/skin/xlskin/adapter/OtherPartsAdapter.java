/*
 * Backs an AdapterView with SkinQuestionSelectBean rows, each showing one image resource and one
 * text taken from its bean. Rows are inflated once and reused, with the holder kept in the view
 * tag so later binds skip the view lookups.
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

public class OtherPartsAdapter extends BaseAdapter {
    private List<SkinQuestionSelectBean> items;
    /**
     * Used only to inflate new rows.
     */
    private Context context;

    public OtherPartsAdapter(List<SkinQuestionSelectBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Position doubles as the id, so ids shift when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only new rows are inflated and tagged with a holder; reused rows read the holder back,
        // so each convertView must have come from this method.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_otherparts, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // getImageId is used as a drawable resource id and set as the image content, not as the
        // background.
        holder.imageView.setImageResource(items.get(position).getImageId());
        holder.textView.setText(items.get(position).getText());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
