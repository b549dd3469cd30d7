/*
 * Multi-select chooser over server-loaded models, optionally a tree. onCreate reads the initially
 * selected ids from the EXTRA_IDS intent extra and then requests data. On success, recalculate
 * marks items whose ids appear in that extra, and updateUI builds one checkbox row per item,
 * nested for sub-items. checkedItems, keyed by id, is the selection itself; checkBoxViews maps ids
 * to their rows' checkboxes. After each click, a checkable parent is re-derived as checked exactly
 * when all its children are checked. tryToApply compares the sorted selection with the initial ids
 * and returns EXTRA_IDS plus a comma-joined description only when they differ.
 */
package org.zalvelix.smartbc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalvelix.common.model.AbstractModel;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.R;

abstract class AbstractChooserActivity<E extends AbstractModel> extends AbstractPullToRefreshActivity {

    /**
     * ids is the selection sent back by finishWithResult, refreshed by isChanged. idsFromExtra is
     * the selection the activity was opened with; it may be null.
     */
    protected long[] ids;
    protected long[] idsFromExtra;

    protected List<E> items;
    protected Map<Long, E> checkedItems = new HashMap<>();
    /**
     * Rebuilt on every updateItemsUI, so it only holds checkboxes of the rows currently shown.
     */
    protected Map<Long, CompoundButton> checkBoxViews = new HashMap<>();

    protected ViewGroup contentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which has already called processExtraDataFromIntent and
        // initUI.
        tryToObtainDataFromSrv(false);
    }

    /**
     * Called from initUI before contentView is looked up, so the layout it sets must contain
     * R.id.content.
     */
    abstract void setContentView();

    /**
     * Sends the ids field as it stands, so call isChanged first, as tryToApply does. The
     * description is null when nothing is checked.
     */
    protected void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("org.zalvelix.EXTRA_IDS", ids);
        intent.putExtra("org.zalvelix.EXTRA_RESULT_DESCRIPTION", generateResultDescription());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void processExtraDataFromIntent() {
        Intent intent = getIntent();
        // Both fields share one array until isChanged assigns a fresh one to ids.
        idsFromExtra = ids = intent.getLongArrayExtra("org.zalvelix.EXTRA_IDS");

        Log.d("Loaded info data from intent: ids=" + Arrays.toString(idsFromExtra));
    }

    @Override
    protected void initUI() {
        setContentView();

        super.initUI();

        contentView = (ViewGroup) findViewById(R.id.content);
    }

    @Override
    protected void updateUI() {
        super.updateUI();

        if (!hasData()) {
            contentView.setVisibility(View.GONE);
        } else {
            updateItemsUI();
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private void updateItemsUI() {
        // Stale checkbox references are dropped before the rows are rebuilt.
        checkBoxViews.clear();
        contentView.removeAllViews();

        for (E item : items) {
            contentView.addView(createItemView(item));
        }
    }

    protected View inflateItemView() {
        return View.inflate(this, ru.sbcs.prodom.R.layout.row_tree_txt_w_checkbox, null);
    }

    /**
     * Builds one row and, recursively, the rows of its sub-items inside parent_sub_items. For an
     * item with sub-items, the header's check listener is later replaced by the expand listener. A
     * header tap on a parent therefore expands or collapses it, while only its checkbox toggles
     * the whole branch.
     */
    private View createItemView(final E item) {
        View itemView = inflateItemView();

        View itemHeader = itemView.findViewById(R.id.item);
        TextView nameTV = (TextView) itemView.findViewById(ru.sbcs.prodom.R.id.text);
        CompoundButton checkBox = (CompoundButton) itemView.findViewById(R.id.checkbox);
        View icExpandLess = itemView.findViewById(R.id.ic_expand_less);
        View icExpandMore = itemView.findViewById(R.id.ic_expand_more);
        ViewGroup parentSubItems = (ViewGroup) itemView.findViewById(R.id.parent_sub_items);

        setItemDescriptionTo(nameTV, item);

        if (isCheckableItem(item)) {
            View.OnClickListener checkableClickListener;

            if (hasSubItems(item)) {
                checkableClickListener = createBatchCheckableClickListener(item);
            } else {
                checkableClickListener = createCheckableClickListener(item);
            }

            itemHeader.setOnClickListener(checkableClickListener);
            // The initial checked state comes from checkedItems, as filled by recalculate.
            checkBox.setChecked(checkedItems.containsKey(item.getId()));
            checkBox.setOnClickListener(checkableClickListener);
            checkBox.setVisibility(View.VISIBLE);
            checkBoxViews.put(item.getId(), checkBox);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        if (hasSubItems(item)) {
            for (E children : getSubItems(item)) {
                parentSubItems.addView(createItemView(children));
            }

            icExpandLess.setVisibility(View.GONE);
            icExpandMore.setVisibility(View.VISIBLE);
            itemHeader.setOnClickListener(createExpandableClickListener(parentSubItems, icExpandLess, icExpandMore));
        } else {
            icExpandLess.setVisibility(View.GONE);
            icExpandMore.setVisibility(View.GONE);
        }

        return itemView;
    }

    protected abstract String getItemDescription(E item);

    private void setItemDescriptionTo(TextView nameTV, E item) {
        String name = getItemDescription(item);
        nameTV.setText(name);
    }

    protected boolean isCheckableItem(E item) {
        return true;
    }

    /**
     * Overrides that return true must also return a non-null list from getSubItems, which callers
     * iterate without a null check.
     */
    protected boolean hasSubItems(E item) {
        return false;
    }

    protected List<E> getSubItems(E item) {
        return null;
    }

    protected final void resetCheckBoxViewsState() {
        for (CompoundButton checkBoxView : checkBoxViews.values()) {
            checkBoxView.setChecked(false);
        }
    }

    protected final void updateCheckBoxViewsState() {
        for (E item : items) {
            updateCheckBoxViewState(item);
        }
    }

    /**
     * Works bottom-up: children are settled first, then a checkable parent becomes checked exactly
     * when all of its children are in checkedItems. Leaves are left as they are. For example, with
     * children A and B and only A checked, the parent is unchecked and removed from checkedItems.
     */
    protected final void updateCheckBoxViewState(E item) {
        if (hasSubItems(item)) {
            for (E children : getSubItems(item)) {
                updateCheckBoxViewState(children);
            }

            if (isCheckableItem(item)) {
                boolean allChildrenChecked = allSubItemsChecked(item);
                checkBoxViews.get(item.getId()).setChecked(allChildrenChecked);

                if (allChildrenChecked) {
                    checkedItems.put(item.getId(), item);
                } else {
                    checkedItems.remove(item.getId());
                }
            }
        }
    }

    protected View.OnClickListener createCheckableClickListener(final E item) {//not nullable
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompoundButton checkBoxView = checkBoxViews.get(item.getId());
                // A click on the checkbox itself has already toggled it, so its state is kept:
                // true == isChecked. A click on the header is not a CompoundButton, so false ==
                // isChecked flips the state; an unchecked box becomes checked.
                boolean checked = (view instanceof CompoundButton) == checkBoxView.isChecked();

                checkBoxView.setChecked(checked);

                if (checked) {
                    checkedItems.put(item.getId(), item);
                } else {
                    checkedItems.remove(item.getId());
                }

                updateCheckBoxViewsState();
            }
        };
    }

    protected View.OnClickListener createBatchCheckableClickListener(final E item) {//not nullable
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the checkbox keeps this listener, since createItemView overrides the
                // header's listener for items with sub-items. The cast therefore sees the already
                // toggled button.
                onItemClicked(item, (CompoundButton) view);
                updateCheckBoxViewsState();
            }
        };
    }

    /**
     * Records the item's state, then pushes it down the branch. Only children whose checkbox
     * differs are set and recursed into, so matching subtrees are skipped.
     */
    private void onItemClicked(E item, CompoundButton checkBoxView) {
        final boolean checked = checkBoxView.isChecked();

        if (checked) {
            checkedItems.put(item.getId(), item);
        } else {
            checkedItems.remove(item.getId());
        }

        if (!hasSubItems(item)) {
            return;
        }

        for (E children : getSubItems(item)) {
            CompoundButton childrenCheckBoxView = checkBoxViews.get(children.getId());
            final boolean childrenChecked = childrenCheckBoxView.isChecked();
            // True exactly when the child's state differs from the parent's.
            boolean differents = checked && !childrenChecked || !checked && childrenChecked;

            if (differents) {
                childrenCheckBoxView.setChecked(checked);

                onItemClicked(children, childrenCheckBoxView);
            }
        }
    }

    protected View.OnClickListener createExpandableClickListener(final View parentView, final View icExpandLess, final View icExpandMore) {//not nullable
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the sub-item container together with its icons. The icons start in the
                // collapsed arrangement set by createItemView.
                int visibility = parentView.getVisibility();

                if (visibility == View.VISIBLE) {
                    parentView.setVisibility(View.GONE);
                    icExpandLess.setVisibility(View.GONE);
                    icExpandMore.setVisibility(View.VISIBLE);
                } else {
                    parentView.setVisibility(View.VISIBLE);
                    icExpandLess.setVisibility(View.VISIBLE);
                    icExpandMore.setVisibility(View.GONE);
                }
            }
        };
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected void onObtainDataFromSrvSucceeded(Object result) {
        List<E> models = (List<E>) result;

        // A null result skips rebuilding but still reaches the superclass.
        if (models != null) {
            recalculate(models);
            updateUI();
        }

        super.onObtainDataFromSrvSucceeded(result);
    }

    @Override
    protected final boolean hasData() {
        return items != null && !items.isEmpty();
    }

    protected final boolean hasChecked() {
        return checkedItems != null && !checkedItems.isEmpty();
    }

    protected final boolean allSubItemsChecked(E item) {
        for (E children : getSubItems(item)) {
            if (!checkedItems.containsKey(children.getId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Both arrays are sorted, so the order of selection does not matter. For example, extra [3, 1]
     * against checked {1, 3} gives [1, 3] twice and no change. An empty selection gives null ids,
     * which equals only a null extra, not an empty one. Parent ids added by
     * updateCheckBoxViewState count as selections.
     */
    protected boolean isChanged() {
        ids = recalculateCheckedIds();

        if (ids != null) {
            Arrays.sort(ids);
        }
        if (idsFromExtra != null) {
            Arrays.sort(idsFromExtra);
        }

        return !Arrays.equals(ids, idsFromExtra);
    }

    /**
     * Only the selection data is reset; checkbox views keep their state until
     * resetCheckBoxViewsState or a rebuild.
     */
    protected final void clear() {
        ids = null;

        checkedItems = new HashMap<>();
    }

    protected void tryToApply() {
        if (isChanged()) {
            finishWithResult();
        } else {
            finish();
        }
    }

    protected void recalculate(List<E> models) {
        // Previous selections are dropped and recomputed from idsFromExtra only, so a reload
        // discards checks made on screen.
        checkedItems.clear();

        items = models;

        recalculateChecked(items);
    }

    private void recalculateChecked(List<E> items) {
        // Without initial ids nothing starts checked. Parent states are not re-derived here, only
        // on the next click.
        if (idsFromExtra == null || idsFromExtra.length <= 0) {
            return;
        }

        for (E item : items) {
            recalculateCheckStateFor(item);

            if (hasSubItems(item)) {
                recalculateChecked(getSubItems(item));
            }
        }
    }

    private void recalculateCheckStateFor(E item) {
        // Duplicate ids in the extra are harmless because checkedItems is keyed by id.
        for (long id : idsFromExtra) {
            if (item.getId() == id) {
                checkedItems.put(item.getId(), item);
            }
        }
    }

    private long[] recalculateCheckedIds() {
        if (!hasChecked()) {
            return null;
        }

        // Ids come out in HashMap iteration order; isChanged sorts them afterwards.
        long[] ids = new long[checkedItems.size()];
        int i = 0;

        for (E item : checkedItems.values()) {
            ids[i++] = item.getId();
        }

        return ids;
    }

    private String generateResultDescription() {
        if (!hasChecked()) {
            return null;
        }

        // Each description is prefixed with ", " and the first separator is then removed: A and B
        // give ", A, B" and then "A, B". The order follows HashMap iteration, not the list.
        String resultText = "";

        for (E item : checkedItems.values()) {
            String message = ", " + getItemDescription(item);
            resultText += message;
        }

        return resultText.replaceFirst(", ", "");
    }
}
