/*
 * Holds a group of files together with a count supplied alongside them.
 */
package files;

import java.io.File;

/**
 * 文件批次实体类
 *
 */
public class FileBatch {
    // 批次文件数组
    private File[] files;
    // 批次计数
    private int count;

    /**
     * The array is kept as passed and count is stored separately, so it need not match
     * files.length.
     */
    public FileBatch(File[] files, int count) {
        this.files = files;
        this.count = count;
    }

    /**
     * 获取该批次所有文件.
     *
     * @return File[]
     */
    public File[] getFiles() {
        return files;
    }

    /**
     * 返回该批次批次计数字段.
     *
     * @return 数量
     */
    public int getCount() {
        return count;
    }
}
