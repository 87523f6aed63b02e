/*
 * Backs a FragmentPagerAdapter with a Cursor, creating one fragment per row and remembering each
 * fragment's row id from the _id column. A null cursor leaves dataValid false, so getCount is 0
 * and getItem returns null. instantiateItem records the fragment-to-id mapping in itemIdMap and
 * destroyItem removes it; getItemPosition maps that id back through positionIds, and while
 * positionIds is null every page reports POSITION_NONE.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
	protected Context context;
	protected boolean dataValid;
	protected Cursor cursor;
	protected int idColumnIndex;
	protected HashMap itemIdMap = new HashMap();
	protected SparseIntArray positionIds;

	public CursorPagerAdapter(Context context, FragmentManager fragmentManager,
			Cursor cursor) {
		super(fragmentManager);
		boolean validCursor;
		if (cursor != null) {
			validCursor = true;
		} else {
			validCursor = false;
		}
		this.cursor = cursor;
		this.dataValid = validCursor;
		this.context = context;
		int idColumnIndex;
		if (validCursor) {
			// getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id
			// column, so a non-null cursor must carry one.
			idColumnIndex = cursor.getColumnIndexOrThrow("_id");
		} else {
			idColumnIndex = -1;
		}
		this.idColumnIndex = idColumnIndex;
	}

	public abstract Fragment createFragment(Cursor cursor);

	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// The mapping is dropped before the fragment is destroyed so stale fragments cannot be
		// looked up later.
		this.itemIdMap.remove(object);
		super.destroyItem(container, position, object);
	}

	public int getCount() {
		int count;
		if (this.dataValid) {
			count = this.cursor.getCount();
		} else {
			count = 0;
		}
		return count;
	}

	public Fragment getItem(int position) {
		if (this.dataValid) {
			this.cursor.moveToPosition(position);
			// createFragment receives the shared adapter cursor already moved to this row.
			return createFragment(cursor);
		} else {
			return null;
		}
	}

	public long getItemId(int position) {
		long id;
		if ((this.dataValid) && (this.cursor.moveToPosition(position))) {
			// The _id is read as an int; when the cursor cannot reach the row, the superclass id,
			// which is the position, is used instead.
			id = this.cursor.getInt(this.idColumnIndex);
		} else {
			id = super.getItemId(position);
		}
		return id;
	}

	public int getItemPosition(Object object) {
		Integer id = (Integer) this.itemIdMap.get(object);
		if ((id != null) && (this.positionIds != null)) {
			// An id with no entry yields POSITION_NONE, which makes the pager discard and rebuild
			// that page.
			return positionIds.get(id.intValue(), POSITION_NONE);
		}
		return POSITION_NONE;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		if (this.dataValid) {
			if (this.cursor.moveToPosition(position)) {
				int id = this.cursor.getInt(this.idColumnIndex);
				Object item = super.instantiateItem(container,
						position);
				this.itemIdMap.put(item, Integer.valueOf(id));
				return item;
			} else {
				// The cursor position must exist; asking for a row past its end throws here
				// instead of returning a fragment.
				throw new IllegalStateException(
						"couldn't move cursor to position " + position);
			}
		} else {
			throw new IllegalStateException(
					"this should only be called when the cursor is valid");
		}
	}
}
