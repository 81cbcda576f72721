package com.melnelin.skin.xlskin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;

public class MakeupBrandAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_header)
        TextView mTextHeader;

        public MakeupBrandAdapter$HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
