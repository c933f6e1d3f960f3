package com.telvora.activity.order;

/**
 * Binds the order that AcceptableOrderCallback stored on the activity.
 */
class ReleaseOrderDelayedTask implements Runnable {
	final AcceptableOrderCallback owner;

	ReleaseOrderDelayedTask(AcceptableOrderCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		owner.activity.bindOrder();
	}
}
