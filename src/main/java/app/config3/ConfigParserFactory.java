package app.config3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.config.ConfigParserType;

import app.parser.GsonConfigParser;
import app.parser.JacksonConfigParser;
import app.parser.JsonConfigParser;
import app.parser.JsonSimpleConfigParser;

/**
 * Factory for creating the appropriate parser based on configuration
 */
public class ConfigParserFactory {
    private static final Logger log = LoggerFactory.getLogger(ConfigParserFactory.class);
    
    /**
     * Creates a parser for the default parser type
     * 
     * @return an appropriate StringListParser implementation, or null for an unknown type
     */
    public static StringListParser createParser() {
        // The type is read again on every call, and each call builds a new parser instance.
        ConfigParserType parserType = ConfigParserType.getDefaultParser();
        StringListParser parser = null;
        
        // Each listed type maps to one implementation; a type without a case here leaves parser
        // null, and that null is what the caller receives.
        switch (parserType) {
            case GSON_CONFIG_PARSER:
                parser = new GsonConfigParser();
                break;
            case JACKSON_CONFIG_PARSER:
                parser = new JacksonConfigParser();
                break;
            case JSON_CONFIG_PARSER:
                parser = new JsonConfigParser();
                break;
            case JSON_SIMPLE_CONFIG_PARSER:
                parser = new JsonSimpleConfigParser();
                break;
        }
        
        // Log the selected parser
        log.debug("Using " + parserType.toString() + " parser");
        return parser;
    }
}
