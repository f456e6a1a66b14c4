/*
 * Produces a value on invoke() according to the stored type. Code 0 inflates the call-permission
 * layout and binds its views, failing with a message that names the first missing view. Code 2
 * shows a character-limit toast on the edit-event screen and returns Unit.
 */
package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selneza.calender.activity.CallPermissionActivity;
import com.selneza.calender.activity.EditEventActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;


/**
 * A producer whose result depends on type. instance is cast per branch and must match it. Any other
 * type gives null.
 */
public final class SwitchSupplier implements Function0 {
    /**
     * Only codes 0 and 2 do work. Code 1 falls into the null-returning default like any unknown
     * code.
     */
    public final int type;

    public final Object instance;

    /**
     * The object comes first and the type second, the reverse of DeferredTask's constructor.
     */
    public SwitchSupplier(Object obj, int i) {
        this.type = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // The layout is inflated with no parent and attachToRoot false, so the returned
                // view is the layout's own root.
                View view = ((CallPermissionActivity) this.instance).getLayoutInflater()
                        .inflate(R.layout.activity_call_permission, null, false);
                // Holds the id of the view checked last, for the error message
                int missingId = R.id.conBtn;
                // missingId is updated just before each lookup, so on failure it names the first
                // view not found. For example, if txtStart is absent, the message names txtStart.
                if ((RelativeLayout) view.findViewById(R.id.conBtn) != null) {
                    missingId = R.id.dots_indicator;
                    DotsIndicator indicator = (DotsIndicator) view.findViewById(R.id.dots_indicator);
                    if (indicator != null) {
                        missingId = R.id.idViewPager;
                        ViewPager pager = (ViewPager) view.findViewById(R.id.idViewPager);
                        if (pager != null) {
                            missingId = R.id.lindottt;
                            if ((LinearLayout) view.findViewById(R.id.lindottt) != null) {
                                // The root is cast only after the earlier checks pass. It must be
                                // a LinearLayout, or ClassCastException is thrown instead of the
                                // missing-view error.
                                LinearLayout root = (LinearLayout) view;
                                missingId = R.id.policy_conti;
                                TextView policyText = (TextView) view.findViewById(R.id.policy_conti);
                                if (policyText != null) {
                                    missingId = R.id.termCondition;
                                    TextView termsText = (TextView) view.findViewById(R.id.termCondition);
                                    if (termsText != null) {
                                        missingId = R.id.txtStart;
                                        TextView startText = (TextView) view.findViewById(R.id.txtStart);
                                        if (startText != null) {
                                            missingId = R.id.txtTitle;
                                            TextView titleText = (TextView) view.findViewById(R.id.txtTitle);
                                            if (titleText != null) {
                                                // conBtn and lindottt are only checked for presence.
                                                // The binding receives the root and the six other
                                                // views found.
                                                return new CallPermissionBinding(root, indicator, pager, policyText,
                                                        termsText, startText, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                // A partial binding is never returned: any missing view ends in this exception.
                throw new NullPointerException(message);
            }
            case 2: {
                // instance must be an EditEventActivity, used through its HostActivity type for
                // the toast.
                HostActivity context = (EditEventActivity) this.instance;
                AppUtils2.showToast(context, context.getResources()
                        .getString(R.string.msg_max_25_character));
                // Unit.INSTANCE gives the Function0 caller a non-null result.
                return Unit.INSTANCE;
            }
            default:
                return null;
        }
    }

}
