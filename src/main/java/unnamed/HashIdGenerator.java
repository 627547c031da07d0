/*
 * Makes an id from the decimal text of the seed's String.hashCode; a null seed throws.
 */
package unnamed;

public class HashIdGenerator implements IdGenerator {
    @Override
    public String generate(String seed) {
        return String.valueOf(seed.hashCode());
    }
}
