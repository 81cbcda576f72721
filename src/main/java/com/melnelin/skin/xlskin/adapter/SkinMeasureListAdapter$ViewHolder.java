package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the row's child views, found once per inflated row instead of on every bind.
 */
class SkinMeasureListAdapter$ViewHolder{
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
        /**
         * Fills the annotated fields through the generated binding; a missing id fails here.
         */
        SkinMeasureListAdapter$ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
