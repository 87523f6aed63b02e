package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class FeedDatabaseHelper extends SQLiteOpenHelper {
	
	FeedDatabaseHelper(Context context) {
		// Schema version 4; onUpgrade assumes this.
		super(context, "rssfeed.db", null, 4);
		// Runs on every construction and opens the database writable on the calling thread.
		trimOldEntries();
	}
	
	/**
	 * Holds each entry's thumbnail file, named in the entry's _data column.
	 */
	static File cacheDirectory() {
		String dirname = Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev393814.app373622/cache";
		return new File(dirname);
	}

	private static void clearCacheDirectory() {
		File dir = cacheDirectory();
		if (dir.isDirectory()) {
			String[] children = dir.list();
			// dir.list() returns null on an I/O error, which would throw here.
			for (int i = 0; i < children.length; i++) {
				new File(dir, children[i]).delete();
			}
		}
	}
		
	/**
	 * For each channel over 200 entries, keeps the newest 100 by pubdate and deletes the rest.
	 */
	private void trimOldEntries() {
		SQLiteDatabase db = getWritableDatabase(); 
		
		Cursor channels = db.rawQuery("SELECT * FROM rssfeed_channel", null);
		Cursor entries = null;
		SQLiteStatement countSql = null;
		
		if ((channels != null) && (channels.moveToFirst())) {
		      do {
		    	  long id = channels.getLong(0);
		    	  // A new statement per channel, closed once read.
		    	  countSql = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + id);
		    	  long count = countSql.simpleQueryForLong();
		    	  countSql.close();
		    	  if (count > 200) {
		    		  // The channel id is a number, so concatenating it into the SQL is safe.
		    		  entries = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + id +
		    		    		" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
		    		  // Thumbnail files in the _data column are deleted first, since the rows that
		    		  // name them are deleted next.
		    		  if (entries.moveToFirst()) {
		    			  do {
		    				  // Delete the thumbnail for this row.
		    				  int pathIdx = entries.getColumnIndex("_data");
		    				  if (pathIdx != -1) {
			    				  String path = entries.getString(pathIdx);
			    				  File file = new File(path);
			    				  if (file.exists()) 
			    					  file.delete();
		    				  }
		    			  } while (entries.moveToNext());
		    		  }
		    		  entries.close();
		    		  // Same subquery as the select above, so exactly the rows whose files were
		    		  // deleted are removed.
		    		  db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + id +
		    		    		" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
		    	  }
		      } while (channels.moveToNext());
		}
		if (channels != null) {
			channels.close();
		}
		// Each channel's entries cursor is closed above; closing again does nothing.
		if (entries != null) {
			entries.close();
		}
	}
	
    @Override
    public final void onCreate(SQLiteDatabase db) {
    	// Titles and links are unique, so the same channel can't be stored twice.
    	db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
    	db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,guid TEXT,last_update TEXT,_data TEXT);");
    }

    /**
     * A database from a newer version is an unknown version too: onUpgrade rebuilds it.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	//newVersion should always be the version we're upgrading to - ie the current version. 
    	//oldVersion is the version we're upgrading from.
    	assert(newVersion == 4);
    	// An unknown version range drops both tables and cached files, losing all data.
    	if ((newVersion != 4) || (oldVersion <= 0) || (oldVersion > 4)) {
    		db.execSQL("DROP TABLE IF EXISTS "+"rssfeed_channel");
    		db.execSQL("DROP TABLE IF EXISTS "+"rssfeed_entry");
    		clearCacheDirectory();
    		onCreate(db);
    	}
    	else {
    		switch (oldVersion) {
    		// Cases fall through on purpose: from version 1 all three columns are added.
    		case 1:
    			// A failing ALTER, such as a column that already exists, is ignored so the
    			// remaining steps still run.
    			try {
    				db.execSQL("ALTER TABLE "+"rssfeed_entry"+" ADD COLUMN "+"media_link"+" TEXT");
    			}
    			catch (SQLException ex) {
    			}
    		case 2:
    			try {
    				db.execSQL("ALTER TABLE "+"rssfeed_entry"+" ADD COLUMN "+"guid"+" TEXT");
    			}
    			catch (SQLException ex) {
    			}
    		case 3:
    			try {
    				db.execSQL("ALTER TABLE "+"rssfeed_entry"+" ADD COLUMN "+"last_update"+" TEXT");
    			}
    			catch (SQLException ex) {
    			}
    			break;
    		}
    	}
    }
}
