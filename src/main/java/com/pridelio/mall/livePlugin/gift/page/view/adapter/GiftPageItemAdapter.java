/*
 * Binds one page of gifts into cells showing the image, name, price and a combo marker, and turns
 * a cell tap into a position across all pages. The fragment creates one instance per page of ten
 * and calls setPages with its page number, so clicks report the page times ten plus the cell's
 * position.
 */
package com.pridelio.mall.livePlugin.gift.page.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pridelio.base.BaseAdapter;
import com.pridelio.image.ImageLoader;
import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livehttp.model.LiveGiftBean;
import com.pridelio.utils.CommonUtils;

public class GiftPageItemAdapter extends BaseAdapter<LiveGiftBean> {
    public GiftPageItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int position, boolean isItem) {
        return new LiveGiftListViewHolder(parent,R.layout.item_gift_list);
    }

    private class LiveGiftListViewHolder extends RecyclerViewHolder<LiveGiftBean> implements View.OnClickListener {
        private ImageView mIvGift;
        private TextView mTvGiftName;
        private TextView mTvGiftPrice;
        private View mViewBottom;
        private View mViewRight;
        private ImageView mIvSequence;

        public LiveGiftListViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            mIvGift = (ImageView) findViewById(R.id.iv_gift);
            mTvGiftName = (TextView) findViewById(R.id.tv_gift_name);
            mTvGiftPrice = (TextView) findViewById(R.id.tv_gift_price);
            mViewBottom = findViewById(R.id.view_bottom);
            mViewRight = findViewById(R.id.view_right);
            mIvSequence = (ImageView) findViewById(R.id.iv_sequence);
        }

        @Override
        public void setData(LiveGiftBean data) {
            ImageLoader.image().setImage(mIvGift,data.getImg());
            mTvGiftName.setText(data.getName());
            mTvGiftPrice.setText(CommonUtils.formatPrice(data.getAmount(), 0));
            // Shows the combo marker for gifts that can be sent as a combo.
            if (data.getDoubleHit() == 1) {
                mIvSequence.setVisibility(View.VISIBLE);
            }
            // Hides the right divider on every fifth cell, at positions 4 and 9, which are the
            // last columns of rows of five.
            if ((getPosition() + 1) % 5 == 0) {
                mViewRight.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // For example, cell 3 on page 2 reports 23, which is that gift's index in the
            // fragment's full list.
            onItemclicklistener.onItemClick(v,getPosition() + (pages * 10));
        }
    }

    /**
     * Zero-based page index, 0 until setPages is called.
     */
    private int pages;
    public void setPages(int page) {
        pages = page;
    }
}
