/*
 * Two-way callback for a confirm dialog; YesClickListener calls onConfirm after cancelling.
 */
package com.tallario.bongda0h.util;

public interface ChoiceListener {
    void onConfirm();
    void onCancel();
}
