package com.selneza.calender;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/** The views of an account row (item_user_list): its check box and the divider under it. */
public final class ItemUserListBinding {
    public final LinearLayout root;
    public final CheckBox box;
    public final View divider;

    public ItemUserListBinding(LinearLayout root, CheckBox box, View divider) {
        this.root = root;
        this.box = box;
        this.divider = divider;
    }
}
