/*
 * Caches the views of one quiz-history answer row, including its points area.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.TextView;

class AnswerViewHolder {
	TextView label;
	TextView answer;
	View frame;
	View pointsLayout;
	TextView points;
}
