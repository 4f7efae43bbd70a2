/* Stand-in for EliteEnchantments' RandomCollection: picks a value at random by its weight. */
package net.dorlelio.eliteenchantments.imports.pluginapi.spigot;

import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

public class RandomCollection<E> {

    private final NavigableMap<Double, E> values = new TreeMap<>();
    private double total;

    public void add(double weight, E value) {
        if (weight <= 0) return;
        this.total += weight;
        this.values.put(this.total, value);
    }

    public E next() {
        return this.values.higherEntry(ThreadLocalRandom.current().nextDouble() * this.total).getValue();
    }

}
