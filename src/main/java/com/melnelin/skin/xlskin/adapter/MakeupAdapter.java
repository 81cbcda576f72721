package com.melnelin.skin.xlskin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dh;
import android.support.v7.widget.dr;
import android.support.v7.widget.eg;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.f_2;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MakeupBean$ReturnInfoBean$DataBean;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import java.util.List;

public class MakeupAdapter extends dh<eg> {
    private List<MakeupBean$ReturnInfoBean$DataBean> items;
    private Context context;
    private View footerView;
    private static final String token = PreferenceHelper.getString("token");

    public MakeupAdapter(Context context, List<MakeupBean$ReturnInfoBean$DataBean> items) {
        this.items = items;
        this.context = context;
    }

    private boolean isFooterPosition(int pos) {
        return pos + 1 >= a();
    }

    @Override
    public int a() {
        return items.size() + 1;
    }


    // The last position holds the footer, which uses view type 1.
    @Override
    public int a_(int position) {
        return (position+1) == a() ? 1 : 0;
    }

    @Override
    public eg a(ViewGroup parent, int viewType) {
        eg viewHolder;
        if (viewType == 1) {
            footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_view, parent, false);
            viewHolder = new FooterViewHolder(footerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.makeup_item, parent, false);
            viewHolder = new MakeupAdapter$ItemViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void a(RecyclerView recyclerView) {
        super.a(recyclerView);
        dr layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.a(new MakeupSpanSizeLookup(this, gridLayoutManager));
        }
    }


    @Override
    public void a(eg viewHolder, int position) {
        if (viewHolder instanceof MakeupAdapter$ItemViewHolder) {
            MakeupAdapter$ItemViewHolder iHolder = (MakeupAdapter$ItemViewHolder)viewHolder;
            MakeupBean$ReturnInfoBean$DataBean item = items.get(position);
            String brandName = item.getBrandName();
            String prdName = item.getPrdName();
            String imgId = item.getImgId();

            if (brandName != null) {
                iHolder.mTextBrand.setText(brandName);
            }

            if (prdName != null) {
                iHolder.mTextProduct.setText(prdName);
            }

            if (imgId != null) {
                String url = "http://console.example:9080/skinapp/mobile/userInfo/download?token=" + token + "&channel=ANDROID&fileId=" + imgId;
                f_2.b(context).a(url).a().a(iHolder.mImageIcon);
            }

            iHolder.a.setOnClickListener(new MakeupClickListener(this, position));

            if (item.isChecked()) {
                iHolder.a.setBackgroundColor(Color.parseColor("#EFEFEF"));
            } else {
                iHolder.a.setBackgroundColor(Color.WHITE);
            }

        }
    }



    OnMakeupItemClickListener listener;
    public void setListener(OnMakeupItemClickListener listener) {
        this.listener = listener;
    }

    public void showNoMoreData() {
        if (footerView != null) {
            ProgressBar progressBar = (ProgressBar)footerView.findViewById(R.id.progressbar);
            TextView textView = (TextView)footerView.findViewById(R.id.text_loading);

            progressBar.setVisibility(View.GONE);
            textView.setText("没有更多数据了");
        }
    }
}
