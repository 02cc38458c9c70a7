/*
 * Plain holder whose one public field carries the file id.
 */
package com.example.jiajiale.bean;

/**
 * The result of a file upload: the id the server gives the file.
 */
public class ImageBean {

    public long id;
}
