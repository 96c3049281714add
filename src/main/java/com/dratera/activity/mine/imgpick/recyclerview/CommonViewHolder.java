package com.dratera.activity.mine.imgpick.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的viewHolder，提供简单的操作
 * @ getView获取item布局的布局文件
 * @ setText 设置文本内容；
 * @ setImageResoucrce 设置图片的resource可从本地读取
 * @ setImagePath 设置图片的path，调用HolderImageLoader的loadImage来加载图片
 */

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * 利用sparseArray作为存储机制
     * view的布局文件
     */
    private SparseArray<View> mView;

    /**
     * 获取ViewHolder的ItemView
     * @param itemView
     */
    public CommonViewHolder(View itemView) {
        super(itemView);
        // This cache is per holder, so each id is searched with findViewById at most once while
        // found.
        mView = new SparseArray<>();
    }

    /**
     * 根据item的布局id，获取相应的布局文件
     * @param viewId item的布局id
     * @param <T> item的View
     * @return
     */
    public <T extends View> T getView(int viewId){
        View view = mView.get(viewId);
        // A null lookup is stored too, but get() cannot tell it from absent, so a missing id is
        // searched again on every call.
        if (view == null){
            view = itemView.findViewById(viewId);
            mView.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type throws ClassCastException where
        // the result is assigned.
        return (T)view;
    }

    /**
     * 为viewholder的textViewId成员变量设置文本
     * @param textViewId textView的布局id
     * @param text CharSequence
     * @return
     */
    public CommonViewHolder setText(int textViewId, CharSequence text){
        // Throws NullPointerException if the id is not in the item layout. Returns this so calls
        // can be chained.
        TextView tv = getView(textViewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置imageView的内容 从本地资源获取
     * @param viewId id
     * @param resourceId resource
     * @return 自身
     */
    public CommonViewHolder setImageResoucrce(int viewId, int resourceId){
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resourceId);
        return this;
    }

    /**
     * 设置ImageView的内容，需要获取图片
     * @param viewId view的id
     * @param holderImageLoader 带有图片path的图片加载器
     * @return 自身
     */
    public CommonViewHolder setImagePath(int viewId, HolderImageLoader holderImageLoader){
        ImageView imageView = getView(viewId);
        // The loader receives its own current path, so calling setPath beforehand changes which
        // image loads.
        holderImageLoader.loadImage(imageView, holderImageLoader.getPath());
        return this;
    }

    /**
     * 保存图片path并把图片加载到imageview的Loader
     */
    abstract static class HolderImageLoader{

        private String path;

        public HolderImageLoader(String path){
            this.path = path;
        }

        public String getPath(){
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * 获取imagepath并且激活该path的资源
         * @param imageView imageview
         * @param path 获取path
         */
        abstract void loadImage(ImageView imageView, String path);
    }
}
