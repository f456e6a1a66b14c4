/*
 * An empty abstract base that implements Android's Spannable interface.
 */
package com.selneza.calender;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
