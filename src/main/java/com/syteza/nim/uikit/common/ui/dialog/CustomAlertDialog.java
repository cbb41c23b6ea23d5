/*
 * List-menu dialog. Items and their callbacks are collected in order, and show builds an
 * AlertDialog from them. A tap closes the dialog and then runs the callback at the tapped
 * position.
 */
package com.syteza.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表菜单对话框：标题加若干条目，点一条执行它的动作并关闭
 */
public class CustomAlertDialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final Context context;
    private CharSequence title;
    /**
     * Kept in step with listeners: addItem appends to both, so index i in one matches index i in
     * the other.
     */
    private final List<String> items = new ArrayList<>();
    private final List<onSeparateItemClickListener> listeners = new ArrayList<>();
    public AlertDialog dialog;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void addItem(String itemName, onSeparateItemClickListener listener) {
        items.add(itemName);
        listeners.add(listener);
    }

    /**
     * Each call builds a new AlertDialog and replaces the dialog field. Items added after showing
     * appear only on the next show.
     */
    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The dialog is closed before the callback runs, so the callback can open
                        // another dialog without this one staying on top.
                        d.dismiss();
                        listeners.get(which).onClick();
                    }
                }).create();
        dialog.show();
    }
}
