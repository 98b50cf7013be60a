/*
 * Holds the list of ToaDoDiem values that Gson maps to and from the JSON key "vertices"; Point
 * stores one of these as its boundingPoly.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiaTriHinh {

    @Expose
    @SerializedName("vertices")
    public List<ToaDoDiem> vertices;

    public GiaTriHinh(List<ToaDoDiem> vertices) {
        this.vertices = vertices;
    }

    public List<ToaDoDiem> getVertices() {
        return vertices;
    }

    public void setVertices(List<ToaDoDiem> vertices) {
        this.vertices = vertices;
    }
}
