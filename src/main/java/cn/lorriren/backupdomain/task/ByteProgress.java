/*
 * Mutable byte counters for one file's upload; toString shows only finishBytes.
 */
package cn.lorriren.backupdomain.task;

@SuppressWarnings("all")
public class ByteProgress {
    //当前文件本次启动的开始字节数
    public long startBytes;
    //完成字节数
    public long finishBytes;
    //总字节数
    public long totalBytes;

    @Override
    public String toString() {
        return "finishBytes:" + finishBytes;
    }
}
