/*
 * Keeps a map from attribute internal names to current field values and uses it to show or hide
 * each bound view. Binders passed to setFiledBinders get one shared change listener and add their
 * values to the map. Each notified change rewrites that field's entry. It then reruns
 * AttributeLogic.isAttributeAvailable for every binder against the map and location, sets each
 * view to VISIBLE or GONE, and informs the optional visibility listener. Only changes made with
 * setValue(value, true) trigger this, and clear detaches the listener and empties the state.
 */
package org.zalvelix.smartbc.field;

import android.view.View;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalvelix.common.model.location.Location;
import org.zalvelix.smartbc.field.binder.FieldBinder;
import org.zalvelix.smartbc.logic.AttributeLogic;

public class DynamicAttributesProcessor {
    private Location location;
    private IFieldValueChangeListener fieldValueChangeListener;
    private Map<String, Object> attributesMap;
    private List<FieldBinder> filedBinders;
    private IUpdateVisibilityListener updateVisibilityListener;

    public DynamicAttributesProcessor(Location location, IUpdateVisibilityListener visibilityListener) {
        this.location = location;
        attributesMap = new HashMap<>();
        filedBinders = new ArrayList<>();
        createFieldValueChangeListener();
        this.updateVisibilityListener = visibilityListener;
    }

    /**
     * Binders add to those from earlier calls. The map is filled here but visibility is not
     * recomputed, so calculateFieldsVisibility must be called afterwards for the initial state.
     */
    public void setFiledBinders(List<FieldBinder> filedBinders) {
        for (FieldBinder binder : filedBinders) {
            binder.getField().addValueChangeListener(fieldValueChangeListener);
            updateAttributeValue(binder.getField());
        }
        this.filedBinders.addAll(filedBinders);
    }

    public void setAttributesMap(Map<String, Object> attributesMap) {
        // Entries are merged, and a field with the same internal name later overwrites its key.
        this.attributesMap.putAll(attributesMap);
    }

    private void removeFieldListener() {
        for (FieldBinder binder : filedBinders) {
            binder.getField().removeValueChangeListener(fieldValueChangeListener);
        }
    }

    private void createFieldValueChangeListener() {
        fieldValueChangeListener = new IFieldValueChangeListener() {
            @Override
            public void onFieldValueChanged(Field field, Object oldValue) {
                updateAttributeValue(field);
                calculateFieldsVisibility();
            }
        };
    }


    private void updateAttributeValue(Field field) {

        // For a review field, the wrapped field's attribute and value are recorded instead.
        if (field instanceof ReviewField) {
            field = ((ReviewField)field).getFieldToReview();
        }

        // A field without an internal name is never written to the map, though it still gets a
        // visibility check.
        if (!Strings.isNullOrEmpty(field.getAttribute().getInternalName())) {
            if (field instanceof DecimalField) {
                // Decimals are stored scaled by 10^exponent as a double, e.g. 12.34 with exponent
                // 2 as about 1234.0.
                attributesMap.put(field.getAttribute().getInternalName(), ((DecimalField) field).getValueWithExponent());
            } else {
                attributesMap.put(field.getAttribute().getInternalName(), field.getValue());
            }
        }
    }

    public void calculateFieldsVisibility() {
        for (FieldBinder binder : filedBinders) {
            Field field = binder.getField();
            // Each field's visibility is computed from the whole map, so changing one field can
            // show or hide others.
            field.setVisible(AttributeLogic.isAttributeAvailable(attributesMap, field.getAttribute().getAvailable_if(), location));
        }
        updateFieldsVisibility();
    }

    private void updateFieldsVisibility() {
        for (FieldBinder binder : filedBinders) {
            binder.getView().setVisibility(binder.getField().isVisible() ? View.VISIBLE : View.GONE);
        }
        if (updateVisibilityListener != null) updateVisibilityListener.onVisibilityUpdated();
    }

    public void clear() {
        // Listeners are removed before the list is cleared, because after clearing the fields can
        // no longer be reached to detach them.
        removeFieldListener();
        filedBinders.clear();
        attributesMap.clear();
    }

    public FieldBinder getFieldBinderAt(int position) {
        // A position past the end gives null instead of throwing.
        if (position < filedBinders.size()) {
            return filedBinders.get(position);
        }
        return null;
    }

    public interface IUpdateVisibilityListener {
        void onVisibilityUpdated();
    }
}
