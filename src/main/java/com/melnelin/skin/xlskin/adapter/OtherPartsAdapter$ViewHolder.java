package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;

class OtherPartsAdapter$ViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView)
        TextView textView;

        OtherPartsAdapter$ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
