/*
 * Shows a row of user avatars. A single user is added at the front unless a user with the same id
 * is already shown, and the oldest entry past the cap from setMaxCount is then dropped. Each row
 * binds a circular avatar, and a randomly picked default image is used when the user has no
 * portrait.
 */
package com.pridelio.mall.livePlugin.message.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.pridelio.base.BaseAdapter;
import com.pridelio.image.ImageLoader;
import com.pridelio.mall.livePlugin.R;

import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Random;

public class HeadProtraitListAdapter extends BaseAdapter<UserInfo> {

    /**
     * Cap on shown avatars. It stays 0 until setMaxCount is called, and while it is 0 the
     * single-item addData removes each entry right after inserting it.
     */
    private int mMaxCount;

    public HeadProtraitListAdapter(Context context) {
        super(context);
    }

    public void addData(List<UserInfo> data)
    {
        super.addData(data);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new HeadProtraitViewHolder(parent, R.layout.item_head_protrait);
    }

    public void addData(UserInfo userInfo)
    {
        if (userInfo == null)
        {
            return;
        }

        for (UserInfo user : getData())
        {
            if (userInfo.getUserId().equals(user.getUserId()))
            {
                return;
            }
        }

        getData().add(0, userInfo);
        notifyItemInserted(0);

        // Only one entry is added per call, so removing the one entry at index mMaxCount brings
        // the size back to the cap. For example, with a cap of 5 and 5 shown, the insert makes 6
        // and index 5, the oldest, is removed.
        if (getData().size() > mMaxCount) {
            getData().remove(mMaxCount);
            notifyItemRemoved(mMaxCount);
        }
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    class HeadProtraitViewHolder extends RecyclerViewHolder<UserInfo> {

        private ImageView HeadProtrait;

        public HeadProtraitViewHolder(ViewGroup parent, @LayoutRes int layoutid) {
            super(parent, layoutid);
            HeadProtrait = itemView.findViewById(R.id.head_protrait);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setData(UserInfo data) {

            if (data == null || data.getPortraitUri() == null || TextUtils.isEmpty(data.getPortraitUri().toString()))
            {
                ImageLoader.image().setCircleImage(HeadProtrait,getDefautPortraitUri(),R.mipmap.lv_ic_ranking_boy_small);
            }else ImageLoader.image().setCircleImage(HeadProtrait,data.getPortraitUri().toString(),R.mipmap.lv_ic_ranking_boy_small);

        }


        public String getDefautPortraitUri()
        {
            // An index from 2000 to 3999 is picked on every bind, so a user without a portrait may
            // show a different default each time the row is rebound.
            int index = 2000 + new Random().nextInt(2000);
            return "http://avatar-cdn.example/live/head/0" + index + ".jpg";
        }
    }
}
