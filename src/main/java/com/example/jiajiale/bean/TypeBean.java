/*
 * Two levels of types: a named parent with a list of children, each child carrying a long id and a
 * name.
 */
package com.example.jiajiale.bean;

import java.util.List;

/**
 * A type with its sub-types (repair products, bill types).
 */
public class TypeBean {

    public String name;
    public List<ChildsBean> childs;

    public String getName() {
        return name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    /**
     * A child type; its id is a long, while the parent has no id at all.
     */
    public static class ChildsBean {

        public long id;
        public String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
