package net.fenvolix.minigames.util;

import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;

/**
 * Draws entries at random, each as likely as its weight is to the sum of all weights.
 */
public class RandomCollection<E> {

    private final NavigableMap<Double, E> map = new TreeMap<>();
    private final Random random;
    private double total = 0;

    public RandomCollection(Random random) {
        this.random = random;
    }

    /**
     * Entries with no positive weight are never drawn, so they are not kept.
     */
    public RandomCollection<E> add(double weight, E result) {
        if (weight <= 0) return this;
        total += weight;
        // Keys are running sums: weights 1 and 3 give keys 1 and 4.
        map.put(total, result);
        return this;
    }

    /**
     * A weighted draw; null when nothing was added.
     */
    public E next() {
        if (map.isEmpty()) return null;
        double value = random.nextDouble() * total;
        // The first key above the draw wins: a draw of 2.5 gets the entry at 4. Draws stay below
        // total.
        return map.higherEntry(value).getValue();
    }
}
