package com.pingan.baselibs.web;

import java.io.Serializable;

/**
 * 网页返回键的自定义动作，随 Intent 传给网页页面
 */
public class GoBackCustomAction implements Serializable {
}
