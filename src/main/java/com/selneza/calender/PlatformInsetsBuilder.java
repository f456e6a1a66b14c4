/*
 * InsetsBuilderBase subclass, built empty or from a snapshot. Its setInsets passes the platform
 * builder the mask mapped by InsetTypeMapper and the insets converted to platform form.
 */
package com.selneza.calender;

import androidx.core.graphics.Insets;

public final class PlatformInsetsBuilder extends InsetsBuilderBase {
    public PlatformInsetsBuilder() {
    }

    public PlatformInsetsBuilder(InsetsSnapshot snapshot) {
        super(snapshot);
    }

    @Override
    public void setInsets(int typeMask, Insets insets) {
        PlatformBuilderCalls.setInsets(platformBuilder, InsetTypeMapper.toPlatformType(typeMask), insets.toPlatformInsets());
    }
}
