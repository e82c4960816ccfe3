package gb.util;

import java.util.Vector;

/**
 * A named account of the time spent between begin() and end(), and of how
 * often that ran. getAllResults() reports every counter made so far.
 */
public class Counter {

	private static Vector all = new Vector();

	private final String name;
	private long count;
	private long totalNanos;
	private long started;

	public Counter(String name) {
		this.name = name;
		all.add(this);
	}

	public void begin() {
		started = System.nanoTime();
	}

	public void end() {
		totalNanos += System.nanoTime() - started;
		count++;
	}

	/**
	 * One line a counter: its name, how many times it ran and the total time.
	 */
	public static String getAllResults() {
		StringBuffer result = new StringBuffer();
		Object[] counters = all.toArray();
		for (int i = 0; i < counters.length; i++) {
			Counter c = (Counter) counters[i];
			result.append(c.name).append(": ").append(c.count).append(" runs, ")
					.append(c.totalNanos / 1000000.0).append(" ms\n");
		}
		return result.toString();
	}
}
