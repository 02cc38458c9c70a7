/*
 * ischeck is a public field without a getter or setter and is written directly.
 */
package com.example.jiajiale.bean;

/**
 * One service area of the repair and cleaning form; ischeck marks it as chosen.
 */
public class HomeCodeBean {

    public long id;
    public String name;
    public boolean ischeck;

    public long getId() {
        return id;
    }
}
