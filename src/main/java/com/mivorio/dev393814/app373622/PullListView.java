/*
 * ListView that keeps a reference to the PullToRefreshListView that built it and sends every
 * setEmptyView call to that owner, so the owner decides where an empty view goes.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class PullListView extends ListView implements OnViewClickListener
{
    final PullToRefreshListView owner;

    public PullListView(PullToRefreshListView owner, Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        // Sets the empty view on the list itself, bypassing the owner
        super.setEmptyView(v);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView)
    {
        // Calling setEmptyView on this list always goes to the owner; only onClick reaches
        // ListView's own version.
        owner.setEmptyView(emptyView);
    }
}
