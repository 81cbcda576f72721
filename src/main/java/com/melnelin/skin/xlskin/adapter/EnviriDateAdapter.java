/*
 * Feeds an AdapterView from a list of EnviriDateBean rows, where each row shows a background, an
 * image and two lines of text taken from the bean at that position. Rows are inflated once and
 * then reused, with their ViewHolder kept in the view tag so later calls skip the lookup. setItems
 * swaps in a whole new list reference.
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
import com.melnelin.skin.xlskin.beans.EnviriDateBean;

import java.util.List;

public class EnviriDateAdapter extends BaseAdapter {
    /**
     * Used only to inflate new rows in getView.
     */
    private Context context;
    private List<EnviriDateBean> items;

    public EnviriDateAdapter(Context context, List<EnviriDateBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Stores the given list reference and notifies registered observers that the old data is
     * invalid, so attached views query the adapter afresh.
     */
    public void setItems(List<EnviriDateBean> items) {
        this.items = items;
        notifyDataSetInvalidated();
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
     * Ids are just positions, so they change whenever the list changes and do not identify a bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to reuse. The holder is created here once and
        // stored as the tag, which the else branch relies on.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.main_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The bean's values are used as drawable resource ids: getBgColor goes to
        // setBackgroundResource, so it must be a resource id, not a raw colour value.
        holder.imgColorBg.setBackgroundResource(items.get(position).getBgColor());
        holder.imgSrc.setBackgroundResource(items.get(position).getImgId());
        holder.textTop.setText(items.get(position).getTitle());
        holder.textBottom.setText(items.get(position).getContent());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.img_color_bg)
        ImageView imgColorBg;
        @BindView(R.id.img_src)
        ImageView imgSrc;
        @BindView(R.id.text_top)
        TextView textTop;
        @BindView(R.id.text_bottom)
        TextView textBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
