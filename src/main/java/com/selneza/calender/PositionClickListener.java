/*
 * One click listener class serves three targets, chosen by kind. With kind 0 it schedules a
 * DeferredActionRunnable for a CountryAdapter after 200 ms, and with kind 1 it moves a
 * DotsIndicator's pager to the clicked dot. With any other kind it schedules a
 * DeferredActionRunnable for a LanguageAdapter after 180 ms. The target is cast without a check,
 * so it must match the kind.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.view.View;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class PositionClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    public final int position;
    
    public PositionClickListener(final int position, final int kind, final Object target) {
        super();
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final int position = this.position;
        // kind selects which target type this listener was created for
        switch (this.kind) {
            // Every kind other than 0 or 1 falls here; new Handler() binds to the calling thread's
            // Looper.
            default: {
                final LanguageAdapter adapter = (LanguageAdapter)this.target;
                new Handler().postDelayed(new DeferredActionRunnable(position, 1, adapter), 180L);
                break;
            }
            case 1: {
                final DotsIndicator indicator = (DotsIndicator)this.target;
                if (indicator.getDotsClickable()) {
                    int count = 0;
                    final BaseDotsIndicator.Pager pager = indicator.getPager();
                    if (pager != null) {
                        count = pager.getCount();
                    }
                    // With no pager the count stays 0, so the click is ignored; with 3 pages,
                    // position 3 is also ignored.
                    if (position < count) {
                        final BaseDotsIndicator.Pager pager2 = indicator.getPager();
                        Intrinsics.checkNotNull(pager2);
                        pager2.setCurrentItem(position, true);
                    }
                    break;
                }
                break;
            }
            case 0: {
                final CountryAdapter adapter = (CountryAdapter)this.target;
                new Handler().postDelayed(new DeferredActionRunnable(position, 0, adapter), 200L);
                break;
            }
        }
    }
}
