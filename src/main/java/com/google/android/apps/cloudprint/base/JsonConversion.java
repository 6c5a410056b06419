/*
 * Converts objects to and from JSON strings with the Jackson factory from the Google API client.
 * Null input and failures to create a generator or parser become CloudPrintParsingException. A
 * failure during parsing itself is logged and gives null. Generators and parsers are always
 * closed, and close errors are only logged.
 */
package com.google.android.apps.cloudprint.base;

import android.util.Log;

import com.google.android.apps.cloudprint.exceptions.CloudPrintParsingException;
import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.JsonParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.base.Strings;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Simple class that handle JSON serialization/deserialization.
 */
public class JsonConversion {

  private final static String TAG = JsonConversion.class.getCanonicalName();

  /**
   * One factory per instance, reused to create each generator and parser.
   */
  private final JacksonFactory factory;

  public JsonConversion() {
    factory = new JacksonFactory();
  }

  /**
   * Converts an object into a JSON string.
   *
   * @return String representing the object in json format.
   */
  public String serialize(Object object) throws CloudPrintParsingException {
    // Null is rejected before any writer or generator is created.
    if (object == null) {
      throw new CloudPrintParsingException("Object to be serialized to json cannot be null");
    }
    StringWriter writer = new StringWriter();
    // Starts as null so that, if creation throws, the finally block sees null and skips the close.
    JsonGenerator jsonGenerator = null;
    try {
      jsonGenerator = factory.createJsonGenerator(writer);
      jsonGenerator.serialize(object);
      // Flushes so that buffered output reaches the StringWriter before it is read.
      jsonGenerator.flush();
    } catch (IOException ex) {
      String message = "Exception during object serialization. Message: "
          + Strings.nullToEmpty(ex.getMessage());
      Log.w(TAG, message);
      throw new CloudPrintParsingException(message, ex);
    } finally {
      // Runs on success and on failure alike. A close error is only logged, so it never replaces
      // the result or the thrown exception.
      closeGenerator(jsonGenerator);
    }
    // Empty results are not checked; whatever the generator wrote is returned.
    return writer.toString();
  }

  /**
   * Creates a parser for the jsonContent that is capable of change the json string into a
   * EntityType object.
   *
   * @param jsonContent A JSON string representing a EntityType object.
   * @return A EntityType with values from the json string or null when the jsonContent is
   *         invalid.
   * @throws CloudPrintParsingException when the jsonContent is null or no parser can be created.
   */
  public <EntityType> EntityType parse(String jsonContent, Class<EntityType> type) throws
      CloudPrintParsingException {
    // Null content or a failure to create the parser throws. Malformed content gets past this step
    // and fails in the parse below.
    JsonParser parser = createParser(jsonContent);
    return parse(parser, type);
  }

  private <EntityType> EntityType parse(JsonParser parser, Class<EntityType> type) {
    try {
      // The parser maps JSON fields onto the target class through its @Key annotations.
      return parser.parse(type);
    } catch (IOException ex) {
      String message = "Exception during object parsing. Message: "
          + Strings.nullToEmpty(ex.getMessage());
      Log.w(TAG, message);
      // Parse errors are turned into null instead of an exception, so callers must check for null.
      return null;
    } finally {
      // Closed in finally, so the parser is released whether parsing succeeded or not.
      closeParser(parser);
    }
  }

  private JsonParser createParser(String jsonContent) throws CloudPrintParsingException {
    if (jsonContent == null) {
      throw new CloudPrintParsingException("Json cannot be null");
    }
    try {
      return factory.createJsonParser(jsonContent);
    } catch (IOException ex) {
      String message = "Exception during parser creation. Message: "
          + Strings.nullToEmpty(ex.getMessage());
      Log.w(TAG, message);
      throw new CloudPrintParsingException(message, ex);
    }
  }

  /**
   * Takes null so the closers can be called whether or not creation succeeded.
   */
  private void closeParser(JsonParser parser) {
    if (parser != null) {
      try {
        parser.close();
      } catch (IOException ex) {
        String message = "Could not close JSON parser. Further parsing might not work. Message: "
            + Strings.nullToEmpty(ex.getMessage());
        Log.w(TAG, message);
      }
    }
  }

  /**
   * Like closeParser: a failed close is logged and never rethrown.
   */
  private void closeGenerator(JsonGenerator jsonGenerator) {
    if (jsonGenerator != null) {
      try {
        jsonGenerator.close();
      } catch (IOException ex) {
        String message = "Could not close JSON serializer. Further serializations might not work. "
            + "Message: " + Strings.nullToEmpty(ex.getMessage());
        Log.w(TAG, message);
      }
    }
  }
}
