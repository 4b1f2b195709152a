/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.model.IPickerViewData), which no
 * registry serves here; a small replacement written from the app's callers. An option whose shown
 * text is its own.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
