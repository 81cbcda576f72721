/*
 * Shows DataBean products in a RecyclerView followed by one extra footer row, so the count is
 * always the list size plus one. Product rows show the brand, the product name and an image that
 * Glide fetches from a server URL built from a stored token and the bean's imgId; checked beans
 * get a gray background. Row clicks are wrapped in MakeupClickListener objects built from this
 * adapter and the position. In a grid, a MakeupSpanSizeLookup is installed on attach.
 * showNoMoreData switches the latest footer from a progress bar to a fixed message.
 */
package com.melnelin.skin.xlskin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MakeupBean.ReturnInfoBean.DataBean;
import com.melnelin.skin.xlskin.utils.PreferenceHelper;

import java.util.List;

public class MakeupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DataBean> items;
    private Context context;
    /**
     * Holds only the most recently inflated footer; each creation of a footer holder replaces it.
     */
    private View footerView;
    /**
     * Read once when the adapter is built, so a token stored later is not seen by this instance.
     */
    private final String token = PreferenceHelper.getString("token");

    public MakeupAdapter(Context context, List<DataBean> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * True for the last position. Example: 3 items give a count of 4, and position 3 is the footer
     * since 3 + 1 >= 4.
     */
    boolean isFooterPosition(int pos) {
        return pos + 1 >= getItemCount();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer. With an empty list the count is 1 and only the footer is
        // shown.
        return items.size() + 1;
    }


    // The last position holds the footer, which uses view type 1.
    @Override
    public int getItemViewType(int position) {
        return (position+1) == getItemCount() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 comes from getItemViewType for the last position; any other type gets a product
        // row.
        if (viewType == 1) {
            footerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer_view, parent, false);
            viewHolder = new FooterViewHolder(footerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.makeup_item, parent, false);
            viewHolder = new ItemViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only when the layout manager is a GridLayoutManager at attach
        // time. A null or other manager is left alone, and a manager set after attaching gets no
        // lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new MakeupSpanSizeLookup(this, gridLayoutManager));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders are skipped. For product rows, position indexes items directly because
        // the footer sits after all of them.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder iHolder = (ItemViewHolder)viewHolder;
            DataBean item = items.get(position);
            String brandName = item.getBrandName();
            String prdName = item.getPrdName();
            String imgId = item.getImgId();

            // A null field skips its setText, so a reused row keeps the text it showed before.
            if (brandName != null) {
                iHolder.mTextBrand.setText(brandName);
            }

            if (prdName != null) {
                iHolder.mTextProduct.setText(prdName);
            }

            if (imgId != null) {
                // The URL carries the stored token, a fixed channel value and the bean's imgId as
                // the file id. centerCrop then fills the icon view.
                String url = "https://console.example:9080/skinapp/mobile/userInfo/download?token=" + token + "&channel=ANDROID&fileId=" + imgId;
                Glide.with(context).load(url).centerCrop().into(iHolder.mImageIcon);
            }

            // A new listener object is built on each bind so that it carries the current position.
            iHolder.itemView.setOnClickListener(new MakeupClickListener(this, position));

            // Both branches set a colour, so a reused row never keeps the previous row's checked
            // shading.
            if (item.isChecked()) {
                iHolder.itemView.setBackgroundColor(Color.parseColor("#EFEFEF"));
            } else {
                iHolder.itemView.setBackgroundColor(Color.WHITE);
            }

        }
    }



    /**
     * Package-visible; null until setListener is called.
     */
    OnMakeupItemClickListener listener;
    public void setListener(OnMakeupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before any footer has been created. A footer inflated after this call shows its
     * layout's defaults again.
     */
    public void showNoMoreData() {
        if (footerView != null) {
            ProgressBar progressBar = (ProgressBar)footerView.findViewById(R.id.progressbar);
            TextView textView = (TextView)footerView.findViewById(R.id.text_loading);

            progressBar.setVisibility(View.GONE);
            textView.setText("没有更多数据了");
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.makeup_icon)
        ImageView mImageIcon;
        @BindView(R.id.text_brand)
        TextView mTextBrand;
        @BindView(R.id.text_product)
        TextView mTextProduct;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
