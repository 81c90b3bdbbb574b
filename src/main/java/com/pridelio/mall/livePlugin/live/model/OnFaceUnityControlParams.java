/*
 * Sits between a beauty-control UI and the real OnFaceUnityControlListener, recording each setting
 * as it passes through. Every float callback normalizes its value with
 * FloatUtils.floatFormatNextOne, writes it into the shared Bundle under a fixed key, then forwards
 * it to the wrapped listener. getBundle hands out that Bundle for saving. loadParams later replays
 * a saved Bundle into a listener, filling gaps with defaults, and makes that Bundle and listener
 * the targets of further callbacks. A listener must be set, through the constructor or loadParams,
 * before the first callback.
 */
package com.pridelio.mall.livePlugin.live.model;

import android.os.Bundle;

import com.faceunity.beautycontrolview.OnFaceUnityControlListener;
import com.faceunity.beautycontrolview.entity.Effect;
import com.faceunity.beautycontrolview.entity.Filter;
import com.pridelio.mall.livePlugin.utils.FloatUtils;

public class OnFaceUnityControlParams implements OnFaceUnityControlListener {


    /**
     * Receives every forwarded value; it is null after the no-argument constructor, so loadParams
     * must run before any callback or the forward throws.
     */
    OnFaceUnityControlListener listener;
    /**
     * Recorded settings, keyed by the same strings loadParams reads; loadParams replaces this
     * Bundle rather than merging into it.
     */
    Bundle bundle= new Bundle();

    public OnFaceUnityControlParams() {
    }

    public OnFaceUnityControlParams(OnFaceUnityControlListener listener) {
        this.listener = listener;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Replays sBundle into the given listener directly, so replayed values skip normalization and
     * are not rewritten here. Afterwards sBundle itself becomes the recording target, so later
     * callbacks write into the caller's Bundle object.
     */
    public void loadParams(Bundle sBundle, OnFaceUnityControlListener onFaceUnityControlListener){
        bundle = sBundle;
        this.listener = onFaceUnityControlListener;
        // Missing keys fall back to defaults: an empty Bundle yields filter level 1, blur level
        // 0.7, face shape 4.0, and so on.
        onFaceUnityControlListener.onFilterLevelSelected(sBundle.getFloat("filter_level",1f));

        // Without a stored Filter the filter callback is skipped, leaving the listener's current
        // filter in place; a non-Filter value under the key is skipped too.
        if (sBundle.getSerializable("filter")!=null&&sBundle.getSerializable("filter") instanceof Filter)
        onFaceUnityControlListener.onFilterSelected((Filter) sBundle.getSerializable("filter"));
        onFaceUnityControlListener.onALLBlurLevelSelected(sBundle.getFloat("all_blur_level",1f));
        onFaceUnityControlListener.onBeautySkinTypeSelected(sBundle.getFloat("skin_type",0f));
        onFaceUnityControlListener.onBlurLevelSelected(sBundle.getFloat("blur_level",0.7f));
        onFaceUnityControlListener.onColorLevelSelected(sBundle.getFloat("color_level",0.5f));
        onFaceUnityControlListener.onRedLevelSelected(sBundle.getFloat("red_level",0.5f));

        onFaceUnityControlListener.onBrightEyesSelected(sBundle.getFloat("bright_eyes",0f));
        onFaceUnityControlListener.onBeautyTeethSelected(sBundle.getFloat("beauty_teeth",0f));
        onFaceUnityControlListener.onFaceShapeSelected(sBundle.getFloat("face_shape",4.0f));
        onFaceUnityControlListener.onEnlargeEyeSelected(sBundle.getFloat("enlarge_eye",0.4f));
        onFaceUnityControlListener.onCheekThinSelected(sBundle.getFloat("cheek_thin",0.4f));
        onFaceUnityControlListener.onChinLevelSelected(sBundle.getFloat("chin_level",0.3f));
        onFaceUnityControlListener.onForeheadLevelSelected(sBundle.getFloat("fore_head_level",0.3f));
        onFaceUnityControlListener.onThinNoseLevelSelected(sBundle.getFloat("thin_nose_level",0.5f));
        onFaceUnityControlListener.onMouthShapeSelected(sBundle.getFloat("mouth_shape",0.4f));

    }

    /**
     * The effect choice is neither recorded nor forwarded.
     */
    @Override
    public void onEffectSelected(Effect effectNoneEnum) {

    }

    @Override
    public void onFilterLevelSelected(float progress) {
        // Normalizing before both the put and the forward keeps the saved value identical to what
        // the listener received.
        progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("filter_level",progress);
       listener.onFilterLevelSelected(progress);
    }

    @Override
    public void onFilterSelected(Filter filterName) {
        // Filters are stored as Serializable without normalization; a null filter is stored and
        // forwarded as null.
        bundle.putSerializable("filter",filterName);
        listener.onFilterSelected(filterName);
    }

    @Override
    public void onALLBlurLevelSelected(float allBlurLevel) {
         allBlurLevel =  FloatUtils.floatFormatNextOne(allBlurLevel);
        bundle.putFloat("all_blur_level",allBlurLevel);
        listener.onALLBlurLevelSelected(allBlurLevel);
    }

    @Override
    public void onBeautySkinTypeSelected(float skinType) {
        skinType =  FloatUtils.floatFormatNextOne(skinType);
        bundle.putFloat("skin_type",skinType);
        listener.onBeautySkinTypeSelected(skinType);
    }

    @Override
    public void onBlurLevelSelected(float blurLevel) {
        blurLevel =  FloatUtils.floatFormatNextOne(blurLevel);
        bundle.putFloat("blur_level",blurLevel);
        listener.onBlurLevelSelected(blurLevel);
    }

    @Override
    public void onColorLevelSelected(float progress) {
        progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("color_level",progress);
        listener.onColorLevelSelected(progress);
    }

    @Override
    public void onRedLevelSelected(float progress) {
         progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("red_level",progress);
        listener.onRedLevelSelected(progress);
    }

    @Override
    public void onBrightEyesSelected(float progress) {
         progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("bright_eyes",progress);
        listener.onBrightEyesSelected(progress);
    }

    @Override
    public void onBeautyTeethSelected(float progress) {
         progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("beauty_teeth",progress);
        listener.onBeautyTeethSelected(progress);
    }

    @Override
    public void onFaceShapeSelected(float faceShape) {
         faceShape =  FloatUtils.floatFormatNextOne(faceShape);
        // Face shape goes through the same normalization even though its replay default, 4.0, lies
        // outside the 0 to 1 range of every other default.
        bundle.putFloat("face_shape",faceShape);
        listener.onFaceShapeSelected(faceShape);
    }

    @Override
    public void onEnlargeEyeSelected(float progress) {
    progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("enlarge_eye",progress);
        listener.onEnlargeEyeSelected(progress);
    }

    @Override
    public void onCheekThinSelected(float progress) {
         progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("cheek_thin",progress);
        listener.onCheekThinSelected(progress);
    }

    @Override
    public void onChinLevelSelected(float progress) {
        progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("chin_level",progress);
        listener.onChinLevelSelected(progress);
    }

    @Override
    public void onForeheadLevelSelected(float progress) {
         progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("fore_head_level",progress);
        listener.onForeheadLevelSelected(progress);
    }

    @Override
    public void onThinNoseLevelSelected(float progress) {
        progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("thin_nose_level",progress);
        listener.onThinNoseLevelSelected(progress);
    }

    @Override
    public void onMouthShapeSelected(float progress) {
        progress =  FloatUtils.floatFormatNextOne(progress);
        bundle.putFloat("mouth_shape",progress);
        listener.onMouthShapeSelected(progress);
    }

    /**
     * Music filter time is ignored: nothing is recorded or forwarded.
     */
    @Override
    public void onMusicFilterTime(long time) {

    }
}
