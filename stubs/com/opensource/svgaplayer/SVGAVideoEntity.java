/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer), a parsed SVGA animation.
 * Nothing is decoded here, so it carries nothing.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
