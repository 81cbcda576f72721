package com.melnelin.skin.xlskin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;

class MakeupAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.makeup_icon)
        ImageView mImageIcon;
        @BindView(R.id.text_brand)
        TextView mTextBrand;
        @BindView(R.id.text_product)
        TextView mTextProduct;

        MakeupAdapter$ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
