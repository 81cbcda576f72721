package com.melnelin.skin.xlskin.adapter;

import android.support.v7.widget.dh;
import android.support.v7.widget.eg;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MakeupBrandBean$ReturnInfoBean$Bean;

import java.util.List;

public class MakeupBrandAdapter extends dh implements com.a.a.a.a.a.h<eg> {
    private List<MakeupBrandBean$ReturnInfoBean$Bean> items;

    public MakeupBrandAdapter(List<MakeupBrandBean$ReturnInfoBean$Bean> items) {
        this.items = items;
    }

    public int getPositionForLetter(char letter) {
        for (int i = 0; i < a(); i++) {
            String str = items.get(i).getPrefix().toUpperCase();
            char firstChar = str.charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public long a(int position) {
        return items.get(position).getPrefix().charAt(0);
    }

    @Override
    public eg a(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public eg a(ViewGroup parent, int position) {
        return createItemViewHolder(parent, position);
    }

    @Override
    public void a_(eg viewHolder, int position) {
        MakeupBrandAdapter$HeaderViewHolder vHolder = (MakeupBrandAdapter$HeaderViewHolder)viewHolder;
        MakeupBrandBean$ReturnInfoBean$Bean bean = items.get(position);
        String headerStr = bean.getPrefix();
        vHolder.mTextHeader.setText(headerStr);
    }

    @Override
    public void a(eg viewHolder, int position) {
        bindItem((MakeupBrandAdapter$ViewHolder)viewHolder, position);
    }

    public void bindItem(MakeupBrandAdapter$ViewHolder vHolder, int position) {
        MakeupBrandBean$ReturnInfoBean$Bean bean = items.get(position);
        String brandName = bean.getBrandName();
        String engName = bean.getBrandEngName();

        vHolder.mTextBrand.setText(brandName + " " + engName);

        vHolder.a.setOnClickListener(new MakeupBrandClickListener(this, position));

        if (position != 0) {
            vHolder.mTextBrand.setText(brandName + " " + engName);
        } else {
            vHolder.mTextBrand.setText(brandName);
        }
    }

    public MakeupBrandAdapter$HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makeup_brand_header, parent, false);
        MakeupBrandAdapter$HeaderViewHolder holder = new MakeupBrandAdapter$HeaderViewHolder(view);

        return holder;
    }

    public MakeupBrandAdapter$ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makeup_brand_item, parent, false);
        MakeupBrandAdapter$ViewHolder holder = new MakeupBrandAdapter$ViewHolder(view);

        return holder;
    }

    OnMakeupBrandSelectListener listener;

    public void setListener(OnMakeupBrandSelectListener listener) {
        this.listener = listener;
    }
}
