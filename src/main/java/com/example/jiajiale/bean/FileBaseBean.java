package com.example.jiajiale.bean;

/**
 * The result of a base64 file upload (uploadBase64File). Nothing reads its fields yet.
 */
public class FileBaseBean {
}
