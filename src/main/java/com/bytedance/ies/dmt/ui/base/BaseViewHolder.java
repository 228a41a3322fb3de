/*
 * RecyclerView holder base. Every constructor ends in init, which runs initViewRefs and then
 * initListeners. The default initListeners passes the item view to
 * TouchAnimationUtils.alphaAnimation. Subclasses fill in either bind overload, and both default to
 * doing nothing.
 */
package com.bytedance.ies.dmt.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.dmt.ui.utils.TouchAnimationUtils;

public class BaseViewHolder<DATA> extends RecyclerView.ViewHolder {

    protected ViewListener viewListener;

    public BaseViewHolder(View view) {
        super(view);

        init();
    }

    protected void init() {
        initViewRefs();
        initListeners();
    }

    protected void initViewRefs() {

    }

    protected void initListeners() {
        TouchAnimationUtils.alphaAnimation(itemView);
    }

    public BaseViewHolder(View view, ViewListener listener) {
        super(view);
        // Assigned before init so an overridden initListeners can read it; the other constructors
        // leave it null.
        this.viewListener = listener;

        init();
    }

    public BaseViewHolder(ViewGroup parent, int layoutResId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void bind(DATA data) {

    }

    public void bind(DATA data, int position) {

    }
}
