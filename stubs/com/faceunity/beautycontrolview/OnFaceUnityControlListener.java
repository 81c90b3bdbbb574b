/*
 * Stand-in for FaceUnity's OnFaceUnityControlListener (com.faceunity.beautycontrolview), the
 * callbacks by which the beauty panel hands the chosen effect, filter and beauty levels to the
 * renderer.
 */
package com.faceunity.beautycontrolview;

import com.faceunity.beautycontrolview.entity.Effect;
import com.faceunity.beautycontrolview.entity.Filter;

public interface OnFaceUnityControlListener {
    void onEffectSelected(Effect effect);

    void onFilterLevelSelected(float progress);

    void onFilterSelected(Filter filter);

    void onALLBlurLevelSelected(float isAll);

    void onBeautySkinTypeSelected(float skinType);

    void onBlurLevelSelected(float level);

    void onColorLevelSelected(float progress);

    void onRedLevelSelected(float progress);

    void onBrightEyesSelected(float progress);

    void onBeautyTeethSelected(float progress);

    void onFaceShapeSelected(float faceShape);

    void onEnlargeEyeSelected(float progress);

    void onCheekThinSelected(float progress);

    void onChinLevelSelected(float progress);

    void onForeheadLevelSelected(float progress);

    void onThinNoseLevelSelected(float progress);

    void onMouthShapeSelected(float progress);

    void onMusicFilterTime(long time);
}
