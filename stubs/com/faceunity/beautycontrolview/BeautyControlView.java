/*
 * Stand-in for FaceUnity's BeautyControlView (com.faceunity.beautycontrolview), the beauty panel
 * whose sliders and lists pick the filter and beauty levels. Here it is a plain View with no
 * controls: it keeps the settings it is given (under the BeautyConstant keys) and hands them to
 * the listener it is given, as the panel does when it shows its current values.
 */
package com.faceunity.beautycontrolview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.faceunity.beautycontrolview.entity.Filter;

public class BeautyControlView extends View {
    private final Bundle params = new Bundle();

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParams(Bundle bundle) {
        params.clear();
        if (bundle != null) {
            params.putAll(bundle);
        }
    }

    public void setOnFaceUnityControlListener(OnFaceUnityControlListener listener) {
        if (listener == null) {
            return;
        }
        // Each setting the panel holds goes to the listener, in the panel's order.
        if (params.getSerializable(BeautyConstant.FILTER) instanceof Filter) {
            listener.onFilterSelected((Filter) params.getSerializable(BeautyConstant.FILTER));
        }
        if (params.containsKey(BeautyConstant.FILTER_LEVEL)) {
            listener.onFilterLevelSelected(params.getFloat(BeautyConstant.FILTER_LEVEL));
        }
        if (params.containsKey(BeautyConstant.ALL_BLUR_LEVEL)) {
            listener.onALLBlurLevelSelected(params.getFloat(BeautyConstant.ALL_BLUR_LEVEL));
        }
        if (params.containsKey(BeautyConstant.SKIN_TYPE)) {
            listener.onBeautySkinTypeSelected(params.getFloat(BeautyConstant.SKIN_TYPE));
        }
        if (params.containsKey(BeautyConstant.BLUR_LEVEL)) {
            listener.onBlurLevelSelected(params.getFloat(BeautyConstant.BLUR_LEVEL));
        }
        if (params.containsKey(BeautyConstant.COLOR_LEVEL)) {
            listener.onColorLevelSelected(params.getFloat(BeautyConstant.COLOR_LEVEL));
        }
        if (params.containsKey(BeautyConstant.RED_LEVEL)) {
            listener.onRedLevelSelected(params.getFloat(BeautyConstant.RED_LEVEL));
        }
        if (params.containsKey(BeautyConstant.BRIGHT_EYES)) {
            listener.onBrightEyesSelected(params.getFloat(BeautyConstant.BRIGHT_EYES));
        }
        if (params.containsKey(BeautyConstant.BEAUTY_TEETH)) {
            listener.onBeautyTeethSelected(params.getFloat(BeautyConstant.BEAUTY_TEETH));
        }
        if (params.containsKey(BeautyConstant.FACE_SHAPE)) {
            listener.onFaceShapeSelected(params.getFloat(BeautyConstant.FACE_SHAPE));
        }
        if (params.containsKey(BeautyConstant.ENLARGE_EYE)) {
            listener.onEnlargeEyeSelected(params.getFloat(BeautyConstant.ENLARGE_EYE));
        }
        if (params.containsKey(BeautyConstant.CHEEK_THIN)) {
            listener.onCheekThinSelected(params.getFloat(BeautyConstant.CHEEK_THIN));
        }
        if (params.containsKey(BeautyConstant.CHIN_LEVEL)) {
            listener.onChinLevelSelected(params.getFloat(BeautyConstant.CHIN_LEVEL));
        }
        if (params.containsKey(BeautyConstant.FORE_HEAD_LEVEL)) {
            listener.onForeheadLevelSelected(params.getFloat(BeautyConstant.FORE_HEAD_LEVEL));
        }
        if (params.containsKey(BeautyConstant.THIN_NOSE_LEVEL)) {
            listener.onThinNoseLevelSelected(params.getFloat(BeautyConstant.THIN_NOSE_LEVEL));
        }
        if (params.containsKey(BeautyConstant.MOUTH_SHAPE)) {
            listener.onMouthShapeSelected(params.getFloat(BeautyConstant.MOUTH_SHAPE));
        }
    }
}
