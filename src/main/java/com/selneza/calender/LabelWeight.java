/*
 * Pairs a text string with a float weight in mutable public fields.
 */
package com.selneza.calender;

public final class LabelWeight {

    /**
     * 文本
     */
    public String text;

    /**
     * 权重
     */
    public float weight;

}
