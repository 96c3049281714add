/*
 * Shows a list of arbitrary objects in rows inflated from one layout id, handing the per-row
 * binding to a CallBack supplied through setCallBack. Click and long-click listeners are attached
 * once per created row and report the row's current layout position, not the position it was bound
 * at. The two listeners share clickFlag so that a long press suppresses the click that may follow
 * it. Without a CallBack, rows are inflated but left unbound.
 */
package com.dratera.activity.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<IViewHolder> {

    public Context context;
    CallBack mCallBack;
    /**
     * The caller's list is kept by reference and its size drives getItemCount, so it must be
     * non-null, and edits to it appear only after a notify call.
     */
    private List<? extends Object> data;
    private int layoutId;
    private boolean clickFlag = true;
    private OnItemClickListner onItemClickListner;
    private OnItemLongClickListner onItemLongClickListner;

    public RecyclerViewAdapter(Context context, int layoutId, List<? extends Object> data) {
        this.layoutId = layoutId;
        this.data = data;
        this.context = context;
    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        IViewHolder holder = new IViewHolder(view, context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner == null) {
                    return;
                }
                // clickFlag is one field for the whole adapter: after a long press the next click
                // on any row is swallowed here and the flag reset. With no click listener set, the
                // early return above leaves the flag false.
                if (clickFlag) {
                    onItemClickListner.onItemClickListner(v, holder.getLayoutPosition());
                }
                clickFlag = true;

            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListner == null) {
                    return false;
                }
                onItemLongClickListner.onItemLongClickListner(v, holder.getLayoutPosition());

                // Returning false leaves the touch unconsumed, so the release can still arrive as
                // a click; lowering the flag makes the click handler drop it.
                clickFlag = false;

                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        //在此data.get(position)中，T类型其实可以用Object代替
        if (mCallBack != null) {
            // The element is passed as an untyped T, so each convert implementation casts it to
            // the row type it expects.
            mCallBack.convert(holder, data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemLongClickListner(OnItemLongClickListner onItemLongClickListner) {
        this.onItemLongClickListner = onItemLongClickListner;
    }

    /**
     * 该回调方法用于讲数据和界面绑定
     */
    public interface CallBack {
        <T> void convert(IViewHolder holder, T t, int position);
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListner {
        void onItemClickListner(View v, int pos);
    }

    /**
     * 长按点击事件
     */
    public interface OnItemLongClickListner {
        void onItemLongClickListner(View v, int pos);
    }

    /**
     * 设置数据绑定回调
     */
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
