/*
 * Base adapter for a list with one row layout: it inflates layoutId for every row, passes each
 * item to the subclass's convert, and reports row clicks as positions. It keeps the caller's list
 * by reference, so callers change that list and then notify.
 */
package com.dratera.activity.mine.imgpick.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用的RecyclerView适配器：一个item布局，子类在convert中绑定数据
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;
    private OnItemClickListener mItemClickListener;

    public CommonRecycleAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
        // The click listener is attached at bind time, so a listener set after rows are bound only
        // takes effect once they are bound again.
        if (mItemClickListener != null) {
            // Passes the position at click time, so the index matches mDatas even after items have
            // moved.
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 把item的数据绑定到holder的view上
     */
    protected abstract void convert(CommonViewHolder holder, T item, int position);
}
