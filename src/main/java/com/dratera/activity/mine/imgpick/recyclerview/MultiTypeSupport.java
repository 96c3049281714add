package com.dratera.activity.mine.imgpick.recyclerview;

/**多布局的支持
 * Multi-layout(ListView Multi-layout)
 */

public interface MultiTypeSupport<T> {

    /**设置多布局的layoutID，通过数据源决定
     * @param item

     * @return
     */
    int getLayoutId(T item);
}
