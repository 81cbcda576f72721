/*
 * Shows the makeupType string of each DataBean in a RecyclerView list. A checked bean's text is
 * drawn in a fixed highlight colour and the rest in black. Each bind attaches a
 * MakeupTypeClickListener built from this adapter and the row position. The listener set through
 * setListener is held in a package-visible field.
 */
package com.melnelin.skin.xlskin.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MakeupTypeBean.ReturnInfoBean.DataBean;

import java.util.List;

public class MakeupTypeAdapter extends RecyclerView.Adapter {
    private List<DataBean> items;
    public MakeupTypeAdapter(List<DataBean> items) { this.items = items; }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    public void bindItem(ViewHolder holder, final int position) {
        DataBean bean = items.get(position);
        String makeupType = bean.getMakeupType();
        holder.mTextType.setText(makeupType);

        // Both branches set a colour, so a reused row never keeps another row's highlight.
        if (bean.getChecked()) {
            holder.mTextType.setTextColor(Color.parseColor("#DA6056"));
        } else {
            holder.mTextType.setTextColor(Color.BLACK);
        }

        // A new listener per bind carries the row's current position.
        holder.itemView.setOnClickListener(new MakeupTypeClickListener(this, position));
    }

    /**
     * Inflates against the parent without attaching, leaving RecyclerView to add the view.
     * viewType is unused because every row shares one layout.
     */
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makeup_type_item, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Package-visible; null until setListener is called.
     */
    OnMakeupTypeSelectListener listener;

    public void setListener(OnMakeupTypeSelectListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_type)
        TextView mTextType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
