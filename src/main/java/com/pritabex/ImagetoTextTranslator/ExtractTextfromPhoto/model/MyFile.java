/*
 * Holds a file's name, path and size, and derives the file's extension from the name.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

public class MyFile {
    public String name,path;
    public long size;


    public MyFile(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }


    /**
     * Returns the suffix from the last dot with the dot included, so "scan.v2.pdf" gives ".pdf"; a
     * name with no dot makes lastIndexOf return -1, and substring then throws.
     */
    public String getFileType(){
        return name.substring(name.lastIndexOf("."));
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
