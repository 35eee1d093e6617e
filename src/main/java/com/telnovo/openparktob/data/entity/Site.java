/*
 * isDefault is a boxed Integer, so test it as Integer.valueOf(1).equals(site.getIsDefault())
 * rather than unboxing a possible null.
 */
package com.telnovo.openparktob.data.entity;

/**
 * 车场 (selectAllSite); isDefault 1 为当前车场
 */
public class Site {
    private Long id;
    private String name;
    private Integer isDefault;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getIsDefault() {
        return isDefault;
    }
}
