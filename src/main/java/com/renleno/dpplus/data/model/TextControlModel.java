/*
 * Holds the editable look of one text bubble, starting at 20 sp black centred text on no
 * background with Font.getDefault(). Callers change it only through the setters. It is
 * Serializable, so for an instance to be written out, every field type, including TextAlignment
 * and Font, has to be serializable too.
 */
package com.renleno.dpplus.data.model;

import android.graphics.Color;

import com.renleno.dpplus.data.constant.TextAlignment;

import java.io.Serializable;

/**
 * Look of one text bubble. textSize is in sp (10..50); a backgroundColor of Color.TRANSPARENT
 * means no background.
 */
public class TextControlModel implements Serializable {

    private String text;
    private int textSize = 20;
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.TRANSPARENT;
    private TextAlignment textAlignment = TextAlignment.CENTER;
    private Font font = Font.getDefault();

    /**
     * Only the text is required; every other property keeps its field default until a setter
     * changes it.
     */
    public TextControlModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * The 10..50 range is not checked here, so callers keep the value inside it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }
}
