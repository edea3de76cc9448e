/*
 * Receives QuizAnswerTask's parsed result, null when the request failed.
 */
package com.tallario.bongda0h.services;

import com.tallario.bongda0h.model.detail.OptionItem;

public interface OnAnswerListener {
    void onAnswer(OptionItem result);
}
