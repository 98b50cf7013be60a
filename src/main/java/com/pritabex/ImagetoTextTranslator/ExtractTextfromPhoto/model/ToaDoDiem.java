/*
 * Holds the integer x and y that Gson reads. @Expose lets a Gson built with
 * excludeFieldsWithoutExposeAnnotation still fill both fields.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped vertex of a bounding polygon.
 */
public class ToaDoDiem {

    @Expose
    @SerializedName("x")
    public int x;

    @Expose
    @SerializedName("y")
    public int y;
}
