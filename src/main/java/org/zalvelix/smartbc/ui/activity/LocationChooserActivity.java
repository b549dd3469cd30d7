/*
 * Shows a tree of locations with checkboxes so the user can pick a set of location ids, starting
 * from the ids passed in by launch. The top level is requested on create. Children are fetched one
 * request at a time when a row needs them, grafted into the loaded tree, and the whole row tree is
 * then rebuilt from items. Selection lives in checkedItems by id; checkboxes only mirror it, and
 * after each click every parent is recomputed from its children. On back, the sorted selection is
 * compared with the starting ids, and only a change returns a result with the ids and a
 * comma-joined name list.
 */
package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.fragment.interactor.SelectLocationInteractor;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

public class LocationChooserActivity extends AbstractPullToRefreshActivity {

    /**
     * Top-level list of the tree; null until the first reply. Child lists are attached to its
     * nodes in place, so it always holds the whole loaded tree.
     */
    private List<Location> items;

    /**
     * The selection itself, keyed by location id, so an id is held once however often it is
     * checked. Checkbox views are rebuilt from it, and the result ids and description are read
     * from it.
     */
    private Map<Long, Location> checkedItems = new HashMap<Long, Location>();

    /**
     * idsFromExtra is the starting selection and gets sorted in place by isChanged; ids is the
     * selection last computed there and the one returned by finishWithResult.
     */
    private long[] idsFromExtra;
    private long[] ids;

    private Dialog progressDialog;
    /**
     * Set by each request and read by its reply. Only one request runs at a time, so the flag
     * always matches the reply being handled.
     */
    private boolean topLevelRequested;
    private ViewGroup contentView;

    /**
     * Ids of expanded rows, kept across rebuilds so updateItemsUI reopens the same rows.
     */
    private ArrayList<Long> expandedItems = new ArrayList<>();

    /**
     * Id to checkbox of the rows currently shown. Both click handling and parent updates look
     * boxes up here, so an item's row must exist before its box is read.
     */
    private Map<Long, CheckBox> checkBoxViews = new HashMap<>();

    private GetLocationListHandlerCallback getLocationListHandlerCallback;
    private GetLocationHandlerCallback getLocationHandlerCallback;

    SelectLocationInteractor selectLocationInteractor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The interactor must be set before the first load below uses it.
        App.getUserComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The callbacks must exist before any request wraps them in a WeakSmbcHandler.
        getLocationHandlerCallback = new GetLocationHandlerCallback();
        getLocationListHandlerCallback = new GetLocationListHandlerCallback();
        tryToObtainDataFromSrv(false);
    }

    protected void finishWithResult() {
        Intent intent = new Intent();
        // ids holds whatever isChanged last computed, and is null when nothing is checked.
        intent.putExtra("org.zalvelix.EXTRA_IDS", this.ids);
        intent.putExtra("org.zalvelix.EXTRA_RESULT_DESCRIPTION", generateResultDescription());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // tryToApply already finishes the activity, with or without a result, before the default
        // back handling runs.
        tryToApply();
        super.onBackPressed();
    }

    @Override
    protected void processExtraDataFromIntent() {
        idsFromExtra = getIntent().getLongArrayExtra("org.zalvelix.EXTRA_IDS");
        // Until isChanged runs, both fields point at the same array.
        ids = idsFromExtra;
        Log.d("Loaded extra data from intent: ids=" + Arrays.toString(idsFromExtra));
    }

    public static void launch(Activity context, long[] ids) {
        Intent intent = new Intent(context, LocationChooserActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_IDS", ids);
        // The caller receives the result under request code 610.
        context.startActivityForResult(intent, 610);
    }

    protected void setContentView() {
        setContentView(R.layout.activity_location_chooser);
    }

    @Override
    protected void initUI() {
        setContentView();
        super.initUI();
        contentView = (ViewGroup) findViewById(org.zalvelix.smartbc.R.id.content);
    }

    @Override
    protected void updateUI() {
        super.updateUI();
        // With no items, the content is hidden instead of showing an empty tree.
        if (!hasData()) {
            contentView.setVisibility(View.GONE);
        } else {
            updateItemsUI();
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private void updateItemsUI() {
        // The map is emptied because every row, and so every checkbox, is about to be replaced;
        // createItemView registers the new boxes.
        checkBoxViews.clear();
        contentView.removeAllViews();
        for (Location location : items) {
            contentView.addView(createItemView(location));
        }
    }

    /**
     * Builds the row and, recursively, the rows of all loaded children. For an item whose children
     * are known but not loaded, getSubItems returns an empty list and starts their load, so no
     * child rows appear until the reply rebuilds the tree.
     */
    private View createItemView(Location item) {
        View view = View.inflate(this, R.layout.row_tree_txt_w_checkbox, null);
        View itemView = view.findViewById(org.zalvelix.smartbc.R.id.item);
        TextView text = (TextView) view.findViewById(R.id.text);
        CheckBox checkBox = (CheckBox) view.findViewById(org.zalvelix.smartbc.R.id.checkbox);
        View expandLessView = view.findViewById(org.zalvelix.smartbc.R.id.ic_expand_less);
        View expandMoreView = view.findViewById(org.zalvelix.smartbc.R.id.ic_expand_more);
        ViewGroup subItemsView = (ViewGroup) view.findViewById(org.zalvelix.smartbc.R.id.parent_sub_items);
        setItemDescriptionTo(text, item);
        if (isCheckableItem(item)) {
            View.OnClickListener checkableItemClickListener;
            if (hasSubItems(item)) {
                checkableItemClickListener = createBatchCheckableClickListener(item);
            } else {
                checkableItemClickListener = createCheckableClickListener(item);
            }
            // For an item with sub items this row listener is replaced below by the expand
            // listener. A row click then expands, and only the checkbox itself checks.
            itemView.setOnClickListener(checkableItemClickListener);
            checkBox.setChecked(checkedItems.containsKey(item.getId()));
            checkBox.setOnClickListener(checkableItemClickListener);
            checkBox.setVisibility(View.VISIBLE);
            checkBoxViews.put(item.getId(), checkBox);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        if (hasSubItems(item)) {
            for (Location subItem : getSubItems(item)) {
                subItemsView.addView(createItemView(subItem));
            }
            if (expandedItems.contains(item.getId())) {
                expandLessView.setVisibility(View.VISIBLE);
                expandMoreView.setVisibility(View.GONE);
                subItemsView.setVisibility(View.VISIBLE);
            } else {
                expandLessView.setVisibility(View.GONE);
                expandMoreView.setVisibility(View.VISIBLE);
            }
            // Set after the checkable listener, so it takes over the row click.
            itemView.setOnClickListener(createExpandableClickListener(item, subItemsView, expandLessView, expandMoreView));
        } else {
            expandLessView.setVisibility(View.GONE);
            expandMoreView.setVisibility(View.GONE);
        }
        return view;
    }

    protected boolean isCheckableItem(Location item) {
        return true;
    }

    private void setItemDescriptionTo(TextView text, Location item) {
        text.setText(getItemDescription(item));
    }

    protected final void updateCheckBoxViewsState() {
        for (Location item : items) {
            updateCheckBoxViewState(item);
        }
    }

    /**
     * Children are updated first, so a parent sees their final state. A parent ends up checked
     * exactly when all its children are. If its children are not loaded yet, it keeps its current
     * state.
     */
    protected final void updateCheckBoxViewState(Location item) {
        if (hasSubItems(item)) {
            for (Location subItem : getSubItems(item)) {
                updateCheckBoxViewState(subItem);
            }
            if (isCheckableItem(item)) {
                boolean allSubItemsChecked = allSubItemsChecked(item);
                CheckBox checkBox = checkBoxViews.get(item.getId());
                checkBox.setChecked(allSubItemsChecked);
                if (allSubItemsChecked) {
                    checkedItems.put(item.getId(), item);
                } else {
                    checkedItems.remove(item.getId());
                }
            }
        }
    }

    protected View.OnClickListener createCheckableClickListener(final Location item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = checkBoxViews.get(item.getId());
                // A clicked checkbox has already toggled itself; a row click toggles it here
                boolean checked = (v instanceof CheckBox) == checkBox.isChecked();
                checkBox.setChecked(checked);
                if (checked) {
                    checkedItems.put(item.getId(), item);
                } else {
                    checkedItems.remove(item.getId());
                }
                updateCheckBoxViewsState();
            }
        };
    }

    /**
     * Only the checkbox carries this listener, since the row click is taken by the expand
     * listener, which makes the cast to CheckBox hold.
     */
    protected View.OnClickListener createBatchCheckableClickListener(final Location item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(item, (CheckBox) v);
                updateCheckBoxViewsState();
            }
        };
    }

    /**
     * Pushes the parent's new state down the loaded tree. Each child whose box differs is set and
     * recursed into; for example, a checked parent with children A checked and B unchecked sets
     * and recurses only into B.
     */
    private void onItemClicked(Location item, CheckBox checkBox) {
        boolean checked = checkBox.isChecked();
        if (checked) {
            checkedItems.put(item.getId(), item);
        } else {
            checkedItems.remove(item.getId());
        }
        if (hasSubItems(item)) {
            for (Location subItem : getSubItems(item)) {
                CheckBox subCheckBox = checkBoxViews.get(subItem.getId());
                boolean subChecked = subCheckBox.isChecked();
                // True exactly when the child's state differs from the parent's.
                boolean needToCheck = (checked && !subChecked) || (!checked && subChecked);
                if (needToCheck) {
                    subCheckBox.setChecked(checked);
                    onItemClicked(subItem, subCheckBox);
                }
            }
        }
    }

    /**
     * Builds the child rows the first time the row opens, if they were not built with it, then
     * toggles visibility and records the state in expandedItems.
     */
    protected View.OnClickListener createExpandableClickListener(final Location item, final ViewGroup expandParentView,
                                                                 final View expandLessView, final View expandMoreView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSubItems(item)) {
                    if (expandParentView.getChildCount() == 0) {
                        for (Location subItem : getSubItems(item)) {
                            View subItemView = createItemView(subItem);
                            expandParentView.addView(subItemView);
                        }
                    }
                }
                boolean visible = expandParentView.getVisibility() == View.VISIBLE;
                if (visible) {
                    expandParentView.setVisibility(View.GONE);
                    expandLessView.setVisibility(View.GONE);
                    expandMoreView.setVisibility(View.VISIBLE);
                    expandedItems.remove(item.getId());
                } else {
                    expandParentView.setVisibility(View.VISIBLE);
                    expandLessView.setVisibility(View.VISIBLE);
                    expandMoreView.setVisibility(View.GONE);
                    expandedItems.add(item.getId());
                }
            }
        };
    }

    protected boolean hasSubItems(Location item) {
        // True when the children are loaded, or when the item reports children that are not
        // fetched yet.
        return item.hasSubLocations() || item.hasChildren();
    }

    protected List<Location> getSubItems(Location item) {
        if (item.hasSubLocations()) {
            return item.getSubLocations();
        } else {
            // The load runs asynchronously. Its result reaches onObtainDataFromSrvSucceeded, which
            // attaches it to the matching item.
            loadLocationsFromSrv(item.getId(), true);
            return new ArrayList<>();
        }
    }

    protected String getItemDescription(Location item) {
        return item.getName();
    }

    @Override
    protected void obtainDataFromSrv(boolean withProgress) {
        loadLocationsFromSrv(-1, withProgress);
    }


    /**
     * An id of -1 asks for the top-level list; any other id asks for that location's children.
     */
    protected void loadLocationsFromSrv(long bcId, boolean withProgress) {
        // progressDialog also marks a request in flight. A call made during a pending request is
        // dropped, not queued. The flag is cleared when a result or an error arrives.
        if (progressDialog != null) return;
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting));
        // Saved so the reply knows whether to replace the whole list or graft children onto a
        // parent.
        topLevelRequested = bcId == -1;
        Log.d("Obtaining my locations data from srv for filters");
        if (bcId == -1) {
            selectLocationInteractor.postGetAllBcs(new WeakSmbcHandler<>(getLocationListHandlerCallback));
        } else {
            selectLocationInteractor.postGetLocation(bcId, false, "type_general",
                    new WeakSmbcHandler<>(getLocationHandlerCallback));
        }
    }

    /**
     * Marks the location and all its loaded descendants as checked; children not yet fetched are
     * not reached.
     */
    private void addItemToChecked(Location location) {
        checkedItems.put(location.getId(), location);
        if (location.hasSubLocations()) {
            for (Location subItem : location.getSubLocations()) {
                addItemToChecked(subItem);
            }
        }
    }

    /**
     * Depth-first search of the loaded tree; returns the first match or null.
     */
    private Location findItemById(List<Location> locations, long id) {
        for (Location location : locations) {
            if (location.getId() == id) {
                return location;
            }
            if (location.hasSubLocations()) {
                Location found = findItemById(location.getSubLocations(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onObtainDataFromSrvSucceeded(Object result) {
        // The cast relies on both callbacks passing a list of locations or null.
        List<Location> subItems = (List<Location>) result;
        // A non-empty reply to a children request is attached to the item with its parentId, at
        // any depth.
        if (!topLevelRequested && items != null && subItems != null && subItems.size() > 0) {
            long parentId = subItems.get(0).getParentId();
            Location parent = findItemById(items, parentId);
            if (parent != null) {
                parent.setSubLocations(subItems);
            }
            // Children of a parent that was already checked arrive checked as well, so the parent
            // does not drop out when recomputed.
            if (checkedItems.containsKey(parentId)) {
                for (Location subItem : subItems) {
                    addItemToChecked(subItem);
                }
            }

            // Recalculating again applies the starting ids to the newly loaded children too.
            // checkedItems is not cleared, so earlier clicks are kept.
            recalculate(items);
            updateUI();
        } else if (topLevelRequested || items == null) {
            // A reply to a top-level request, or the first load, becomes the whole top-level
            // list.
            recalculate(subItems);
            updateUI();
        }
        // Runs for every reply, including an empty child reply that changes nothing, so the
        // in-flight flag is always cleared.
        onStopRefresh();
        DialogUtils.dismissProgress(this, progressDialog);
        progressDialog = null;
    }

    @Override
    protected final boolean hasData() {
        return items != null && !items.isEmpty();
    }

    protected final boolean hasChecked() {
        return checkedItems != null && !checkedItems.isEmpty();
    }

    protected final boolean allSubItemsChecked(Location item) {
        // With no loaded children, an item counts by its own entry, which keeps an unloaded
        // parent's state. A loaded but empty child list gives true.
        if (!item.hasSubLocations()) {
            return checkedItems.containsKey(item.getId());
        }
        for (Location subItem : getSubItems(item)) {
            if (!checkedItems.containsKey(subItem.getId())) {
                return false;
            }
        }
        return true;
    }

    protected boolean isChanged() {
        // Side effect: ids is stored here and later sent by finishWithResult.
        ids = recalculateCheckedIds();
        if (ids != null) {
            // Both arrays are sorted because the order from checkedItems is the map's iteration
            // order; for example, {5, 3} and {3, 5} compare equal once sorted. Two nulls also
            // compare equal.
            Arrays.sort(ids);
        }
        if (idsFromExtra != null) {
            Arrays.sort(idsFromExtra);
        }
        return !Arrays.equals(ids, idsFromExtra);
    }

    protected void tryToApply() {
        // Finishing without a result leaves the caller's request unanswered with data.
        if (isChanged()) {
            finishWithResult();
        } else {
            finish();
        }
    }

    protected void recalculate(List<Location> locationList) {
        // Replaces the whole list, then marks the items whose ids came with the intent.
        items = locationList;
        recalculateChecked(items);
    }


    private void recalculateChecked(List<Location> locationList) {
        // With no starting ids there is nothing to mark, and the tree is not walked.
        if (idsFromExtra != null && idsFromExtra.length > 0) {
            for (Location item : locationList) {
                recalculateCheckStateFor(item);
                if (hasSubItems(item)) {
                    // getSubItems may start a load for an item whose children are not fetched;
                    // while a request is pending, further loads are dropped.
                    recalculateChecked(getSubItems(item));
                }
            }
        }
    }

    private void recalculateCheckStateFor(Location item) {
        // Linear scan, done for each node walked, so the cost grows with both the tree size and
        // the number of starting ids.
        for (long id : idsFromExtra) {
            if (item.getId() == id) {
                checkedItems.put(item.getId(), item);
            }
        }
    }

    private long[] recalculateCheckedIds() {
        // Nothing checked gives null rather than an empty array.
        if (!hasChecked()) {
            return null;
        }
        long[] ids = new long[checkedItems.size()];
        int i = 0;
        for (Location value : checkedItems.values()) {
            ids[i++] = value.getId();
        }
        return ids;
    }

    private String generateResultDescription() {
        if (!hasChecked()) {
            return null;
        }
        // Each name is prefixed with ", " and the first prefix is then removed; for example, A and
        // B give ", A, B", then "A, B". The order follows checkedItems.
        String desc = "";
        for (Location value : checkedItems.values()) {
            desc += ", " + getItemDescription(value);
        }
        return desc.replaceFirst(", ", "");
    }

    private class GetLocationListHandlerCallback implements WeakSmbcHandlerCallback<List<Location>> {

        @Override
        public void onRequestError(Exception ex) {
            // The error path clears the in-flight marker itself, so later loads can start again.
            DialogUtils.dismissProgress(LocationChooserActivity.this, progressDialog);
            progressDialog = null;
            onPostObtainDataFromSrvExecute(null, null, ex);
        }

        @Override
        public void onRequestCompleted(List<Location> response) {
            // The list is passed on as received.
            onPostObtainDataFromSrvExecute(null, response, null);
        }
    }

    private class GetLocationHandlerCallback implements WeakSmbcHandlerCallback<Location> {

        @Override
        public void onRequestError(Exception ex) {
            DialogUtils.dismissProgress(LocationChooserActivity.this, progressDialog);
            progressDialog = null;
            onPostObtainDataFromSrvExecute(null, null, ex);
        }

        @Override
        public void onRequestCompleted(Location response) {
            // A location without sub locations gives null, which the success handler leaves
            // unapplied.
            List<Location> subItems = null;
            if (response != null && response.hasSubLocations()) {
                subItems = response.getSubLocations();
            }
            onPostObtainDataFromSrvExecute(null, subItems, null);
        }
    }
}
