/*
 * Immutable pairing of an integer id with a name, both set once in the constructor.
 */
package com.tallario.bongda0h.storage;

public class IdName {

	public IdName(int i, String s) {
		name = s;
		id = i;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	private String name;
	private int id;
}
