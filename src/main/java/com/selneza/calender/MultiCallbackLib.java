/*
 * One class serves several callback interfaces, and the kind set at construction picks the
 * behaviour of the methods that branch on it. notifyListener sends kinds 6 to 9 to a transition's
 * start, end, cancel or pause, and every other kind to resume. create picks the legacy transport
 * factory for kind 11, the backend one for kind 12, and the default one for any other kind. The
 * corner-size apply, the encoding apply, countLength and onChanged ignore kind.
 */
package com.selneza.calender;

import android.text.Editable;
import android.util.Log;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.datatransport.TransportRegistrar;
import com.selneza.calender.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class MultiCallbackLib implements ShapeAppearanceModel.CornerSizeUnaryOperator, Transformer, ComponentFactory, LengthCounter, TransitionNotifier, ChangeListener {

    public final int kind;

    public MultiCallbackLib(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(ChangeEvent event) {
    }

    @Override
    public void notifyListener(TransitionListener listener, Transition transition, boolean z) {
        switch (this.kind) {
            case 6:
                // Only start and end receive the boolean; cancel, pause and resume get just the
                // transition.
                listener.onTransitionStart(transition, z);
                return;
            case 7:
                listener.onTransitionEnd(transition, z);
                return;
            case 8:
                listener.onTransitionCancel(transition);
                return;
            case 9:
                listener.onTransitionPause(transition);
                return;
            default:
                // Any kind outside 6 to 9 lands here, so kind 0 or 11 also resumes the listener.
                listener.onTransitionResume(transition);
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 11:
                return TransportRegistrar.legacyTransportFactory(container);
            case 12:
                return TransportRegistrar.backendTransportFactory(container);
            default:
                return TransportRegistrar.transportFactory(container);
        }
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        // Only absolute corner sizes are wrapped in ClampedCornerSize. Relative and other sizes
        // are returned as the same object.
        return cornerSize instanceof AbsoluteCornerSize ? new ClampedCornerSize(cornerSize) : cornerSize;
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // The cast throws ClassCastException when obj is not a ValueWrapper.
        ValueWrapper valueWrapper = (ValueWrapper) obj;
        StreamEncoder encoder = EventEncoders.ENCODER;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // An IOException is swallowed, so the method returns whatever bytes were written
            // before the failure, which may be an empty array.
            encoder.encode(valueWrapper, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        // A null editable counts as length 0 instead of throwing.
        return editable != null ? editable.length() : 0;
    }

}
