/*
 * Plain holder that ChatHistoryRepository fills for each local message: its text and whether it
 * was sent out.
 */
package lib.model.data.store.model;

/**
 * 与某个用户的一条本地聊天记录：内容、是否自己发出
 */
public class HistoryMsg {

    public String content;

    public boolean out;
}
