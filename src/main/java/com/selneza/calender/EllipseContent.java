/*
 * Builds and caches an animated ellipse outline as a Path for a Lottie shape layer. The
 * constructor creates size and position keyframe animations from the CircleShape, registers them
 * with the layer and listens to both. Any change marks the cached path stale and asks the drawable
 * to redraw. getPath rebuilds only when stale, from four cubic Bezier curves around the origin,
 * then shifts the path to the animated position and lets the collected trim paths cut it.
 */
package com.selneza.calender;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    /**
     * Becomes false after any animation or trim change, and getPath sets it true once the path
     * matches the current values.
     */
    public boolean pathValid;
    public final LottieDrawable drawable;
    public final PointAnimation ellipseSize;
    public final String name;
    public final KeyframeAnimation positionContent;
    public final CompoundTrimPathContent trimPathContent;
    public final CircleShape shapeData;
    /**
     * getPath resets and refills this one instance and returns it, so a caller holding it sees
     * later rebuilds.
     */
    public final Path path = new Path();

    public EllipseContent(LottieDrawable animatedDrawable, BaseLayer baseLayer, CircleShape circleShape) {
        this.trimPathContent = new CompoundTrimPathContent(0);
        this.name = circleShape.name;
        this.drawable = animatedDrawable;
        KeyframeAnimation sizeAnimation = circleShape.size.createAnimation();
        this.ellipseSize = (PointAnimation) sizeAnimation;
        KeyframeAnimation positionAnimation = circleShape.position.createAnimation();
        this.positionContent = positionAnimation;
        this.shapeData = circleShape;
        // Registering with the layer lets the layer drive the animations' progress, and the
        // listeners below make onValueChanged fire when they move.
        baseLayer.addAnimation(sizeAnimation);
        baseLayer.addAnimation(positionAnimation);
        sizeAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
    }

    @Override
    public final void resolveKeyPath(PathNode keyPath, int i, ArrayList arrayList, PathNode currentPartialKeyPath) {
        GeometryUtils.addMatchingNode(keyPath, i, arrayList, currentPartialKeyPath, this);
    }

    @Override
    public final void addValueCallback(ColorFilter property, LottieValueCallback callback) {
        // Properties are matched by reference, and any other property is ignored.
        if (property == AnimationProperty.ELLIPSE_SIZE) {
            this.ellipseSize.setValueCallback(callback);
        } else if (property == AnimationProperty.POSITION) {
            this.positionContent.setValueCallback(callback);
        }
    }

    @Override
    public final Path getPath() {
        Path path = this.path;
        if (this.pathValid) {
            return path;
        }
        path.reset();
        CircleShape shape = this.shapeData;
        // A hidden shape yields an empty path, which stays cached until the next change.
        if (shape.hidden) {
            this.pathValid = true;
            return path;
        }
        PointF pointF = (PointF) this.ellipseSize.getValue();
        // Half the animated size gives the radii. A 100 by 60 size gives radii 50 and 30 and
        // control offsets of about 27.6 and 16.6.
        float f = pointF.x / 2.0f;
        float f2 = pointF.y / 2.0f;
        // Bezier control-point offsets approximating a quarter of an ellipse
        float f3 = f * 0.55228f;
        float f4 = f2 * 0.55228f;
        path.reset();
        // In screen coordinates the curves run top, right, bottom, left by default, and top, left,
        // bottom, right when reversed, so only the winding direction differs.
        if (shape.reversed) {
            path.moveTo(0.0f, -f2);
            float f5 = 0.0f - f3;
            float f6 = -f;
            float f7 = 0.0f - f4;
            path.cubicTo(f5, -f2, f6, f7, f6, 0.0f);
            float f8 = f4 + 0.0f;
            path.cubicTo(f6, f8, f5, f2, 0.0f, f2);
            float f9 = f3 + 0.0f;
            path.cubicTo(f9, f2, f, f8, f, 0.0f);
            path.cubicTo(f, f7, f9, -f2, 0.0f, -f2);
        } else {
            path.moveTo(0.0f, -f2);
            float f10 = f3 + 0.0f;
            float f11 = 0.0f - f4;
            path.cubicTo(f10, -f2, f, f11, f, 0.0f);
            float f12 = f4 + 0.0f;
            path.cubicTo(f, f12, f10, f2, 0.0f, f2);
            float f13 = 0.0f - f3;
            float f14 = -f;
            path.cubicTo(f13, f2, f14, f12, f14, 0.0f);
            path.cubicTo(f14, f11, f13, -f2, 0.0f, -f2);
        }
        PointF pointF2 = (PointF) this.positionContent.getValue();
        // The outline is built around the origin, so the animated position is applied as one
        // offset at the end.
        path.offset(pointF2.x, pointF2.y);
        path.close();
        // Trimming runs on the final, offset and closed outline.
        this.trimPathContent.apply(path);
        this.pathValid = true;
        return path;
    }

    @Override
    public final void setContents(List<Content> list, List<Content> list2) {
        for (int i = 0; i < list.size(); i++) {
            Content content = list.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only trim paths of type 1 are kept, and this object listens to them so that a
                // trim change also invalidates the cached path. The second list is not read.
                if (trimPath.type == 1) {
                    this.trimPathContent.contents.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final void onValueChanged() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
