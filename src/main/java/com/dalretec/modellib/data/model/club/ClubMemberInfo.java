/*
 * showType lets one grid mix real members with the add and remove cells. isowner is kept as text,
 * not as a boolean.
 */
package com.dalretec.modellib.data.model.club;

import java.util.List;

/**
 * 俱乐部成员；showType 0 为成员，1 为“添加”格，其它为“移除”格；selected 为移除时的勾选
 */
public class ClubMemberInfo {
    public String userid;
    public String nickname;
    public String avatar;
    public String signtext;
    public String isowner;
    public List<String> icons;
    public int showType;
    public boolean selected;
}
