// Stand-in for BaseRecyclerViewAdapterHelper 2.x (BaseViewHolder), which the registry does not serve:
// only the members this app calls.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Row holder with a cached id lookup and a few chainable setters.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    /** The slide-in animation running on this row, if any (managed by BaseQuickAdapter). */
    Animator loadAnimator;

    public BaseViewHolder(View view) {
        super(view);
    }

    /** Finds a view in the row by id; the result is cached for later calls. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** The view must implement {@link Checkable} (CheckBox, RadioButton, CheckedTextView...). */
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        // A view that is not Checkable throws here, unlike the library, which ignores it.
        View view = getView(viewId);
        ((Checkable) view).setChecked(checked);
        return this;
    }
}
