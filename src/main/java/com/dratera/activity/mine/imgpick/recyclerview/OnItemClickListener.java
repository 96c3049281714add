package com.dratera.activity.mine.imgpick.recyclerview;

/**列表点击监听器
 * 接口名  作用
 * OnItemClickListener    用于响应用户的点击操作，类似于ListView的OnItemClick
 *
 */

public interface OnItemClickListener {

    /** 用户点击事件的监听
     * @param position ItemView的位置
     */
    void onItemClick(int position);

}
