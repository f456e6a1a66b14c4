/*
 * Drives three kinds of RecyclerView list from one adapter, with the viewType field choosing the
 * kind once: 0 shows user rows with a tinted checkbox, 1 shows color swatches with a selection
 * tick, and any other value shows year cells. onCreateViewHolder inflates and wires the holder for
 * that kind, and onBindViewHolder casts both the holder and the list element at the position to
 * the matching types. So items must hold UserModel, EventColorModel or YearItem objects to match
 * the kind. The context field holds a Context for year lists but an OptionHolder for color lists,
 * and selections holds the chosen colors keyed by position.
 */
package com.selneza.calender;

import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selneza.calender.model.EventColorModel;
import com.selneza.calender.model.UserModel;
import com.selneza.calender.model.YearItem;

import java.util.ArrayList;

public final class CalendarItemAdapter extends RecyclerView.Adapter {
    /**
     * Set once at construction and read by every count, create and bind call, so all rows of one
     * adapter are the same kind.
     */
    public final int viewType;

    public final ArrayList items;
    /**
     * Cast to Context when year cells resolve colors; the color-list constructor stores an
     * OptionHolder here instead.
     */
    public final Object context;
    /**
     * For color lists this is a SparseArray mapping a position to the EventColorModel chosen
     * there; other kinds do not read it.
     */
    public final Object selections;

    /**
     * The caller picks the kind: 0 for user rows, and any value other than 0 or 1 for year cells.
     */
    public CalendarItemAdapter(Context context, ArrayList list, Object selections, int viewType) {
        super();
        this.viewType = viewType;
        this.context = context;
        this.items = list;
        this.selections = selections;
    }

    /**
     * Always builds a color-swatch list; a null list fails here with a message that names the
     * parameter "colorListArry".
     */
    public CalendarItemAdapter(ArrayList list, SparseArray array, OptionHolder holder) {
        super();
        this.viewType = 1;
        Intrinsics.checkNotNullParameter(list, "colorListArry");
        items = list;
        selections = array;
        context = holder;
    }

    @Override
    public final int getItemCount() {
        // Only the user-row kind treats a null list as empty and returns 0; the other kinds call
        // size on the list directly.
        switch (viewType) {
            case 0:
                ArrayList list = items;
                return list != null ? list.size() : 0;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList list = items;
        switch (viewType) {
            case 0:
                try {
                    UserEmailViewHolder userEmailViewHolder = (UserEmailViewHolder) holder;
                    final UserModel modal = (UserModel) list.get(position);
                    ItemUserListBinding keyList = userEmailViewHolder.binding;
                    keyList.box.setText(modal.getUserEmail());
                    try {
                        // A color of 0 counts as unset and gets the fixed blue default, so a model
                        // whose color value is exactly 0 is also shown in that blue.
                        if (modal.getBgColor() != 0) {
                            keyList.box.setButtonTintList(ColorStateList.valueOf(modal.getBgColor()));
                        } else {
                            keyList.box.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#039BE5")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dropped first, so rebinding a recycled row leaves the previous user's choice.
                    keyList.box.setOnCheckedChangeListener(null);
                    keyList.box.setChecked(modal.isUserSelect());
                    // Attached only after setChecked, so the checked state restored from the model
                    // does not trigger the new listener.
                    keyList.box.setOnCheckedChangeListener(new UserSelectListener(this, modal, userEmailViewHolder));
                    // The divider shows under every row but the last, e.g. with 3 users positions
                    // 0 and 1 show it and position 2 hides it.
                    if (list.isEmpty() || position != list.size() - 1) {
                        keyList.divider.setVisibility(View.VISIBLE);
                        return;
                    }
                    keyList.divider.setVisibility(View.GONE);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 1:
                final EventColorViewHolder colorHolder = (EventColorViewHolder) holder;
                Intrinsics.checkNotNullParameter(colorHolder, "holder");
                try {
                    final EventColorModel eventColorModel = (EventColorModel) list.get(position);
                    // The swatch's frame is painted with the model's own color code.
                    colorHolder.container.setBackgroundColor(eventColorModel.eventColorCode);
                    colorHolder.card.setOnClickListener(new EventColorClickListener(this, position, eventColorModel));
                    SparseArray array = (SparseArray) selections;
                    // With no selection array the tick's visibility is left as it was, so a
                    // recycled row keeps its previous state.
                    if (array != null) {
                        Object obj = array.get(position);
                        try {
                            ImageView image = colorHolder.image;
                            // The tick shows only when the array holds this very model object at
                            // this position; this is a reference comparison, so an equal but
                            // separate model does not count.
                            if (obj == eventColorModel) {
                                image.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                image.setVisibility(View.GONE);
                                return;
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                YearViewHolder yearViewHolder = (YearViewHolder) holder;
                Intrinsics.checkNotNullParameter(yearViewHolder, "holder");
                YearItem item = (YearItem) list.get(position);
                Intrinsics.checkNotNullParameter(item, "yearItem");
                yearViewHolder.textView.setText(String.valueOf(item.getYear()));
                // For holders built by onCreateViewHolder this is this adapter, and its context
                // field is read as a Context for the colors below.
                CalendarItemAdapter calendarItemAdapter = yearViewHolder.adapter;
                // A selected year gets the highlighted background and the theme color, and any
                // other year gets the default background and the color resolved from the
                // text_color1 theme attribute.
                if (item.isSelected()) {
                    yearViewHolder.textView.setBackgroundResource(R.drawable.bg_selected_year);
                    yearViewHolder.textView.setTextColor(((Context) calendarItemAdapter.context).getResources().getColor(R.color.theme_color));
                } else {
                    yearViewHolder.textView.setBackgroundResource(R.drawable.default_year_bg);
                    yearViewHolder.textView.setTextColor(AppUtils2.resolveThemeColor((Context) calendarItemAdapter.context, R.attr.text_color1));
                }
                // The click listener receives the position and the item, so a click can act on
                // this exact year.
                yearViewHolder.itemView.setOnClickListener(new YearCellClickListener(calendarItemAdapter, position, 2, item));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's field, not on the viewType argument, which this method never
        // reads.
        switch (this.viewType) {
            case 0:
                // Views are looked up one by one, and missingId keeps the last id tried, so the exception
                // names the first missing view.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
                int missingId = R.id.cbEventType;
                CheckBox checkBox = (CheckBox) ViewCompat.requireViewById(inflate, R.id.cbEventType);
                if (checkBox != null) {
                    missingId = R.id.tv_user_email;
                    if (((TextView) ViewCompat.requireViewById(inflate, R.id.tv_user_email)) != null) {
                        missingId = R.id.viewDivider;
                        View requireViewById = ViewCompat.requireViewById(inflate, R.id.viewDivider);
                        if (requireViewById != null) {
                            // The root of item_user_list is cast to LinearLayout, so the layout's
                            // root must be one.
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            ItemUserListBinding keyList = new ItemUserListBinding(linearLayout, checkBox, requireViewById);
                            UserEmailViewHolder userEmailViewHolder = new UserEmailViewHolder(linearLayout);
                            userEmailViewHolder.binding = keyList;
                            return userEmailViewHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View colorRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_event_color, parent, false);
                Intrinsics.checkNotNullExpressionValue(colorRow, "inflate(...)");
                EventColorViewHolder eventColorViewHolder = new EventColorViewHolder(colorRow);
                // The holder's view fields are filled in after it is constructed, so the holder
                // itself must not read them in its constructor.
                eventColorViewHolder.image = (ImageView) colorRow.findViewById(R.id.imgSelect);
                eventColorViewHolder.container = (FrameLayout) colorRow.findViewById(R.id.frameLay);
                eventColorViewHolder.card = (CardView) colorRow.findViewById(R.id.layMain);
                return eventColorViewHolder;
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View yearRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year_list, parent, false);
                Intrinsics.checkNotNull(yearRow);
                // The holder keeps a reference to this adapter, which binding later reads back for
                // the context.
                return new YearViewHolder(this, yearRow);
        }
    }
}
