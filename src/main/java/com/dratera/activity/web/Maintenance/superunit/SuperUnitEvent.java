/*
 * Carries the picker's chosen units to EventBus subscribers; lists stays null until setLists is
 * called.
 */
package com.dratera.activity.web.Maintenance.superunit;

import java.util.List;

public class SuperUnitEvent {
    private List<SuperUnitListBean> lists;

    public List<SuperUnitListBean> getLists() {
        return lists;
    }

    public void setLists(List<SuperUnitListBean> lists) {
        this.lists = lists;
    }
}
