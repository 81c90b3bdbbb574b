/*
 * Stand-in for FaceUnity's Effect entity (com.faceunity.beautycontrolview.entity), a sticker effect
 * the beauty panel can select. The plug-in only passes it through, so it carries nothing.
 */
package com.faceunity.beautycontrolview.entity;

public class Effect {
}
