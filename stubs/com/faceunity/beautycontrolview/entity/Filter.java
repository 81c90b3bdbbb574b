/*
 * Stand-in for FaceUnity's Filter entity (com.faceunity.beautycontrolview.entity), a colour filter
 * the beauty panel can select. Serializable with a bean property and a no-arg constructor, as the
 * plug-in keeps it in a Bundle and in the saved beauty settings.
 */
package com.faceunity.beautycontrolview.entity;

import java.io.Serializable;

public class Filter implements Serializable {
    private String name;

    public Filter() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
