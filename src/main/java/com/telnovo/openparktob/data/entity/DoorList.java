/*
 * Groups one site object with its list of gates. toString prints the list first, through
 * List.toString and so through each Door's own toString, and then the site. The setter stores the
 * list reference as given and the getter returns it, so callers share one instance and see each
 * other's changes.
 */
package com.telnovo.openparktob.data.entity;

import java.util.List;

/**
 * 类    名: DoorList
 * 功    能: 闸机列表
 */
public class DoorList {

    //车场实体
    private Space site;
    //闸机列表
    private List<Door> doorList;

    @Override
    public String toString() {
        return "DoorList{" +
                "doorList=" + doorList +
                ", site=" + site +
                '}';
    }

    public Space getSite() {
        return site;
    }

    public void setSite(Space site) {
        this.site = site;
    }

    public List<Door> getDoorList() {
        return doorList;
    }

    public void setDoorList(List<Door> doorList) {
        this.doorList = doorList;
    }
}
