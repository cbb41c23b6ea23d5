package store.collection;

import java.util.ArrayList;

/**
 * 接口返回的列表
 */
public class IconInfoList<T> extends ArrayList<T> {
}
