/*
 * App bar behavior whose collapsing and expanding can be switched off at runtime. A single flag,
 * scrollEnabled, gates three input paths: nested scroll start, dragging the bar itself, and direct
 * touch handling. The flag starts false, so the bar ignores scrolling and touches until
 * setScrollEnabled(true) is called. Both constructors install the drag callback, so the flag
 * applies however the behavior is created.
 */
package com.selneza.calender.utils;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class MyAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * The drag callback reads this live, so later changes take effect without reinstalling it.
     */
    public boolean scrollEnabled;

    public boolean isAgendaMode;

    public final void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public MyAppBarBehavior() {
        this.initDragCallback();
    }

    public MyAppBarBehavior(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initDragCallback();
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false declines the nested scroll, so scrolling content does not move the bar.
        return this.scrollEnabled;
    }

    /**
     * AppBarLayout lets the bar be dragged by touch; this callback makes that follow
     * scrollEnabled.
     */
    public final void initDragCallback() {
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return scrollEnabled;
            }
        });
    }

    @Override
    public final boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(ev, "ev");
        // When disabled, touches are reported as unhandled and never reach the base behavior.
        return this.scrollEnabled ? super.onTouchEvent(parent, child, ev) : false;
    }
}
