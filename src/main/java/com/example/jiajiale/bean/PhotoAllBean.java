/*
 * Holds one photo of either kind in the same three fields, each read through a getter.
 */
package com.example.jiajiale.bean;

/**
 * A photo of the signing form: code and url of one already on the server, or imgpath of a new
 * local one.
 */
public class PhotoAllBean {

    public String code;
    public String url;
    public String imgpath;

    /**
     * All three values are taken as given; the class never checks which kind of photo is filled,
     * so the caller decides between url and imgpath.
     */
    public PhotoAllBean(String code, String url, String imgpath) {
        this.code = code;
        this.url = url;
        this.imgpath = imgpath;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getImgpath() {
        return imgpath;
    }
}
