package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;

class EnviriDateAdapter$ViewHolder {
        @BindView(R.id.img_color_bg)
        ImageView imgColorBg;
        @BindView(R.id.img_src)
        ImageView imgSrc;
        @BindView(R.id.text_top)
        TextView textTop;
        @BindView(R.id.text_bottom)
        TextView textBottom;

        EnviriDateAdapter$ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
