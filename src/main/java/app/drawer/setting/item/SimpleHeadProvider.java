/*
 * Binds section head rows of view type 8 with a title and an optional subtitle, and holds an
 * optional onHeadClick callback. The subtitle is shown only when it contains non-whitespace text.
 * In that case a SectionHeadClickListener built from this provider and the item is attached to it
 * through UiHelpersKt.click. Otherwise the subtitle view is hidden with GONE.
 */
package app.drawer.setting.item;

import android.widget.TextView;

import app.timer.factory.ItemTypes;
import app.ui.helpers.UiHelpersKt;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.SimpleHead;
import com.solveno.multitimer.ui.drawer.itemProvider.SectionHeadClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SimpleHeadProvider extends BaseItemProvider<ItemTypes> {
    @Override
    public int getLayoutId() {
        return R.layout.setting_item_simple_head;
    }

    @Override
    public int getItemViewType() {
        return 8;
    }

    public final Function1<SimpleHead, Unit> onHeadClick;

    // Default-argument constructor: the click handler is kept unless the default bit is set.
    public SimpleHeadProvider(Function1 handler, int mask) {
        // Only bit 0 is tested. For example, mask 1 or 3 gives a null onHeadClick even when a
        // handler is passed, while mask 0 or 2 keeps the handler.
        int defaultMask = mask & 1;
        this.onHeadClick = defaultMask != 0 ? null : (Function1<SimpleHead, Unit>) handler;
    }

    public SimpleHeadProvider(Function1<? super SimpleHead, Unit> onHeadClick) {
        this.onHeadClick = (Function1<SimpleHead, Unit>) onHeadClick;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ItemTypes item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        final SimpleHead simpleHead = (SimpleHead) item;
        baseViewHolder.setText(R.id.title, simpleHead.getTitle());
        String subTitle = simpleHead.getSubTitle();
        boolean isBlank = false;
        // A null or empty subtitle hides the view and returns early, skipping the whitespace check
        // and the click wiring.
        if (subTitle == null || subTitle.length() == 0) {
            ((TextView) baseViewHolder.getView(R.id.sub_title)).setVisibility(8);
            return;
        }
        subTitle = simpleHead.getSubTitle();
        // A subtitle made only of whitespace, such as two spaces, passes the length check above
        // but is still treated as absent.
        if (subTitle == null || StringsKt.isBlank(subTitle)) {
            isBlank = true;
        }
        if (!isBlank) {
            final TextView textView = (TextView) baseViewHolder.getView(R.id.sub_title);
            textView.setVisibility(0);
            textView.setText(simpleHead.getSubTitle());
            // The click is attached only on this path; a hidden subtitle may keep a listener from
            // an earlier bind, but a GONE view receives no taps.
            UiHelpersKt.click(textView, new SectionHeadClickListener(this, simpleHead, item));
            return;
        }
        ((TextView) baseViewHolder.getView(R.id.sub_title)).setVisibility(8);
    }
}
