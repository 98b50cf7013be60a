package com.google.android.gms.vision.text;

/**
 * Stand-in for Google Play services' vision TextBlock: one paragraph of recognised text.
 */
public class TextBlock {
    private final String value;

    public TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
