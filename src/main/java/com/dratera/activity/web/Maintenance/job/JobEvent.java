/*
 * Carries the chosen work-content entries from the list screen to event-bus subscribers.
 */
package com.dratera.activity.web.Maintenance.job;

import java.util.List;

public class JobEvent {
    private List<JobBean> lists;

    public List<JobBean> getLists() {
        return lists;
    }

    public void setLists(List<JobBean> lists) {
        this.lists = lists;
    }
}
