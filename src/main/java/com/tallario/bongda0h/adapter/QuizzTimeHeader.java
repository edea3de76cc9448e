/*
 * One date bucket built by QuizzHistoryAdapter: the name and how many entries share it.
 */
package com.tallario.bongda0h.adapter;

public class QuizzTimeHeader {
	public String date;
	public int count;

	final QuizzHistoryAdapter adapter;

	public QuizzTimeHeader(QuizzHistoryAdapter adapter) {
		this.adapter = adapter;
		this.count = 0;
	}

};
