/*
 * Wraps a database Cursor that may be null and reads column values by name or by index. When there
 * is no cursor, no such column, or an index outside 0 to columnCount-1, reads return the caller's
 * default, or null for strings. A caller sets the cursor, calls moveToFirst, reads rows while
 * hasMore is true and calls moveToNext after each, then calls close. After close, every later read
 * falls back to its default.
 */
package app.database.queue;

import android.database.Cursor;

public class CursorReader {
    private Cursor cursor;
    public long getLongByName(String name,long defValue){
        long rtn = defValue;
        if(cursor!=null && name!=null){
            // getColumnIndex yields -1 for an unknown name, so the default is returned and no read
            // is made.
            int index = cursor.getColumnIndex(name);
            if(index>=0){
                rtn = cursor.getLong(index);
            }
        }
        return rtn;
    }
    /**
     * For example, index 5 on a three-column cursor fails the bounds check in getIntAt and gives
     * -1.
     */
    public int getIntAtOrMinusOne(int index){
        return getIntAt(index,-1);
    }
    public int getIntAt(int index,int defValue){
        int rtn = defValue;
        if(cursor!=null && index>=0 && index<cursor.getColumnCount()){
            rtn = cursor.getInt(index);
        }
        return rtn;
    }
    public String getStringByName(String name){
        String rtn = null;
        if(cursor!=null && name!=null){
            int index = cursor.getColumnIndex(name);
            if(index>=0){
                rtn = cursor.getString(index);
            }
        }
        return rtn;
    }
    /**
     * Reports false for a null or closed cursor, so a loop driven only by this method ends.
     */
    public boolean hasMore(){
        boolean rtn;
        try{
            // An empty cursor counts as after-last, so a loop that starts with moveToFirst reads
            // no rows.
            rtn = cursor!=null && !cursor.isClosed() && !cursor.isAfterLast();
        }catch (Throwable e){
            // A failing check closes the cursor before rethrowing, so it is not left open.
            close();
            throw new RuntimeException(e);
        }
        return rtn;
    }
    public void moveToFirst(){
        if(cursor!=null){
            cursor.moveToFirst();
        }
    }
    public void moveToNext(){
        if(cursor!=null){
            cursor.moveToNext();
        }
    }
    public int getIntByName(String name,int defValue){
        int rtn = defValue;
        if(cursor!=null && name!=null){
            int index = cursor.getColumnIndex(name);
            if(index>=0){
                rtn = cursor.getInt(index);
            }
        }
        return rtn;
    }

    public int getIntByNameOrMinusOne(String name){
        return getIntByName(name,-1);
    }
    public String getStringAt(int index){
        String rtn = null;
        if(cursor!=null && index>=0 && index<cursor.getColumnCount()){
            rtn = cursor.getString(index);
        }
        return rtn;
    }
    public void close(){
        if(cursor!=null){
            try{
                if(!cursor.isClosed()){
                    cursor.close();
                }
            }catch (Exception e){
                // a failing close is ignored; the cursor is dropped anyway
            }finally {
                // Cleared even when close fails, so a second close does nothing.
                cursor = null;
            }
        }
    }
    public int getCount(){
        int rtn = 0;
        if(cursor!=null){
            if(cursor.isClosed()){
                rtn = 0;
            }else{
                rtn = cursor.getCount();
            }
        }
        return rtn;
    }
    public int getColumnCount(){
        int rtn = 0;
        if(cursor!=null){
            rtn = cursor.getColumnCount();
        }
        return rtn;
    }
    public void setCursor(Cursor cursor){this.cursor = cursor;}
}
