/*
 * Holds a list of ProjectBean to pass between parts of the app; the list stays null until setLists
 * is called.
 */
package com.dratera.activity.web.Maintenance.project;

import java.util.List;

public class ProjectTypeEvent {

    private List<ProjectBean> lists;

    public ProjectTypeEvent() {
    }


    public List<ProjectBean> getLists() {
        return lists;
    }

    public void setLists(List<ProjectBean> list) {
        this.lists = list;
    }


}
