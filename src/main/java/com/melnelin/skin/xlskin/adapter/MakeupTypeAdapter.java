package com.melnelin.skin.xlskin.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        bindItem((MakeupTypeAdapter$ViewHolder)holder, position);
    }

    public void bindItem(MakeupTypeAdapter$ViewHolder holder, final int position) {
        DataBean bean = items.get(position);
        String makeupType = bean.getMakeupType();
        holder.mTextType.setText(makeupType);

        if (bean.getChecked()) {
            holder.mTextType.setTextColor(Color.parseColor("#DA6056"));
        } else {
            holder.mTextType.setTextColor(Color.BLACK);
        }

        holder.itemView.setOnClickListener(new MakeupTypeClickListener(this, position));
    }

    public MakeupTypeAdapter$ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makeup_type_item, parent, false);

        MakeupTypeAdapter$ViewHolder holder = new MakeupTypeAdapter$ViewHolder(view);
        return holder;
    }

    OnMakeupTypeSelectListener listener;

    public void setListener(OnMakeupTypeSelectListener listener) {
        this.listener = listener;
    }
}
