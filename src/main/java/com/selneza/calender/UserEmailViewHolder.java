package com.selneza.calender;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** An account row of the drawer (item_user_list). */
public final class UserEmailViewHolder extends RecyclerView.ViewHolder {
    public ItemUserListBinding binding;

    public UserEmailViewHolder(LinearLayout itemView) {
        super(itemView);
    }
}
