/*
 * Holds one category tab's numeric id and display name, with plain getters and setters.
 */
package com.tf.watu.entity.common;

/**
 * A goods category tab.
 */
public class CategoryTitle {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
