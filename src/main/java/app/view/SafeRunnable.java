/*
 * Wraps a Runnable and clears it after one successful run; a throwing task stays set, and
 * NoClassDefFoundError is swallowed silently.
 */
package app.view;

public class SafeRunnable implements Runnable {
	private Runnable run;
	public long delay;
	public SafeRunnable(Runnable run, long delay){
		this.run = run;
		this.delay = delay;
	}
	@Override
	public void run() {
		try {
			if (run != null) {
				run.run();
				run = null;
			}
		}
		catch(Throwable ignore) {
			if (!(ignore instanceof NoClassDefFoundError)) {
				ignore.printStackTrace();
			}
		}
	}
}
