/*
 * Holds two strings fixed by the constructor and read through getters; there are no setters.
 */
package unnamed;

public class TextPair {
    /**
     * The constructor always overwrites the empty defaults, so null arguments are stored as null.
     */
    private  String first = "";
    private  String second = "";

    public TextPair(String first,String second){
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
