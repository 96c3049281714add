/*
 * Wraps one inflated list row and gives item binders shortcuts to find child views by id, set
 * their text and attach click handlers, keeping the row view and a Context for the life of the
 * holder.
 */
package com.dratera.activity.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class IViewHolder extends RecyclerView.ViewHolder {

    View convertView;
    Context context;

    public IViewHolder(View itemView, Context context) {
        super(itemView);
        convertView = itemView;
        this.context = context;
    }

    public View getItemView() {
        return convertView;
    }

    /**
     * resId must name a TextView inside this row; a view of any other type makes the cast fail.
     */
    public void setText(int resId, String text) {
        ((TextView) convertView.findViewById(resId)).setText(text);
    }

    /**
     * 外部设置onclick事件
     *
     * @param resId
     * @param text
     * @param onClickListener
     */
    public void setText(int resId, String text, OnClickListener onClickListener) {
        TextView textView = convertView.findViewById(resId);
        textView.setText(text);
        // The platform listener is wrapped so callers receive the clicked TextView through the
        // interface declared below.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickListner(v);
            }
        });
    }

    /**
     * getview，必须是继承与view的
     *
     * @param rId
     * @return
     */
    public View getView(int rId) {
        return convertView.findViewById(rId);
    }

    public interface OnClickListener {
        void onClickListner(View v);
    }
}
