package app.config3;

import java.util.List;

/**
 * Interface for parsing configuration lists
 */
public interface StringListParser {
    /**
     * Turns one configuration string into the list of entries it holds.
     */
    List<String> parseList(String config);
}
