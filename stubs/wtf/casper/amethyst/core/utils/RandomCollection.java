// Small working replacement for the maker's RandomCollection: a weighted random pick.
package wtf.casper.amethyst.core.utils;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

public class RandomCollection<E> {
	private final NavigableMap<Double, E> items = new TreeMap<>();
	private final Random random = new Random();
	private double totalWeight;

	public void add(double weight, E item) {
		totalWeight += weight;
		items.put(totalWeight, item);
	}

	/** Each item comes with a chance of its weight over the total. */
	public E next() {
		return items.higherEntry(random.nextDouble() * totalWeight).getValue();
	}
}
