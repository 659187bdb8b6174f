/*
 * One download byte range: its index, the next write offset, and the last offset, which is
 * inclusive.
 */
package com.peldetro.common.tool.down;

public class DownBlock {
    public int index;
    public long position;
    public long end;
}
