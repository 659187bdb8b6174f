/*
 * Immutable pair of a name, marked non-null, and an integer count, both fixed at construction.
 */
package keys;

import androidx.annotation.NonNull;

/**
 * 名字和计数
 */
public final class NameCount {
    private final String name;
    private final int count;

    public NameCount(@NonNull String name, int count){
        this.name = name;
        this.count = count;
    }

    public String getName(){
        return name;
    }

    public int getCount(){
        return count;
    }
}
