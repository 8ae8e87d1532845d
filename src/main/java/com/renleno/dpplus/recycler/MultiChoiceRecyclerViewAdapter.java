package com.renleno.dpplus.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a selected flag per position; clear drops the selection along with the items.
 */
public abstract class MultiChoiceRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<T, VH> {

    private SparseBooleanArray mSelected = new SparseBooleanArray();

    public MultiChoiceRecyclerViewAdapter(List<T> items) {
        super(items);
    }

    public boolean isSelected(int position) {
        return mSelected.get(position);
    }

    /**
     * Refreshes the row only when its state changes, so a bind that re-checks the box with the
     * same state does not ask for another bind.
     */
    public void setSelected(int position, boolean selected) {
        if (isSelected(position) == selected) return;
        mSelected.put(position, selected);
        notifyItemChanged(position);
    }

    public void toggleSelection(int position) {
        setSelected(position, !isSelected(position));
    }

    public void selectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            mSelected.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    /**
     * Selected items in list order.
     */
    public List<T> getSelectedItems() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (isSelected(i)) selected.add(getItem(i));
        }
        return selected;
    }

    @Override
    public void clear() {
        mSelected.clear();
        super.clear();
    }
}
