/*
 * Drives the floating thumbs-up effect in a live room together with a shake of the send-gift icon.
 * The constructor loads seven thumbs-up bitmaps into mList and, once the ThumbUpView has been laid
 * out, gives it an end point and a Provider that maps an integer index to one of those bitmaps.
 * Each startThumbUpView call starts one floating item with the next index in turn and starts a
 * half-second shake unless one is still running. clear empties the bitmap list and cancels the
 * shake, so it belongs at the end of the screen's life.
 */
package com.pridelio.mall.livePlugin.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.pridelio.mall.livePlugin.R;
import com.pridelio.mall.livePlugin.gift.layout.ThumbUpView;

import java.util.ArrayList;
import java.util.List;

public class ThumbUpViewHelper {
    private List<Bitmap> mList;
    /**
     * Next bitmap index passed to startDiverges; wraps back to 0 after 6.
     */
    private int mIndex;
    private Context mContext;
    private ThumbUpView mThumbUpView;
    private ObjectAnimator mGiftShakeAnimator;
    private ImageView mIvRadioLiveSendGift;

    public ThumbUpViewHelper(Context context, ThumbUpView thumbUpView,ImageView ivRadioLiveSendGift) {
        mContext = context;
        mList=new ArrayList<>();
        mThumbUpView = thumbUpView;
        mIvRadioLiveSendGift = ivRadioLiveSendGift;
        initThumbUpDrawable();
    }

    private void initThumbUpDrawable() {
       Resources resources=mContext.getResources();

        // The cast expects each mipmap to load as a BitmapDrawable; any other drawable type would
        // throw ClassCastException here.
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.mipmap.lv_ic_thumbup1, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.mipmap.lv_ic_thumbup2, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.mipmap.lv_ic_thumbup3, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.mipmap.lv_ic_thumbup4, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.mipmap.lv_ic_thumbup5, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.mipmap.lv_ic_thumbup6, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(resources, R.mipmap.lv_ic_thumbup7, null)).getBitmap());
        // Posted so it runs after layout, when getMeasuredWidth is no longer 0; the end point is
        // then the top center of the view.
        mThumbUpView.post(new Runnable() {
            @Override
            public void run() {
                mThumbUpView.setEndPoint(new PointF(mThumbUpView.getMeasuredWidth() / 2, 0));
                mThumbUpView.setDivergeViewProvider(new Provider());
            }
        });
    }
    /**
     * Gets its index from startDiverges via startThumbUpView, so the Object is always an Integer
     * from 0 to 6.
     */
    class Provider implements ThumbUpView.DivergeViewProvider {

        @Override
        public Bitmap getBitmap(Object object) {
            // After clear sets mList to null, this returns null instead of throwing.
            if (mList == null) {
                return null;
            }
            return mList.get((Integer) object);
        }
    }

    public void startThumbUpView() {
        // The index cycles through the seven bitmaps, 0 to 6.
        if (mIndex == 7) {
            mIndex = 0;
        }
        mThumbUpView.startDiverges(mIndex);
        mIndex++;
        // Only starts a new shake when none is running, so rapid taps keep one animator and do not
        // stack rotations.
        if(mGiftShakeAnimator==null||!mGiftShakeAnimator.isRunning()){
            mGiftShakeAnimator = shakeAnimation();
            mGiftShakeAnimator.start();
        }
    }

    /**
     * 抖动
     */
    public ObjectAnimator shakeAnimation() {
        float SHAKE_DEGREES = 5f;
        Property property=View.ROTATION;
        Keyframe rotate0 = Keyframe.ofFloat(0.0f, 0f);
        Keyframe rotate10 = Keyframe.ofFloat(0.1f, -SHAKE_DEGREES * 3);
        // Two negative keyframes in a row hold the icon at -15 degrees from 10 to 20 percent
        // before the alternation starts.
        Keyframe rotate20 = Keyframe.ofFloat(0.2f, -SHAKE_DEGREES * 3);
        Keyframe rotate30 = Keyframe.ofFloat(0.3f, SHAKE_DEGREES * 3);
        Keyframe rotate40 = Keyframe.ofFloat(0.4f, -SHAKE_DEGREES * 3);
        Keyframe rotate50 = Keyframe.ofFloat(0.5f, SHAKE_DEGREES * 3);
        Keyframe rotate60 = Keyframe.ofFloat(0.6f, -SHAKE_DEGREES * 3);
        Keyframe rotate70 = Keyframe.ofFloat(0.7f, SHAKE_DEGREES * 3);
        Keyframe rotate80 = Keyframe.ofFloat(0.8f, -SHAKE_DEGREES * 3);
        Keyframe rotate90 = Keyframe.ofFloat(0.9f, SHAKE_DEGREES * 3);
        Keyframe rotate100 = Keyframe.ofFloat(1.0f, 0f);
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe( property,
                rotate0, rotate10, rotate20,
                rotate30, rotate40, rotate50,
                rotate60, rotate70, rotate80,
                rotate90, rotate100);

        return ObjectAnimator.ofPropertyValuesHolder(
                mIvRadioLiveSendGift, pvhRotate).setDuration(500);
    }
    /**
     * Releases the bitmap references and stops the shake; the index and the ThumbUpView are kept
     * as they are.
     */
    public void clear(){
        if(mList!=null){
            mList.clear();
            mList=null;
        }
        if(mGiftShakeAnimator!=null){
            mGiftShakeAnimator.cancel();
        }
    }
}
