/*
 * Single-choice form of the chooser. Rows use a radio-button layout, only items without sub-items
 * are checkable, and each click clears every selection before recording at most one item, keyed by
 * id, in checkedItems.
 */
package org.zalvelix.smartbc.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import org.zalvelix.common.model.AbstractModel;

import ru.sbcs.prodom.R;

abstract class AbstractSingleChooserActivity<E extends AbstractModel> extends AbstractChooserActivity<E> {

	@Override
	protected View inflateItemView() {
		return View.inflate(this, R.layout.row_tree_txt_w_radiobutton, null);
	}

	@Override
	protected View.OnClickListener createCheckableClickListener(final E item) {
		return new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final CompoundButton curCheckBox = checkBoxViews.get(item.getId());
				// A click on the button itself has already toggled it, so its state is kept. A row
				// click gives the negation instead. Example: a row click on an unchecked box gives
				// false == false, which is true, so the box becomes checked.
				final boolean wasChecked = v instanceof CompoundButton == curCheckBox.isChecked(); // magic formula to do a mutually exclusive check

				// Clearing runs before the chosen box is re-set, so the selection stays exclusive.
				clear();
				resetCheckBoxViewsState();
				curCheckBox.setChecked(wasChecked);

				if (wasChecked) {
					checkedItems.put(item.getId(), item);
				} else {
					checkedItems.remove(item.getId());
				}
			}
		};
	}

	@Override
	protected boolean isCheckableItem(final E modelItem) {
		return !hasSubItems(modelItem);
	}
}
