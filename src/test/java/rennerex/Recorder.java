/*
 * Implements all the station callback interfaces with one dynamic proxy. The proxy logs each
 * call's name and arguments, keeps setValues arguments apart, and wakes await callers on every
 * logged call.
 */
package rennerex;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Records every callback ArpComm makes, in order; the latest setValues arguments are kept apart. */
class Recorder {
	final List<String> events = new ArrayList<>();
	/**
	 * The field is volatile so values written by a callback on another thread are seen by the test
	 * thread.
	 */
	volatile Object[] values;
	final Object callbacks = Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { LostCommunicationCallbackAdapter.class, EvacuationCallback.class, RecoverCallback.class,
					ChargeRefrigerantCallback.class, ChargeOilCallback.class, LeakTestCallback.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				// Object's methods also reach the handler. Answering them here keeps them out of
				// the log and avoids returning null where hashCode must give an int.
				case "equals": return proxy == args[0];
				case "hashCode": return System.identityHashCode(proxy);
				case "toString": return "recorder";
				case "setValues": values = args; return null;
				default:
					// Here this is the Recorder, so this lock and notifyAll match those of
					// events() and await.
					synchronized (this) {
						events.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
						notifyAll();
					}
					return null;
				}
			});

	LostCommunicationCallbackAdapter adapter() {
		return (LostCommunicationCallbackAdapter) callbacks;
	}

	synchronized List<String> events() {
		return new ArrayList<>(events);
	}

	/** Waits (at most 20 s) until the event has been recorded. */
	synchronized void await(String event) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		// wait(100) gives up the lock between checks. After 20 s the method returns without error,
		// leaving the failure to the caller's checks.
		while (!events.contains(event) && System.currentTimeMillis() < end)
			wait(100);
	}
}
