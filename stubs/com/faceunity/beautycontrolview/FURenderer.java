/*
 * Stand-in for FaceUnity's FURenderer (com.faceunity.beautycontrolview), the beauty renderer that
 * runs the native face-tracking library over each camera texture. No native library exists here:
 * the renderer keeps the beauty settings it is given, tracks no face, and hands each texture back
 * unchanged.
 */
package com.faceunity.beautycontrolview;

import android.content.Context;

import com.faceunity.beautycontrolview.entity.Effect;
import com.faceunity.beautycontrolview.entity.Filter;

/**
 * Every setting given to this renderer, through the Builder, the listener methods or
 * onCameraChange, is only stored and does not change the frames here, whereas the SDK uses these
 * settings to decide how each frame is tracked and drawn. The tracking listener hears 0 on the
 * first drawn frame, and again after each onSurfaceDestroyed.
 */
public class FURenderer implements OnFaceUnityControlListener {

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    /**
     * Loads the native library and its licence in the SDK; there is nothing to load here.
     */
    public static void initFURenderer(Context context) {
    }

    private final OnTrackingStatusChangedListener trackingStatusListener;
    private final int inputTextureType;
    private final boolean createEGLContext;
    private final boolean needReadBackImage;
    private final boolean needFaceBeauty;

    private boolean surfaceCreated;
    private int trackingStatus = -1;
    private int cameraFacing;
    private int cameraOrientation;

    private Effect effect;
    private Filter filter;
    private float filterLevel;
    private float allBlurLevel;
    private float skinType;
    private float blurLevel;
    private float colorLevel;
    private float redLevel;
    private float brightEyes;
    private float beautyTeeth;
    private float faceShape;
    private float enlargeEye;
    private float cheekThin;
    private float chinLevel;
    private float foreheadLevel;
    private float thinNoseLevel;
    private float mouthShape;
    private long musicFilterTime;

    private FURenderer(Builder builder) {
        inputTextureType = builder.inputTextureType;
        createEGLContext = builder.createEGLContext;
        needReadBackImage = builder.needReadBackImage;
        needFaceBeauty = builder.needFaceBeauty;
        trackingStatusListener = builder.trackingStatusListener;
    }

    /**
     * Only sets a flag here, whereas the SDK's renderer sets up its native library and loads its
     * effect items on this call.
     */
    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    /**
     * Returns the texture to push: the input, as no beauty is drawn here. No face is ever tracked,
     * which the listener hears once.
     */
    public int onDrawFrameSingleInputTex(int textureId, int width, int height) {
        if (trackingStatus != 0) {
            trackingStatus = 0;
            if (trackingStatusListener != null) {
                trackingStatusListener.onTrackingStatusChanged(trackingStatus);
            }
        }
        return textureId;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
        trackingStatus = -1;
    }

    public void onCameraChange(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.cameraOrientation = cameraOrientation;
    }

    @Override
    public void onEffectSelected(Effect effect) {
        this.effect = effect;
    }

    @Override
    public void onFilterLevelSelected(float progress) {
        filterLevel = progress;
    }

    @Override
    public void onFilterSelected(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void onALLBlurLevelSelected(float isAll) {
        allBlurLevel = isAll;
    }

    @Override
    public void onBeautySkinTypeSelected(float skinType) {
        this.skinType = skinType;
    }

    @Override
    public void onBlurLevelSelected(float level) {
        blurLevel = level;
    }

    @Override
    public void onColorLevelSelected(float progress) {
        colorLevel = progress;
    }

    @Override
    public void onRedLevelSelected(float progress) {
        redLevel = progress;
    }

    @Override
    public void onBrightEyesSelected(float progress) {
        brightEyes = progress;
    }

    @Override
    public void onBeautyTeethSelected(float progress) {
        beautyTeeth = progress;
    }

    @Override
    public void onFaceShapeSelected(float faceShape) {
        this.faceShape = faceShape;
    }

    @Override
    public void onEnlargeEyeSelected(float progress) {
        enlargeEye = progress;
    }

    @Override
    public void onCheekThinSelected(float progress) {
        cheekThin = progress;
    }

    @Override
    public void onChinLevelSelected(float progress) {
        chinLevel = progress;
    }

    @Override
    public void onForeheadLevelSelected(float progress) {
        foreheadLevel = progress;
    }

    @Override
    public void onThinNoseLevelSelected(float progress) {
        thinNoseLevel = progress;
    }

    @Override
    public void onMouthShapeSelected(float progress) {
        mouthShape = progress;
    }

    @Override
    public void onMusicFilterTime(long time) {
        musicFilterTime = time;
    }

    public static class Builder {
        private int inputTextureType;
        private boolean createEGLContext = true;
        private boolean needReadBackImage;
        private boolean needFaceBeauty = true;
        private OnTrackingStatusChangedListener trackingStatusListener;

        public Builder(Context context) {
        }

        public Builder inputTextureType(int inputTextureType) {
            this.inputTextureType = inputTextureType;
            return this;
        }

        public Builder createEGLContext(boolean createEGLContext) {
            this.createEGLContext = createEGLContext;
            return this;
        }

        public Builder needReadBackImage(boolean needReadBackImage) {
            this.needReadBackImage = needReadBackImage;
            return this;
        }

        public Builder setNeedFaceBeauty(boolean needFaceBeauty) {
            this.needFaceBeauty = needFaceBeauty;
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            this.trackingStatusListener = listener;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
