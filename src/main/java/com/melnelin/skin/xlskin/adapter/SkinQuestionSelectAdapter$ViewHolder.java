package com.melnelin.skin.xlskin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;

/**
 * Caches the icon and label views of one question option row.
 */
class SkinQuestionSelectAdapter$ViewHolder{
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text)
        TextView text;

        SkinQuestionSelectAdapter$ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
