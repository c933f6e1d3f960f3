/*
 * Runnable posted by AcceptableOrderCallback that, when run, binds the activity's current order
 * through bindOrder.
 */
package com.telvora.activity.order;

class AcceptableOrderBindTask implements Runnable {
	final AcceptableOrderCallback owner;

	AcceptableOrderBindTask(AcceptableOrderCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		owner.activity.bindOrder();
	}
}
