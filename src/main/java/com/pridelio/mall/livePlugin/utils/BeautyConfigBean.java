/*
 * Holds one set of beauty and filter settings as plain float values plus a Filter object, so the
 * settings can be passed around or stored as a single Serializable bean. Each field is read and
 * written only through its own getter and setter pair, and no setter checks ranges or depends on
 * another field, so calls can come in any order. Fields that are never set keep the Java defaults,
 * 0.0f for the floats and null for the filter.
 */
package com.pridelio.mall.livePlugin.utils;

import com.faceunity.beautycontrolview.entity.Filter;

import java.io.Serializable;

/**
 * Java serialization writes the filter field along with the floats, so a non-null Filter must
 * itself be Serializable or writing this bean throws NotSerializableException.
 */
public class BeautyConfigBean implements Serializable {


    private float beauty_teeth;
    private float blur_level;
    private float bright_eyes;
    private float cheek_thin;
    private float enlarge_eye;
    private float face_shape;
    private float mouth_shape;
    private float red_level;
    private float thin_nose_level;
    private float all_blur_level;
    private float chin_level;
    private float skin_type;
    /**
     * The only reference-typed setting; getFilter returns null until setFilter is called.
     */
    private Filter filter;
    /**
     * Stored separately from the Filter object, so changing the filter does not reset this level
     * and the caller must keep the two consistent.
     */
    private float filter_level;
    private float fore_head_level;

    private float color_level;
    public float getAll_blur_level() {
        return all_blur_level;
    }

    public void setAll_blur_level(float all_blur_level) {
        this.all_blur_level = all_blur_level;
    }
    public float getColor_level() {
        return color_level;
    }

    public void setColor_level(float color_level) {
        this.color_level = color_level;
    }
    public float getFore_head_level() {
        return fore_head_level;
    }

    public void setFore_head_level(float fore_head_level) {
        this.fore_head_level = fore_head_level;
    }
    public float getFilter_level() {
        return filter_level;
    }

    public void setFilter_level(float filter_level) {
        this.filter_level = filter_level;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
    public float getSkin_type() {
        return skin_type;
    }

    public void setSkin_type(float skin_type) {
        this.skin_type = skin_type;
    }
    public float getChin_level() {
        return chin_level;
    }

    public void setChin_level(float chin_level) {
        this.chin_level = chin_level;
    }

    public float getBeauty_teeth() {
        return beauty_teeth;
    }

    public void setBeauty_teeth(float beauty_teeth) {
        this.beauty_teeth = beauty_teeth;
    }

    public float getBlur_level() {
        return blur_level;
    }

    public void setBlur_level(float blur_level) {
        this.blur_level = blur_level;
    }

    public float getBright_eyes() {
        return bright_eyes;
    }

    public void setBright_eyes(float bright_eyes) {
        this.bright_eyes = bright_eyes;
    }

    public float getCheek_thin() {
        return cheek_thin;
    }

    public void setCheek_thin(float cheek_thin) {
        this.cheek_thin = cheek_thin;
    }

    public float getEnlarge_eye() {
        return enlarge_eye;
    }

    public void setEnlarge_eye(float enlarge_eye) {
        this.enlarge_eye = enlarge_eye;
    }

    public float getFace_shape() {
        return face_shape;
    }

    public void setFace_shape(float face_shape) {
        this.face_shape = face_shape;
    }

    public float getMouth_shape() {
        return mouth_shape;
    }

    public void setMouth_shape(float mouth_shape) {
        this.mouth_shape = mouth_shape;
    }

    public float getRed_level() {
        return red_level;
    }

    public void setRed_level(float red_level) {
        this.red_level = red_level;
    }

    public float getThin_nose_level() {
        return thin_nose_level;
    }

    public void setThin_nose_level(float thin_nose_level) {
        this.thin_nose_level = thin_nose_level;
    }
}
