/*
 * LiveData observer that hands each ConsumableEvent's content to a callback only the first time
 * the event is seen.
 */
package app.ui.common;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventObserver<T> implements Observer<ConsumableEvent<T>> {
    public final Function1<T, Unit> onUnhandledContent;

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(ConsumableEvent<T> value) {
        ConsumableEvent event = (ConsumableEvent) value;
        if (event != null) {
            Object content;
            // A handled event yields no content; otherwise the event is marked handled before
            // delivery, so other observers of the same event get nothing.
            if (event.handled) {
                content = null;
            } else {
                event.handled = true;
                content = event.content;
            }
            // Null content marks the event handled but is never delivered.
            if (content != null) {
                this.onUnhandledContent.invoke((T) content);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {
        super();
        Intrinsics.checkNotNullParameter(onEventUnhandledContent, "onEventUnhandledContent");
        this.onUnhandledContent = (Function1<T, Unit>)onEventUnhandledContent;
    }
}
