/*
 * Installs a LinearLayoutManager on a RecyclerView. The manager is built from the view's own
 * context, with the caller's orientation and reverse flag.
 */
package base.ui.widget.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up the app's lists.
 */
public class RecyclerViewHelper {

    /** Gives the list a linear layout: orientation 1 is vertical, 0 horizontal. */
    public static void setLinearLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        // This replaces any layout manager the list already had; reverseLayout true lays the items
        // out from the end.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }
}
