/*
 * Shows skin measure readings in a list adapter, one row per bean in the caller's list. getView
 * inflates a row only when no recycled view is offered, and caches the row's views in a holder
 * stored as the view's tag. It then fills the label, the icon, two numeric texts and two progress
 * bars from the bean. Clicks on a row's clickable area go to the listener set through
 * setItemClickListener, along with that row's position.
 */
package com.melnelin.skin.xlskin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.SkinMeasureBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SkinMeasureListAdapter extends BaseAdapter {
    private List<SkinMeasureBean> items;
    private Context context;
    /**
     * This field is package-visible so the row click handler can read it when the click happens. A
     * listener set after rows are bound still receives their clicks.
     */
    OnSkinMeasureItemClickListener itemClickListener;
    public void setItemClickListener(OnSkinMeasureItemClickListener listener){
        this.itemClickListener = listener;
    }
    public SkinMeasureListAdapter(Context context, List<SkinMeasureBean>items){
        this.context = context;
        this.items = items;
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
        // A recycled row already carries its holder as its tag, so only newly inflated rows pay
        // for the view lookups.
        ViewHolder viewHolder = null;
        if (view == null){
            view = View.inflate(context, R.layout.skin_measure_item,null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        viewHolder.itemLeftText.setText(""+items.get(i).getText());
        viewHolder.itemLeftImage.setImageResource(items.get(i).getImageId());
        viewHolder.itemRightImage.setImageResource(R.drawable.icon_refresh);
        viewHolder.textWater.setText(""+items.get(i).getWate());
        viewHolder.textVoil.setText(""+items.get(i).getVoil());
        viewHolder.pbVoil.setMax(100);
        // The cast to int drops any fraction before the value is used as progress. For example,
        // 42.7 would show as 42 against the maximum of 100 set just above.
        viewHolder.pbVoil.setProgress((int)items.get(i).getVoil());
        viewHolder.pbWater.setProgress((int)items.get(i).getWate());
        // A new handler is created on every bind so the click reports the current position.
        // Keeping the handler from a recycled view would report the old row.
        viewHolder.layoutClick.setOnClickListener(new SkinMeasureClickListener(this,i));
        return view;
    }

    static class ViewHolder{
        @BindView(R.id.item_left_image)
        ImageView itemLeftImage;
        @BindView(R.id.item_left_text)
        TextView itemLeftText;
        @BindView(R.id.pb_water)
        ProgressBar pbWater;
        @BindView(R.id.text_water)
        TextView textWater;
        @BindView(R.id.pb_voil)
        ProgressBar pbVoil;
        @BindView(R.id.text_voil)
        TextView textVoil;
        @BindView(R.id.item_right_image)
        ImageView itemRightImage;
        @BindView(R.id.layoutClick)
        AutoLinearLayout layoutClick;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
