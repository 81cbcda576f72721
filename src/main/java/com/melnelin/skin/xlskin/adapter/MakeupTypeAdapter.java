package com.melnelin.skin.xlskin.adapter;

import android.graphics.Color;
import android.support.v7.widget.dh;
import android.support.v7.widget.eg;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MakeupTypeBean$ReturnInfoBean$DataBean;

import java.util.List;

public class MakeupTypeAdapter extends dh {
    private List<MakeupTypeBean$ReturnInfoBean$DataBean> items;
    public MakeupTypeAdapter(List<MakeupTypeBean$ReturnInfoBean$DataBean> items) { this.items = items; }

    @Override
    public int a() { return items.size(); }

    @Override
    public eg a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(eg holder, int position) {
        bindItem((MakeupTypeAdapter$ViewHolder)holder, position);
    }

    public void bindItem(MakeupTypeAdapter$ViewHolder holder, final int position) {
        MakeupTypeBean$ReturnInfoBean$DataBean bean = items.get(position);
        String makeupType = bean.getMakeupType();
        holder.mTextType.setText(makeupType);

        if (bean.getChecked()) {
            holder.mTextType.setTextColor(Color.parseColor("#DA6056"));
        } else {
            holder.mTextType.setTextColor(Color.BLACK);
        }

        holder.a.setOnClickListener(new MakeupTypeClickListener(this, position));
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
