/*
 * Renders a ContentEntity tree node as a checkable text row and keeps the node's checked state in
 * step with the row. convert copies the name and checked state into the row. onClick toggles the
 * row, writes the new state back to the node, and posts 1 or 0 on the LiveEventBus channel named
 * by TAG_NAME, which Companion.getTag() returns to listeners.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import cn.veltario.projectmanagement.R;

import cn.veltario.projectmanagement.entity.approve_and_initiate_a_project.ContentEntity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedNodeProvider extends BaseNodeProvider {

    public static final Companion TAG = new Companion();

    public static final String TAG_NAME = CheckedNodeProvider.class.getSimpleName();

    /**
     * Returned by getItemViewType; stays 0 unless a caller assigns it.
     */
    public int itemViewType;

    public final int layoutId;

    public CheckedNodeProvider() {
        layoutId = R.layout.layout_common_checkedtextievew;
    }

    public final static class Companion {

        public final String getTag() {
            return TAG_NAME;
        }
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(baseNode, "item");
        // The layout's root view must itself be a CheckedTextView and the node a ContentEntity, or
        // these casts throw.
        CheckedTextView checkedView = (CheckedTextView) baseViewHolder.itemView;
        ContentEntity contentEntity = (ContentEntity) baseNode;
        checkedView.setText(contentEntity.getName());
        checkedView.setChecked(contentEntity.isChecked());
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder,   View view, BaseNode baseNode, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(baseNode, "data");
        CheckedTextView checkedTextView = (CheckedTextView) view;
        checkedTextView.toggle();
        ContentEntity contentEntity = (ContentEntity) baseNode;
        // The state is read back from the view after toggle so node and row agree.
        contentEntity.setChecked(checkedTextView.isChecked());
        LiveEventBus.get(TAG_NAME).post(contentEntity.isChecked() ? 1 : 0);
    }
}
