/*
 * Lists brand beans in a RecyclerView with sticky section headers, grouping rows by the first
 * character of each bean's prefix. That character serves as the header id, and the header text is
 * the full prefix of the bean at the header's position. getPositionForLetter lets a caller jump to
 * the first row for a letter. Row clicks are wrapped in MakeupBrandClickListener objects built
 * from this adapter and the row position.
 */
package com.melnelin.skin.xlskin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelin.skin.xlskin.R;
import com.melnelin.skin.xlskin.beans.MakeupBrandBean.ReturnInfoBean.Bean;

import java.util.List;

public class MakeupBrandAdapter extends RecyclerView.Adapter implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private List<Bean> items;

    public MakeupBrandAdapter(List<Bean> items) {
        this.items = items;
    }

    /**
     * A linear scan that returns the first match or -1. The prefix is upper-cased before
     * comparing, so a prefix starting with 'b' matches 'B', but a lower-case letter argument never
     * matches. An empty prefix throws at charAt(0).
     */
    public int getPositionForLetter(char letter) {
        for (int i = 0; i < getItemCount(); i++) {
            String str = items.get(i).getPrefix().toUpperCase();
            char firstChar = str.charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to a long; for example, a prefix starting with 'A' gives id 65. No
        // upper-casing is done here, so 'a' and 'A' prefixes get different ids.
        return items.get(position).getPrefix().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    /**
     * The int RecyclerView passes here is the view type. Every row uses the same layout, so
     * createItemViewHolder ignores it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItemViewHolder(parent, position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateHeaderViewHolder only returns HeaderViewHolder instances.
        HeaderViewHolder vHolder = (HeaderViewHolder)viewHolder;
        Bean bean = items.get(position);
        String headerStr = bean.getPrefix();
        vHolder.mTextHeader.setText(headerStr);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder)viewHolder, position);
    }

    /**
     * Joins brand name and English name with a space; a null part prints as the text null. At
     * position 0 the text is then replaced by the brand name alone.
     */
    public void bindItem(ViewHolder vHolder, int position) {
        Bean bean = items.get(position);
        String brandName = bean.getBrandName();
        String engName = bean.getBrandEngName();

        vHolder.mTextBrand.setText(brandName + " " + engName);

        // A fresh listener on each bind keeps the clicked position current for reused rows.
        vHolder.itemView.setOnClickListener(new MakeupBrandClickListener(this, position));

        if (position != 0) {
            vHolder.mTextBrand.setText(brandName + " " + engName);
        } else {
            vHolder.mTextBrand.setText(brandName);
        }
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makeup_brand_header, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);

        return holder;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.makeup_brand_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Package-visible; null until setListener is called.
     */
    OnMakeupBrandSelectListener listener;

    public void setListener(OnMakeupBrandSelectListener listener) {
        this.listener = listener;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_header)
        TextView mTextHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_brand)
        TextView mTextBrand;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
