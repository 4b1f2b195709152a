package com.miletro.miletro.model.bean;

import java.io.Serializable;

/**
 * One row of BottomChoiceDialog, holding the text shown for that choice.
 */
public class BottomChoiceDialogBean implements Serializable {
    private String text;

    public BottomChoiceDialogBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
