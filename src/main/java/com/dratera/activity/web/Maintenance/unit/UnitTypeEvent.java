/*
 * Wraps a UnitBean list behind a getter and setter; getLists returns null until setLists runs.
 */
package com.dratera.activity.web.Maintenance.unit;

import java.util.List;

public class UnitTypeEvent {
    private List<UnitBean> lists;

    public List<UnitBean> getLists() {
        return lists;
    }

    public void setLists(List<UnitBean> lists) {
        this.lists = lists;
    }
}
