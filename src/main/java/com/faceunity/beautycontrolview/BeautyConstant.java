/*
 * Defines a fixed set of string keys for beauty settings such as blur, skin colour, face shape and
 * filters, so callers share one spelling of each key instead of repeating literals.
 */
package com.faceunity.beautycontrolview;

public class BeautyConstant {
    /**
     * Each value is its constant's name in lower case, so a new key that keeps this pattern stays
     * consistent.
     */
    public static final String BLUR_LEVEL = "blur_level";
    public static final String RED_LEVEL = "red_level";
    public static final String COLOR_LEVEL = "color_level";
    public static final String SKIN_TYPE = "skin_type";
    public static final String BEAUTY_TEETH = "beauty_teeth";
    public static final String THIN_NOSE_LEVEL = "thin_nose_level";
    public static final String MOUTH_SHAPE = "mouth_shape";
    public static final String FACE_SHAPE = "face_shape";
    public static final String FILTER_LEVEL = "filter_level";
    /**
     * FILTER and FILTER_LEVEL are separate keys.
     */
    public static final String FILTER = "filter";
    public static final String ENLARGE_EYE = "enlarge_eye";
    public static final String CHEEK_THIN = "cheek_thin";
    public static final String FORE_HEAD_LEVEL = "fore_head_level";
    public static final String CHIN_LEVEL = "chin_level";
    public static final String BRIGHT_EYES = "bright_eyes";
    /**
     * This key is distinct from BLUR_LEVEL.
     */
    public static final String ALL_BLUR_LEVEL = "all_blur_level";

}
