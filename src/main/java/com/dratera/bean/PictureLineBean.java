/*
 * Holds an image URL, a link URL, a title and a view type for each item, and builds a fixed
 * two-item list.
 */
package com.dratera.bean;

import java.util.ArrayList;
import java.util.List;

public class PictureLineBean {
    public PictureLineBean(String imageUrl, String webUrl,String title, int viewType) {
        this.imageUrl = imageUrl;
        this.webUrl = webUrl;
        this.title = title;
        this.viewType = viewType;
    }
    public String imageUrl;
    public String webUrl;
    public String title;
    public int viewType;

    /**
     * Builds a new mutable ArrayList on each call: two items with an empty webUrl, a null title
     * and viewType 1.
     */
    public static List<PictureLineBean> getTestData3() {
        List<PictureLineBean> data = new ArrayList<>();
        data.add(new PictureLineBean("https://images-test.example/banner.png","",null,1));
        data.add(new PictureLineBean("https://images.example/banner.png","",null,1));
        return data;
    }
}
