// Small working replacement for the maker's RunnableUtil. The stand-in server has one thread, its
// main thread, so a task runs at once.
package wtf.casper.amethyst.paper.utils;

import java.util.function.Consumer;

public final class RunnableUtil {
	private RunnableUtil() {
	}

	public static void runSync(Consumer<Void> task) {
		task.accept(null);
	}
}
