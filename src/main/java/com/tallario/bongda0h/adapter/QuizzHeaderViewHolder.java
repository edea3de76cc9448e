/*
 * Caches the views of one quiz-history group row, including its date header.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class QuizzHeaderViewHolder {

	ImageView flag;
	TextView question;
	View header;
	TextView time;
	TextView quantity;
}
