/*
 * A plain read-only holder: id, name, username and phone are public fields with getters and no
 * logic.
 */
package com.example.jiajiale.bean;

/**
 * A group, or a member of one, in the allot, statistics and release lists.
 */
public class GroupBean {

    public int id;
    public String name;
    public String username;
    public String phone;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
