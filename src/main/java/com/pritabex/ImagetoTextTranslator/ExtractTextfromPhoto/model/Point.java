/*
 * Gson model of one JSON entry: the key "description" maps to its text, and "boundingPoly" maps to
 * a GiaTriHinh that holds its vertices.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Point {

    @Expose
    @SerializedName("boundingPoly")
    public GiaTriHinh boundingPoly;

    @Expose
    @SerializedName("description")
    public String description;

    public Point(String description, GiaTriHinh boundingPoly) {
        this.description = description;
        this.boundingPoly = boundingPoly;
    }

    public GiaTriHinh getBoundingPoly() {
        return boundingPoly;
    }

    public String getDescription() {
        return description;
    }

    public void setBoundingPoly(GiaTriHinh boundingPoly) {
        this.boundingPoly = boundingPoly;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
