/*
 * Drag state is read fresh for each gesture. While dragEnabled is false, getMovementFlags returns
 * no drag directions, so not even startDrag can move a row.
 */
package com.dradafen.iot.ui.recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;
import java.util.List;

/**
 * ItemTouchHelper callback that lets the user drag an adapter's rows into a new order (in every
 * direction, so it also works on a grid); the adapter's data list follows each move. Swiping is
 * off. A long press starts the drag by itself only when longPressDrag is given; otherwise the
 * owner starts it with ItemTouchHelper.startDrag.
 */
public class ItemSelectionHelper extends ItemTouchHelper.Callback {

    private final BaseQuickAdapter adapter;
    private final boolean longPressDrag;
    private boolean dragEnabled;

    public ItemSelectionHelper(BaseQuickAdapter adapter, boolean longPressDrag, boolean dragEnabled) {
        this.adapter = adapter;
        this.longPressDrag = longPressDrag;
        this.dragEnabled = dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Both flags must be true, so setDragEnabled(false) also stops long-press drags.
        return longPressDrag && dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = dragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        List data = adapter.getData();
        // A position can be NO_POSITION (-1) while the adapter updates. Such moves, and positions
        // outside the data list, are refused; adapter positions index the data list directly.
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return false;
        }
        // Step by step, so every row between the two positions shifts by one.
        if (from < to) {
            // Example: moving index 1 to 4 in [A, B, C, D, E] swaps (1,2), (2,3) and (3,4), giving
            // [A, C, D, E, B]; a single swap would give [A, E, C, D, B].
            for (int i = from; i < to; i++) Collections.swap(data, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(data, i, i - 1);
        }
        // Reported as one move, which matches the shifted list above.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
