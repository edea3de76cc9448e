/*
 * Mutable holder of three values, an int version, a long timestamp and an int count, each with a
 * plain getter and setter and no validation.
 */
package com.tallario.bongda0h.storage;

public class SyncRecord {

	private int version;
	private long timestamp;
	private int count;

	public long getTimestamp() {
		return timestamp;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getVersion() {
		return version;
	}

	public void setCount(int count){
		this.count = count;
	}
	
	public int getCount(){
		return this.count;
	}
	
}
