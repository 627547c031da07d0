/*
 * Has a single method, so a lambda can supply it.
 */
package unnamed;

/**
 * Makes the name a cached item is stored under from its key.
 */
public interface IdGenerator {

    String generate(String seed);
}
